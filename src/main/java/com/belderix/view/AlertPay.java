/*
 * Builds a payment prompt: a message line plus up to two choice buttons, one for beans and one for
 * money, and a close control. The Builder collects texts and listeners, and create inflates a
 * fresh layout into a new dialog each time it is called. Each choice button closes the dialog and
 * then calls its listener with a constant that tells the two apart, so one listener can serve
 * both.
 */
package com.belderix.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.StringUtils;

/**
 * 类说明：
 * 支付提示框
 */
public class AlertPay extends Dialog {

    public AlertPay(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        float density = 1;
        private Context context;
        private String contentText;
        private String moneyText;
        private String beanText;
        private DialogInterface.OnClickListener moneyListener;
        private DialogInterface.OnClickListener beanListener;
        /**
         * The context is dereferenced here, so it must not be null.
         */
        public Builder(Context context) {
            this.context = context;
            this.density = context.getResources().getDisplayMetrics().density;
        }

        public Builder setContentText(String contentText){
            this.contentText = contentText;
            return this;
        }

        /**
         * Sets the bean button label and listener.
         */
        public Builder setBeanButton(String beanText, DialogInterface.OnClickListener listener) {
            this.beanText = beanText;
            this.beanListener = listener;
            return this;
        }

        /**
         * Sets the money button label and listener.
         */
        public Builder setMoneyButton(String moneyText, DialogInterface.OnClickListener listener) {
            this.moneyText = moneyText;
            this.moneyListener = listener;
            return this;
        }

        /**
         * The click handlers read the Builder's listener fields when tapped, not when create runs,
         * so changing a listener on the Builder later also changes dialogs already created.
         */
        public AlertPay create() {
            final AlertPay dialog = new AlertPay(context, R.style.DialogAlert);
            View layout = View.inflate(context, R.layout.alert_pay, null);
            TextView alert_pay_context = (TextView) layout.findViewById(R.id.alert_pay_context);
            CircleAngleTitleView alert_pay_bean = (CircleAngleTitleView) layout.findViewById(R.id.alert_pay_bean);
            CircleAngleTitleView alert_pay_money = (CircleAngleTitleView) layout.findViewById(R.id.alert_pay_money);


            // The close control only dismisses; neither listener is called.
            layout.findViewById(R.id.alert_pay_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            alert_pay_context.setText(StringUtils.toSafeString(contentText));
            // Without bean text the button is hidden and gets no click handler; the money button
            // below follows the same rule.
            if (StringUtils.isNotEmpty(beanText)) {
                alert_pay_bean.setText(beanText);
                alert_pay_bean.setVisibility(View.VISIBLE);
                alert_pay_bean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the listener runs, so the listener works with a closed
                        // dialog.
                        dialog.dismiss();
                        if(beanListener!=null){
                            // The bean button reports BUTTON_POSITIVE and the money button
                            // BUTTON_NEGATIVE, which is how a shared listener tells them apart.
                            beanListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                alert_pay_bean.setVisibility(View.GONE);
            }


            if (StringUtils.isNotEmpty(moneyText)) {
                alert_pay_money.setText(moneyText);
                alert_pay_money.setVisibility(View.VISIBLE);
                alert_pay_money.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if(moneyListener!=null){
                            moneyListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                alert_pay_money.setVisibility(View.GONE);
            }

            // The back key closes the dialog without calling either listener.
            dialog.setCancelable(true);




            dialog.setContentView(layout);
            return dialog;
        }


    }


}
