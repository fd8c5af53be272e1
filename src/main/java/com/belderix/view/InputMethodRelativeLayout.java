/*
 * RelativeLayout that reports the keyboard opening or closing by comparing heights across size
 * changes: a height drop at the same width counts as shown and a rise as hidden.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that tells its listener when the soft keyboard opens or closes, seen as its
 * height shrinking or growing.
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    private OnSizeChangedListenner onSizeChangedListenner;

    public InputMethodRelativeLayout(Context context) {
        super(context);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSizeChangedListenner(OnSizeChangedListenner listener) {
        this.onSizeChangedListenner = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) and width-only changes are not keyboard changes.
        if (onSizeChangedListenner != null && oldh != 0 && w == oldw && h != oldh) {
            // Example: a height change from 1800 to 1000 reports isShow true, and going back to
            // 1800 reports false; w and h are the new size.
            onSizeChangedListenner.onSizeChange(h < oldh, w, h);
        }
    }

    public interface OnSizeChangedListenner {
        /**
         * @param isShow true when the keyboard came up
         */
        void onSizeChange(boolean isShow, int w, int h);
    }
}
