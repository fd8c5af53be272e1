/*
 * Shows or hides the soft keyboard through the system InputMethodManager obtained from the
 * application instance.
 */
package com.belderix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.MainApplication;

public class SoftInputFromWindowUtil {
    public static void showSoftInputFromWindow(View mView) {
        InputMethodManager imm = (InputMethodManager) MainApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Flag 0 passes neither SHOW_IMPLICIT nor SHOW_FORCED.
        imm.showSoftInput(mView, 0);
    }

    public static void hideSoftInputFromWindow(Activity mActivity) {
        InputMethodManager inputManager = (InputMethodManager) MainApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = mActivity.getCurrentFocus();
        // With no focused view there is no window token to hide against, so nothing happens.
        if (focusView == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }
}
