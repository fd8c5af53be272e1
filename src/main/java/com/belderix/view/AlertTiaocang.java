/*
 * Builds a confirmation dialog for a position change showing a title, stock name, code, price,
 * held count and message, with up to two buttons. The Builder stores strings, colors, flags and
 * listeners. create inflates a new layout on each call, fills the six text views, shows or hides
 * each button by whether its text is set, and shows the divider only between two visible buttons.
 * Each button closes the dialog and then calls its listener, left with BUTTON_POSITIVE and right
 * with BUTTON_NEGATIVE.
 */
package com.belderix.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.StringUtils;

/**
 * 类说明：
 * 调仓确认框
 */
public class AlertTiaocang extends Dialog {

    public AlertTiaocang(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;

        private String title;
        private String stockName;
        private String stockCode;
        private String stockPrice;
        private String holdCount;
        private String message;

        private String leftText;
        private String rightText;
        private boolean cancelable;
        /**
         * false keeps taps outside the dialog from closing it; cancelable, having no initializer,
         * also starts false.
         */
        private boolean canceledOnTouchOutside = false;
        /**
         * These unprefixed listener types resolve to DialogInterface's nested interfaces, because
         * the enclosing class extends Dialog.
         */
        private OnClickListener leftListener;
        private OnClickListener rightListener;
        private OnDismissListener dismissListener;
        private OnCancelListener cancelListener;
        private OnShowListener showListener;
        private OnKeyListener keyListener;
        /**
         * 0 means keep the layout's color; create only applies a nonzero value.
         */
        private int leftTextColor;
        private int rightTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }

        /**
         * Resolves a string resource id through the context, then delegates to the text version.
         */
        public Builder setLeftButton(int leftText, OnClickListener listener) {
            return setLeftButtonText(context.getString(leftText), listener);
        }

        public Builder setLeftButtonText(String leftText, OnClickListener listener) {
            this.leftText = leftText;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(int rightText, OnClickListener listener) {
            return setRightButtonText(context.getString(rightText), listener);
        }

        public Builder setRightButtonText(String rightText, OnClickListener listener) {
            this.rightText = rightText;
            this.rightListener = listener;
            return this;
        }

        /**
         * Stores the six display strings; create passes each straight to setText, where null shows
         * as empty text.
         */
        public Builder setContent(String title, String stockName, String stockCode, String stockPrice, String holdCount, String message) {
            this.title = title;
            this.stockName = stockName;
            this.stockCode = stockCode;
            this.stockPrice = stockPrice;
            this.holdCount = holdCount;
            this.message = message;
            return this;
        }

        public AlertTiaocang create() {
            final AlertTiaocang dialog = new AlertTiaocang(context, R.style.DialogAlert);
            View layout = View.inflate(context, R.layout.alert_tiaocang, null);
            ((TextView) layout.findViewById(R.id.alert_tiaocang_title)).setText(title);
            ((TextView) layout.findViewById(R.id.alert_tiaocang_name)).setText(stockName);
            ((TextView) layout.findViewById(R.id.alert_tiaocang_code)).setText(stockCode);
            ((TextView) layout.findViewById(R.id.alert_tiaocang_price)).setText(stockPrice);
            ((TextView) layout.findViewById(R.id.alert_tiaocang_count)).setText(holdCount);
            ((TextView) layout.findViewById(R.id.alert_tiaocang_msg)).setText(message);
            // Counts visible buttons to decide whether the divider shows.
            int btLen = 0;

            // Empty left text hides the button and attaches no handler; the right button follows
            // the same rule.
            if (StringUtils.isEmpty(leftText)) {
                layout.findViewById(R.id.alert_tiaocang_bt_left).setVisibility(View.GONE);
            } else {
                btLen += 1;
                layout.findViewById(R.id.alert_tiaocang_bt_left).setVisibility(View.VISIBLE);
                ((Button) layout.findViewById(R.id.alert_tiaocang_bt_left)).setText(leftText);
                if (leftTextColor != 0) {
                    ((Button) layout.findViewById(R.id.alert_tiaocang_bt_left)).setTextColor(leftTextColor);
                }

                layout.findViewById(R.id.alert_tiaocang_bt_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the listener runs; the listener is read from the
                        // Builder when tapped, so later Builder changes reach dialogs already
                        // created.
                        dialog.dismiss();
                        if (leftListener != null) {
                            // Left reports BUTTON_POSITIVE and right BUTTON_NEGATIVE, so one
                            // listener can tell them apart.
                            leftListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }

            if (StringUtils.isEmpty(rightText)) {
                layout.findViewById(R.id.alert_tiaocang_bt_right).setVisibility(View.GONE);
            } else {
                btLen += 1;
                layout.findViewById(R.id.alert_tiaocang_bt_right).setVisibility(View.VISIBLE);
                ((Button) layout.findViewById(R.id.alert_tiaocang_bt_right)).setText(rightText);
                if (rightTextColor != 0) {
                    ((Button) layout.findViewById(R.id.alert_tiaocang_bt_right)).setTextColor(rightTextColor);
                }
                layout.findViewById(R.id.alert_tiaocang_bt_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (rightListener != null) {
                            rightListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }

            // The divider shows only when both buttons do: left text alone gives btLen 1, so the
            // line is hidden.
            if (btLen == 2) {
                layout.findViewById(R.id.alert_tiaocang_bt_line).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.alert_tiaocang_bt_line).setVisibility(View.GONE);
            }
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Each optional listener is attached only when set, leaving the dialog's defaults
            // otherwise.
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            if (showListener != null) {
                dialog.setOnShowListener(showListener);
            }
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }
            // cancelable is false unless assigned, in which case the back key leaves the dialog
            // open.
            dialog.setCancelable(cancelable);


            dialog.setContentView(layout);
            return dialog;
        }


    }


}
