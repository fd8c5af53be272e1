/*
 * newInstance puts the message in the arguments bundle, which onCreateDialog reads back, so the
 * text survives the fragment being recreated. The listener is set afterwards through
 * setOnDialogListener and lives only in a field.
 */
package com.belderix.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Confirm dialog with the given message: confirm calls the listener, which decides whether to
 * dismiss; cancel just closes.
 */
public class CommonDialogFragment extends DialogFragment {
    private static final String KEY_MESSAGE = "message";
    /**
     * It is not saved in the arguments, so a recreated fragment starts without a listener and its
     * confirm button then just dismisses.
     */
    private OnDialogListener onDialogListener;

    public static CommonDialogFragment newInstance(String message) {
        CommonDialogFragment f = new CommonDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(KEY_MESSAGE))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // The confirm button is wired after show, so a tap does not close the dialog by itself.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // With a listener set, the dialog stays open until the listener dismisses it; the
            // cancel button has a null listener and still closes the dialog when tapped.
            if (onDialogListener != null) {
                onDialogListener.onConfirm();
            } else {
                dismiss();
            }
        }));
        return dialog;
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.onDialogListener = listener;
    }

    public interface OnDialogListener {
        void onConfirm();
    }
}
