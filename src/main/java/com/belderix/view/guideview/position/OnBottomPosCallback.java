/*
 * Anchors the tip's top-left corner at the view's bottom-left corner, shifted right by offset; for
 * example, rect left 40, bottom 310 and offset 20 give leftMargin 60 and topMargin 310.
 */
package com.belderix.view.guideview.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Tip below the highlighted view, offset to the right of its left edge.
 */
public class OnBottomPosCallback extends OnBaseCallback {

    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void place(RectF rect, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = (int) (rect.left + offset);
        lp.topMargin = (int) rect.bottom;
    }
}
