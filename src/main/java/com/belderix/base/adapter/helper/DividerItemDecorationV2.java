/*
 * Reserves gaps around list items in getItemOffsets and paints those same gaps in onDraw, so the
 * spacing and the colour always match. Sizes given in dp are stored in pixels when they are set.
 */
package com.belderix.base.adapter.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid-colour gaps between the items of a linear list, with extra space before the first and
 * after the last item. Orientation 0 is horizontal, 1 vertical; sizes are in dp.
 * Mode 0 puts a gap between items only, mode 1 also after the last one.
 */
public class DividerItemDecorationV2 extends RecyclerView.ItemDecoration {
    public static final int MODE_BETWEEN = 0;
    public static final int MODE_AFTER_LAST = 1;

    /**
     * Only 0 means horizontal; any other value lays the gaps out vertically.
     */
    private final int orientation;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dividerWidth;
    private int paddingStart;
    private int paddingEnd;
    private int dividerMode = MODE_BETWEEN;

    public DividerItemDecorationV2(Context context, int orientation) {
        this.orientation = orientation;
        this.density = context.getResources().getDisplayMetrics().density;
        // Colour 0 is transparent, so until setDividerColor is called the gaps take up space but
        // show nothing.
        paint.setColor(0);
    }

    public DividerItemDecorationV2 setDividerWidth(int dp) {
        // Truncates to whole pixels: 3 dp at density 1.5 gives 4 px.
        this.dividerWidth = (int) (dp * density);
        return this;
    }

    public DividerItemDecorationV2 setPaddingLR(int startDp, int endDp) {
        this.paddingStart = (int) (startDp * density);
        this.paddingEnd = (int) (endDp * density);
        return this;
    }

    public DividerItemDecorationV2 setDividerColor(int color) {
        paint.setColor(color);
        return this;
    }

    public DividerItemDecorationV2 setDividerMode(int mode) {
        this.dividerMode = mode;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        int start = position == 0 ? paddingStart : 0;
        // With 3 items, a 10 px divider and a 20 px paddingEnd, positions 0 and 1 get 10 px after
        // them, and position 2 gets 20 px in mode 0 and 30 px in mode 1; only position 0 gets
        // paddingStart before it.
        int end = position == last ? paddingEnd + (dividerMode == MODE_AFTER_LAST ? dividerWidth : 0) : dividerWidth;
        if (orientation == 0) {
            outRect.set(start, 0, end, 0);
        } else {
            outRect.set(0, start, 0, end);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect gap = new Rect();
            // Offsets are recomputed for each visible child, so the painted rectangles cover
            // exactly the space reserved for it.
            getItemOffsets(gap, child, parent, state);
            if (orientation == 0) {
                // Fills the strip to the left of the child, which is nonzero only for the first
                // item, then the strip to its right.
                c.drawRect(child.getLeft() - gap.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + gap.right, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getTop() - gap.top, child.getRight(), child.getTop(), paint);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + gap.bottom, paint);
            }
        }
    }
}
