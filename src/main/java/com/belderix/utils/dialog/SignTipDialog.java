/*
 * Builds an AlertDialog with a later button, which just closes it, and a sign button whose click
 * goes to OnDialogListener.onSign. The listener is set with setOnDialogListener after newInstance.
 * It is held in a plain field, so a fragment the system recreates has none.
 */
package com.belderix.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Reminds a reader who has not signed the service agreement to sign it; the sign button calls the
 * listener, which opens the signing flow and closes the dialog.
 */
public class SignTipDialog extends DialogFragment {
    private OnDialogListener onDialogListener;

    public static SignTipDialog newInstance() {
        return new SignTipDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("签约提醒")
                .setMessage("您尚未完成签约，签约后即可查看完整服务内容。")
                .setNegativeButton("稍后再说", null)
                .setPositiveButton("立即签约", null)
                .create();
        // Wired after show, so the listener decides when the dialog closes.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (onDialogListener != null) {
                onDialogListener.onSign();
            } else {
                // When a listener is set, closing is left to onSign. This branch is the only place
                // where the sign button itself dismisses.
                dismiss();
            }
        }));
        return dialog;
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.onDialogListener = listener;
    }

    public interface OnDialogListener {
        void onSign();
    }
}
