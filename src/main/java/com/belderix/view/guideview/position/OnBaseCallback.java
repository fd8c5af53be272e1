/*
 * Base of the placement strategies HighLight applies to each tip. Subclasses get the highlighted
 * rect and the overlay size and set gravity and margins on the tip's FrameLayout params; the fixed
 * offset is given once, at construction.
 */
package com.belderix.view.guideview.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Places the tip view of a highlight beside the highlighted rect; offset moves it along the rect's
 * edge, in pixels.
 */
public abstract class OnBaseCallback {

    protected final float offset;

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    /**
     * Sets the margins of the tip within the overlay, which is parentWidth by parentHeight.
     */
    public abstract void place(RectF rect, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp);
}
