/*
 * getItemOffsets reserves each cell's gap from its adapter position and the span count. onDraw
 * asks it again for every visible child, so the painted lines always match the reserved space, and
 * they are drawn beneath the items.
 */
package com.belderix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines for a RecyclerView grid: the theme's list divider (a 1px grey line when the theme has
 * none) on the right of every cell but the last column and below every cell but the last row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        mDivider = divider != null ? divider : new ColorDrawable(Color.LTGRAY);
    }

    private int size(boolean vertical) {
        // A vertical line's thickness is the drawable's width and a horizontal line's is its
        // height; zero or less becomes 1.
        int s = vertical ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight();
        return s > 0 ? s : 1;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager counts as one column, so only bottom lines are drawn and the
        // last item gets none.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        boolean lastColumn = (position + 1) % spanCount == 0;
        // With 3 spans and 8 items the last row starts at 8 - 8 % 3 = 6, so items 6 and 7 get no
        // bottom line; with 9 items it starts at 9 - 3 = 6. Column and row come from the position
        // alone, so each item is assumed to fill one span.
        boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        outRect.set(0, 0, lastColumn ? 0 : size(true), lastRow ? 0 : size(false));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect gap = new Rect();
            getItemOffsets(gap, child, parent, state);
            if (gap.right > 0) {
                // The right line extends through the gap below, so it also fills the corner where
                // the two lines meet.
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + gap.right, child.getBottom() + gap.bottom);
                mDivider.draw(c);
            }
            if (gap.bottom > 0) {
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + gap.bottom);
                mDivider.draw(c);
            }
        }
    }
}
