/*
 * Lays out children in a fixed three-column grid. onMeasure gives every child an exact width of
 * one third of the inner width and an unbounded height, then adds up the tallest height of each
 * row. onLayout repeats the same column arithmetic, placing each child at its column's x and
 * moving y down by the row's tallest measured height, so both passes must agree on COLUMNS and the
 * padding.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of equal cells: three to a row, each a third of the width, rows as tall as their tallest
 * cell.
 */
public class AvgFlowLayout extends ViewGroup {

    private static final int COLUMNS = 3;

    public AvgFlowLayout(Context context) {
        this(context, null);
    }

    public AvgFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvgFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: an inner width of 301px gives 100px cells and
        // leaves 1px unused at the right.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes after its third child or at the last child, so a short final row still
            // counts; 7 children make rows of 3, 3 and 1.
            if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // Padding is added before resolveSize, which caps the height at an AT_MOST or EXACTLY
        // limit from the parent.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % COLUMNS) * cellWidth;
            child.layout(x, y, x + cellWidth, y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Only full rows move y down, because nothing is placed below the last row.
            if (i % COLUMNS == COLUMNS - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
