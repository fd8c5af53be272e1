/*
 * Bottom-sheet menu built from dialog_main_menu, with rows for a complaint phone number, a chat
 * entry, an optional product-intro entry and a cancel button, all routed to this object's onClick.
 * The constructor flag switches between two modes. With the flag set, the intro row shows, the
 * chat row is relabelled and dials keFuTel, and every row is resized. Without it, the chat row
 * opens the custom service screen. setTouSuTel and setPidTel return this for chaining and store
 * the values that later clicks read.
 */
package com.belderix.utils;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.common.Common;

public class MainMenuDialogFunction implements View.OnClickListener {

    private BottomSheetDialog dialog;
    private Activity mActivity;

    private View telViewContainer;
    private View productIntroTextView;
    private TextView chatView;
    private TextView touSuTextView;
    private String touSuTel;
    private Button cancelView;

    private boolean isShowProductIntro;
    private long pid;
    private String keFuTel;

    public MainMenuDialogFunction(final Activity mActivity) {
        this(mActivity, false);
    }

    public MainMenuDialogFunction(final Activity mActivity, boolean isShowProductIntro) {
        this.mActivity = mActivity;
        this.isShowProductIntro = isShowProductIntro;

        dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.dialog_main_menu);

        productIntroTextView = dialog.findViewById(R.id.productIntroTextView);
        productIntroTextView.setVisibility(isShowProductIntro ? View.VISIBLE : View.GONE);
        productIntroTextView.setOnClickListener(this);

        telViewContainer = dialog.findViewById(R.id.telViewContainer);
        telViewContainer.setOnClickListener(this);

        touSuTextView = (TextView) dialog.findViewById(R.id.touSuTextView);
        chatView = (TextView) dialog.findViewById(R.id.chatView);
        chatView.setOnClickListener(this);
        cancelView = (Button) dialog.findViewById(R.id.cancelView);
        cancelView.setOnClickListener(this);

        if (isShowProductIntro) {
            chatView.setText("联系客服");
            // Converts 60 density-independent pixels to pixels, so a density of 3.0 gives 180; the
            // int cast drops any fraction.
            int height = (int) (60 * ScreenUtil.getScreenDensity());
            setViewHeight(productIntroTextView, height);
            setViewHeight(telViewContainer, height);
            setViewHeight(chatView, height);
            setViewHeight(cancelView, height);
        }
    }

    private void setViewHeight(View mView, int height) {
        // Relies on the view already having layout params from the inflated layout, and changes
        // only the height.
        ViewGroup.LayoutParams lp = mView.getLayoutParams();
        lp.height = height;
        mView.setLayoutParams(lp);
    }

    public MainMenuDialogFunction setTouSuTel(String touSuTel) {
        this.touSuTel = touSuTel;
        // A null or empty number hides the tel row; if this setter is never called, the row keeps
        // its layout visibility and touSuTel stays null.
        if (TextUtils.isEmpty(touSuTel)) {
            telViewContainer.setVisibility(View.GONE);
        } else {
            telViewContainer.setVisibility(View.VISIBLE);
            touSuTextView.setText(touSuTel);
        }
        return this;
    }

    /**
     * Stores values that are read only on click: pid builds the product URL, and keFuTel is
     * dialled or passed on.
     */
    public MainMenuDialogFunction setPidTel(long pid, String keFuTel) {
        this.pid = pid;
        this.keFuTel = keFuTel;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every listed branch dismisses the dialog after acting; an id not listed does
            // nothing.
            case R.id.telViewContainer:
                TelUtil.goActionDial(mActivity, touSuTel);
                dialog.dismiss();
                break;
            case R.id.chatView:
                if (isShowProductIntro) {
                    TelUtil.goActionDial(mActivity, keFuTel);
                } else {
                    ActivityUtil.goCustomServiceActivity(mActivity, touSuTel);
                }
                dialog.dismiss();
                break;
            case R.id.cancelView:
                dialog.dismiss();
                break;
            case R.id.productIntroTextView:
                ActivityUtil.goNewsDetailV2(mActivity, 1, "详情", Common.getProductUrl(pid), keFuTel);
                dialog.dismiss();
                break;
        }
    }

    public void show() {
        dialog.show();
    }
}
