/*
 * Creates a focusable PopupWindow with a fully transparent background.
 */
package com.belderix.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowProvider {
    public static PopupWindow providePopupWindow(View contentView, int width, int height) {
        PopupWindow mPopupWindow = new PopupWindow(contentView, width, height);
        mPopupWindow.setFocusable(true);
        // A non-null background drawable lets the popup close on an outside touch or the back key.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return mPopupWindow;
    }
}
