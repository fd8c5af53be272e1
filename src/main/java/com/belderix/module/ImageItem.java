/*
 * One image's id, thumbnail and full paths; it starts empty and unselected.
 */
package com.belderix.module;

public class ImageItem extends TouguJsonObject {
  public String imageId = "";
  public String thumbnailPath = "";
  public String imagePath = "";
  public boolean isSelected = false;
}
