/*
 * Shared base for hand-drawn views: it reads the display density and scaled touch slop once at
 * construction and records the view's size on every size change, so subclasses can scale dp values
 * and use width and height in onDraw.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Base of the hand-drawn chart views: keeps the screen density, the touch slop and the current
 * size, so subclasses can lay out in dp and read width and height while drawing.
 */
public class BaseView extends View {
    protected float density;
    protected int mTouchSlop;
    protected int width;
    protected int height;

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set here, before the subclass field initialisers run, which scale their sizes by it.
        density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // width and height stay 0 until the first layout pass reaches onSizeChanged.
        width = w;
        height = h;
    }
}
