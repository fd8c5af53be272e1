/*
 * Shows short or long toasts. The overloads that take only text use the application instance as
 * context, and when called off the main thread they post the toast to a handler on the main
 * looper.
 */
package com.belderix.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.belderix.MainApplication;

public class ToastUtil {
   /**
    * This is held statically from class load, so the text-only overloads need MainApplication to
    * exist by then.
    */
   private static MainApplication mContext = MainApplication.getInstance();

    public static void showToastShort(Context mContext, String toastStr) {
        Toast.makeText(mContext, toastStr, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context mContext, String toastStr) {
        Toast.makeText(mContext, toastStr, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(String toastStr) {
        // A background thread usually has no Looper, which Toast.makeText needs, so the toast is
        // created on the main thread instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            WeakHandler mHandler = new WeakHandler(Looper.getMainLooper());
            mHandler.post(() -> showToastShort(mContext, toastStr));
        } else {
            showToastShort(mContext, toastStr);
        }
    }

    public static void showToastLong(String toastStr) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            WeakHandler mHandler = new WeakHandler(Looper.getMainLooper());
            mHandler.post(() -> showToastLong(mContext, toastStr));
        } else {
            showToastLong(mContext, toastStr);
        }
    }
}
