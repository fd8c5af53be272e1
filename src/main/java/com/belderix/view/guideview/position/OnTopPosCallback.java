/*
 * Anchors from the bottom, so the tip grows upward from the view's top edge whatever its height;
 * for example, height 1920 and rect top 250 give bottomMargin 1670, and leftMargin is left plus
 * offset.
 */
package com.belderix.view.guideview.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Tip above the highlighted view, offset to the right of its left edge.
 */
public class OnTopPosCallback extends OnBaseCallback {

    public OnTopPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void place(RectF rect, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lp.leftMargin = (int) (rect.left + offset);
        lp.bottomMargin = (int) (parentHeight - rect.top);
    }
}
