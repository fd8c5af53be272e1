/*
 * Replaces the default smooth scroll with a LinearSmoothScroller whose speed is fixed per inch, so
 * a scroll of a given physical length takes the same time on every screen density.
 */
package com.belderix.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smooth scrolls run slowly, so an automatic scroll through the list
 * can be followed by eye.
 */
public class AutoScrollLinearLayoutManager extends LinearLayoutManager {
    /** Milliseconds per inch scrolled; the default scroller uses 25. */
    private static final float MILLISECONDS_PER_INCH = 300f;

    public AutoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: at 480 dpi this is 300 / 480 = 0.625 ms, so a
                // 1000 px scroll takes about 625 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // A new scroller is made for each call, and startSmoothScroll stops any scroll still
        // running.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
