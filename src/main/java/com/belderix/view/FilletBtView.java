/*
 * TextView centred as a button, with a rounded outline background rebuilt in onSizeChanged: the
 * radius is half the new height and the 1px stroke takes the current text colour.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Button with fully rounded ends: a 1px outline in the text colour, redrawn whenever the size
 * changes so the corner radius stays half the height.
 */
public class FilletBtView extends AppCompatTextView {

    public FilletBtView(Context context) {
        this(context, null);
    }

    public FilletBtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilletBtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(h / 2f);
        // The colour is read only when the size changes, so a later text colour change keeps the
        // old outline until the next size change.
        gd.setStroke(1, getCurrentTextColor());
        setBackgroundDrawable(gd);
    }
}
