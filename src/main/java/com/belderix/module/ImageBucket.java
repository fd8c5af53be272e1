/*
 * A named group of ImageItem entries; imageList starts null.
 */
package com.belderix.module;

import java.util.List;

public class ImageBucket extends TouguJsonObject {
  public int count = 0;
  public String bucketName = "";
  public List<ImageItem> imageList;
}
