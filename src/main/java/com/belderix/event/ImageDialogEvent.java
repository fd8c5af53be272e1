/*
 * Carries one Bitmap, set only in the constructor, to whatever shows the image dialog.
 */
package com.belderix.event;

import android.graphics.Bitmap;

/**
 * Asks the image dialog to show a bitmap.
 */
public class ImageDialogEvent {
    private Bitmap bitmap;

    public Bitmap getBitmap() { return bitmap; }

    public ImageDialogEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
