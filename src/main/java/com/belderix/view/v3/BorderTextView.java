/*
 * Adds one call to the shared bordered text view that sets a thin frame colour and reapplies the
 * background.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bordered text of the v3 screens: the bordered text view with a one-call frame colour.
 */
public class BorderTextView extends com.belderix.view.BorderTextView {

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Frames the text with a 1dp line of the colour.
     */
    public void setStrokeColor(int color) {
        // The width is the display density truncated to int, at least 1 pixel: density 2.75 gives
        // 2 px, and density 0.75 gives 1 px.
        setStroke((int) Math.max(1, getResources().getDisplayMetrics().density), color).applyBackground();
    }
}
