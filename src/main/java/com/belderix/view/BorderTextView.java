/*
 * A text view whose background is a single GradientDrawable, created on first use and set up
 * through chained setters. Nothing changes on screen until applyBackground assigns it; later
 * setters change that same drawable.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class BorderTextView extends AppCompatTextView {

    private GradientDrawable gd;

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BorderTextView setStroke(int width, int color) {
        checkGradientDrawable();
        gd.setStroke(width, color);
        return this;
    }

    public BorderTextView setCornerRadius(float radius) {
        checkGradientDrawable();
        gd.setCornerRadius(radius);
        return this;
    }

    public BorderTextView setCornerRadius(float[] radii) {
        checkGradientDrawable();
        // radii follows GradientDrawable's format of eight values, an x and a y radius for each
        // corner.
        gd.setCornerRadii(radii);
        return this;
    }

    public BorderTextView setBgColor(int color) {
        checkGradientDrawable();
        gd.setColor(color);
        return this;
    }

    public void applyBackground() {
        // If no setter was called first there is no drawable, and the current background stays as
        // it is.
        if (null != gd) setBackgroundDrawable(gd);
    }

    private void checkGradientDrawable() {
        if (null == gd) gd = new GradientDrawable();
    }

}
