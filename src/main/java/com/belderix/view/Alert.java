/*
 * Builds a confirmation dialog entirely in code in Builder.create: a centred message, a thin
 * divider, then a row of up to two equal-width buttons. The builder only records texts, listeners
 * and colours. Nothing is laid out until create, so setters called afterwards do not change a
 * dialog already built. setLeftButton, setRightButton and setPositiveButtonColor just forward to
 * the positive and negative setters.
 */
package com.belderix.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

/**
 * 类说明：
 * 确认框：一行提示和左右两个按钮（左为确定，右为取消）
 */
public class Alert extends Dialog {

    public Alert(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        /**
         * 0 means "not set", and addButton then uses the default colour. A colour value of exactly
         * 0 therefore cannot be chosen.
         */
        private int positiveTextColor;
        private int negativeTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            // text is a string resource id, read at once with the builder's context.
            this.positiveText = context.getString(text);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            this.negativeText = context.getString(text);
            this.negativeListener = listener;
            return this;
        }

        /**
         * The left button is the positive one.
         */
        public Builder setLeftButton(int text, OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setRightButton(int text, OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setPositiveTextColor(int color) {
            this.positiveTextColor = color;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            return setPositiveTextColor(color);
        }

        /**
         * Colours the text of both buttons.
         */
        public Builder setButtonTextColor(int color) {
            this.positiveTextColor = color;
            this.negativeTextColor = color;
            return this;
        }

        /**
         * Builds the dialog; a button is shown only when its text was set, and every button
         * dismisses the dialog before its listener runs.
         */
        public Alert create() {
            // The window theme comes from the DialogAlert style. Sizes below are dp values
            // multiplied by density, e.g. 270dp is 810 px at density 3.
            final Alert dialog = new Alert(context, R.style.DialogAlert);
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            layout.setMinimumWidth((int) (270 * density));

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(15);
            messageView.setTextColor(0xff333333);
            messageView.setGravity(Gravity.CENTER);
            int padding = (int) (20 * density);
            messageView.setPadding(padding, padding, padding, padding);
            layout.addView(messageView);

            View line = new View(context);
            line.setBackgroundColor(0xffe2e2e2);
            // The height of 1 is one pixel and is not scaled, so the divider stays a hairline at
            // every density.
            layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The call order sets the order on screen: positive first, so on the left. A button
            // whose text was never set is skipped, and a lone button fills the whole row.
            addButton(dialog, buttons, positiveText, positiveTextColor, positiveListener, BUTTON_POSITIVE, density);
            addButton(dialog, buttons, negativeText, negativeTextColor, negativeListener, BUTTON_NEGATIVE, density);
            layout.addView(buttons);

            dialog.setContentView(layout);
            return dialog;
        }

        private void addButton(final Alert dialog, LinearLayout buttons, String text, int textColor,
                               final OnClickListener listener, final int which, float density) {
            if (text == null) {
                return;
            }
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            // 0 keeps the default blue.
            button.setTextColor(textColor != 0 ? textColor : 0xff089fe6);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the dialog closes whatever the listener does. which
                    // passes BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve both
                    // buttons.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally between the buttons shown. The height
            // is 45dp in pixels.
            buttons.addView(button, new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
        }
    }
}
