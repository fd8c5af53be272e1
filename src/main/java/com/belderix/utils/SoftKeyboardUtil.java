/*
 * Watches every global layout of the activity's window and infers the keyboard from how much of
 * the root view's bottom lies outside the visible frame. The listener is called only when that
 * height changes.
 */
package com.belderix.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, and how tall it is, from the visible part of the
 * window.
 */
public class SoftKeyboardUtil {

    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout always reports, even with the keyboard closed.
            private int previousHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Root height minus the visible bottom: a 1920-pixel root with a visible bottom at
                // 1100 gives 820.
                int keyboardHeight = decorView.getRootView().getHeight() - rect.bottom;
                if (keyboardHeight != previousHeight) {
                    previousHeight = keyboardHeight;
                    // Less than a fifth of the screen is the navigation bar, not a keyboard.
                    boolean visible = keyboardHeight > decorView.getRootView().getHeight() / 5;
                    // The threshold on a 1920 root is 384, so a height of 144 reports 0 and false
                    // while 820 reports 820 and true.
                    listener.onSoftKeyBoardChange(visible ? keyboardHeight : 0, visible);
                }
            }
        });
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible);
    }
}
