/*
 * A framework DialogFragment that hosts a SignView for drawing a signature, with clear and confirm
 * buttons. Clear resets the drawing, and confirm hands the SignView's path and sign height to the
 * registered listener, then dismisses.
 */
package com.belderix.utils.dialog;

import android.app.DialogFragment;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belderix.R;
import com.belderix.view.SignView;

public class SignDialogFragment extends DialogFragment implements View.OnClickListener {
    private SignView signView;
    private SignDialogFragment dialogFragment;

    public static SignDialogFragment newInstance() {
        return new SignDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE, theme = android.R.style.Theme_Holo_Light_Dialog;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.sign_dialog_layout, container, false);
        signView = (SignView) mView.findViewById(R.id.signView);

        Button btClear = (Button) mView.findViewById(R.id.btClear);
        Button btConfirm = (Button) mView.findViewById(R.id.btConfirm);

        btClear.setOnClickListener(this);
        btConfirm.setOnClickListener(this);

        dialogFragment = this;

        return mView;
    }

    @Override
    public void onClick(View v) {
        // The listener check wraps both buttons, so without a listener even clear does nothing.
        if (onDialogListener != null) {
            switch (v.getId()) {
                case R.id.btClear:
                    signView.clear();
                    break;
                case R.id.btConfirm:
                    // Path and height are read from the SignView before dismiss tears down the
                    // view.
                    onDialogListener.onClickConfirmListener(signView.getPath(), signView.getSignHeight());
                    dismiss();
                    break;
            }
        }
    }

    private OnDialogListener onDialogListener;

    public void setOnDialogListener(OnDialogListener listener) {
        this.onDialogListener = listener;
    }

    /**
     * Receives the drawn path and SignView's sign height when confirm is pressed.
     */
    public interface OnDialogListener {
        void onClickConfirmListener(Path path, float signHeight);
    }
}
