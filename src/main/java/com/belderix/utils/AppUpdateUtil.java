/*
 * Asks the server whether an update exists and acts on the numeric update field of the reply. The
 * request is tied to the given activity's lifecycle and passes through handleWebDataLevelOne
 * before onSuccess sees it. A value of 0 only toasts the optional tip. Any other value opens a
 * non-cancelable dialog, built on the current activity, with the reply's title, content and
 * download link. A value of 2 also ends the program when the dialog's close button is pressed.
 */
package com.belderix.utils;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.module.AJsonObject;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

public class AppUpdateUtil {

    private AppUpdateUtil() {
    }

    public static void checkUpdate(RxFragmentActivity mActivity, String tip) {
        WebServiceManager.getInstance().getApiPostService().checkUpdate("-")
                .compose(mActivity.bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(new WebObserver<AJsonObject>(mActivity) {
                    @Override
                    public void onSuccess(AJsonObject obj) {
                        int update = obj.getIntValue("update");
                        if (update == 0) {
                            // A null or empty tip makes the up-to-date case silent.
                            if (!TextUtils.isEmpty(tip)) {
                                ToastUtil.showToastShort(MainApplication.getInstance(), tip);
                            }
                        } else {
                            String updateTitle = obj.getString("text");
                            String updateContent = obj.getString("content");
                            String updateUrl = obj.getString("url");
                            final int updateType = update;
                            if (updateType != 0) {
                                final AlertDialog alertDialog = new AlertDialog.Builder(MainApplication.getInstance().getCurrentActivity()).create();
                                // Non-cancelable, so Back and outside taps cannot close it; the
                                // close and update buttons are the only exits.
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                                Window window = alertDialog.getWindow();
                                // The content view is set after show(), once the dialog has built
                                // its window, and replaces the dialog's standard layout.
                                window.setContentView(R.layout.dialog_update);
                                //美化一下
                                GradientDrawable windowGd = new GradientDrawable();
                                windowGd.setColor(Color.TRANSPARENT);
                                int inset = (int) (50 * ScreenUtil.getScreenDensity());
                                // The transparent window background is inset by 50 dp on the left
                                // and right, e.g. 150 px at density 3.0, which narrows the dialog.
                                window.setBackgroundDrawable(new InsetDrawable(windowGd, inset, 0, inset, 0));
                                GradientDrawable dialogGd = new GradientDrawable();
                                dialogGd.setColor(Color.WHITE);
                                dialogGd.setCornerRadius(8.5f * ScreenUtil.getScreenDensity());
                                window.findViewById(R.id.container).setBackgroundDrawable(dialogGd);
                                final View titleImageView = window.findViewById(R.id.titleBg);
                                //根据原图尺寸计算图片高度
                                titleImageView.post(() -> {
                                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) titleImageView.getLayoutParams();
                                    lp.height = (int) (106f * titleImageView.getMeasuredWidth() / 235f);
                                    titleImageView.setLayoutParams(lp);
                                });
                                TextView titleTv = (TextView) window.findViewById(R.id.dialog_update_title);
                                titleTv.setText(updateTitle);
                                TextView contentTv = (TextView) window.findViewById(R.id.dialog_update_content);
                                contentTv.setText(updateContent);
                                window.findViewById(R.id.dialog_update_close).setOnClickListener((view) -> {
                                    alertDialog.dismiss();
                                    // With update type 2 there is no way to continue without
                                    // updating: closing also finishes the program.
                                    if (updateType == 2) {
                                        ActivityStackControlUtil.finishProgram();
                                    }
                                });
                                window.findViewById(R.id.dialog_update).setOnClickListener((view) -> {
                                    try {
                                        // Opens the update URL with ACTION_VIEW; any failure, such
                                        // as no app to handle it, is swallowed and the dialog
                                        // still closes.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(updateUrl));
                                        MainApplication.getInstance().getCurrentActivity().startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                    alertDialog.dismiss();
                                });
                            }
                        }
                    }
                });
    }
}
