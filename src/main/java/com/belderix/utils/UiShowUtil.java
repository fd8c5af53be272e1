/*
 * UI helpers that all move their work to the main thread. The progress dialog is one static field
 * shared by the whole app, so a second showDialog replaces the first, and any cancel call closes
 * whichever dialog is open.
 */
package com.belderix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Toasts, the one shared progress dialog (shown by showDialog/showLoading, closed by
 * cancelDialog/hideLoading/dismissLoading from any thread) and small keyboard/clipboard helpers.
 */
public class UiShowUtil {
    /**
     * Posts work to the main thread for callers on other threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside runOnMain, that is on the main thread, so it needs no locking.
     */
    private static ProgressDialog dialog;

    /** Replaces any dialog still open; does nothing for a finishing Activity. */
    public static void showDialog(final Context context, final boolean cancelable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Closing the previous dialog first keeps at most one on screen and drops the
                // reference to its Activity.
                dismiss();
                // No dialog is created for a null context or for an Activity that is finishing and
                // about to lose its window.
                if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
                dialog = new ProgressDialog(context);
                dialog.setMessage("加载中...");
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    public static void cancelDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    public static void showLoading(Context context, boolean cancelable) {
        showDialog(context, cancelable);
    }

    public static void hideLoading() {
        cancelDialog();
    }

    public static void dismissLoading() {
        cancelDialog();
    }

    private static void dismiss() {
        if (dialog != null) {
            try {
                // Dismissing after the owning Activity's window is gone throws
                // IllegalArgumentException; the field is cleared either way, so the dead dialog is
                // not kept.
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of a destroyed Activity is already gone
            }
            dialog = null;
        }
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the work runs at once, so a show followed by a cancel keeps its
        // order; calls from other threads are queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void toast(final Context context, final String text) {
        if (context == null) return;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The application context keeps the toast independent of the caller's lifecycle.
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toast(Context context, int resId) {
        // The string is resolved on the calling thread before the move to the main thread.
        if (context != null) toast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        toast(context, text);
    }

    public static void showMessageDialog(Context context, String message) {
        // Runs on the calling thread without moving to the main thread, and AlertDialog needs a
        // context that can show windows, such as an Activity.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" is only the clip's description; the copied content is the given text.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
