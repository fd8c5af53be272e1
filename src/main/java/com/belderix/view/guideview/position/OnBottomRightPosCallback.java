/*
 * Anchors from the right: rightMargin is the gap from the view's right edge to the overlay's right
 * edge, plus offset. For example, width 1080, rect right 1000 and offset 20 give rightMargin 100,
 * and topMargin sits at the view's bottom.
 */
package com.belderix.view.guideview.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Tip below the highlighted view, its right edge offset to the left of the view's right edge.
 */
public class OnBottomRightPosCallback extends OnBaseCallback {

    public OnBottomRightPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void place(RectF rect, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.rightMargin = (int) (parentWidth - rect.right + offset);
        lp.topMargin = (int) rect.bottom;
    }
}
