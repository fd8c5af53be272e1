/*
 * Static helpers for RecyclerView item decorations that read layout facts about an item from
 * whichever layout manager is set: span count, span size, span index and orientation, and whether
 * the item sits on the first or last row or column. The span getters test GridLayoutManager before
 * LinearLayoutManager, which it extends, and give -1 when no branch matches. The edge tests take
 * orientation, span index and span size already fetched by those getters, so a caller reads them
 * first and passes them in. isRightEdge and isBottomEdge then narrow their answer through
 * isLastItemEdgeValid, which sums span sizes with getSpanSize.
 */
package com.belderix.utils.recyclerview.decoration;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 通用
 */
public class Util {

    /**
     * Only static helpers, so no instances are made.
     */
    private Util() {
    }

    public static View findViewByPosition(RecyclerView parent, int position) {
        return parent.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Layout position can differ from adapter position while adapter changes are waiting for the
     * next layout pass.
     */
    public static int getViewLayoutPosition(View childView) {
        return ((RecyclerView.LayoutParams) childView.getLayoutParams()).getViewLayoutPosition();
    }

    public static int getChildAdapterPosition(RecyclerView parent, View childView) {
        return parent.getChildAdapterPosition(childView);
    }

    public static int getChildCount(RecyclerView parent) {
        return parent.getChildCount();
    }

    public static int getItemCount(RecyclerView parent) {
        // Needs an adapter to be set on the RecyclerView.
        return parent.getAdapter().getItemCount();
    }

    /**
     * Gives -1 when no layout manager or an unknown one is set; a linear list counts as one span.
     */
    public static int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager must be tested before LinearLayoutManager, its superclass, or grids
        // would report one span.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanCount = 1;
        }
        return spanCount;
    }

    public static int getSpanSize(RecyclerView parent, int position) {
        int spanSize = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The grid's SpanSizeLookup gives the width in spans; staggered items count as 1 here,
            // whether or not they are full span.
            spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanSize = 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanSize = 1;
        }
        return spanSize;
    }

    public static int getSpanIndex(RecyclerView parent, int position) {
        int spanIndex = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Reads the span index from the item's laid-out view, so the position must currently
            // have an attached view; findViewByPosition returns null otherwise.
            spanIndex = ((GridLayoutManager.LayoutParams) layoutManager.findViewByPosition(position).getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanIndex = position % getSpanCount(parent);
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanIndex = 0;
        }
        return spanIndex;
    }

    public static int getOrientation(RecyclerView parent) {
        int orientation = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Also covers grids, since GridLayoutManager is a LinearLayoutManager; any other manager
        // gives -1.
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        return orientation;
    }

    public static boolean isLastRow(RecyclerView parent, View childView, int position) {
        boolean isLastRow = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemCount = getItemCount(parent);
        // Only items within spanCount of the end are examined. A grid item is in the last row when
        // its span group index matches that of the final item. Example: 3 spans, 7 items of size
        // 1: position 6 is in group 2, like the final item, so true; position 4 passes the first
        // check but is in group 1, so false.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            if (position + spanCount >= itemCount) {
                GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                int lastRowSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount);
                isLastRow = spanSizeLookup.getSpanGroupIndex(position, spanCount) == lastRowSpanGroupIndex;
            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            if (position + spanCount >= itemCount) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) childView.getLayoutParams();
                // A full-span item is in the last row only if it is the final item.
                if (lp.isFullSpan()) {
                    if (position == itemCount - 1) {
                        isLastRow = true;
                    }
                } else {
                    // totalRow is itemCount divided by spanCount, rounded up, and the last row
                    // starts at (totalRow - 1) * spanCount. Example: 10 items in 3 spans give 4
                    // rows, so only position 9 passes.
                    int totalRow;
                    if (itemCount % spanCount == 0) {
                        totalRow = itemCount / spanCount;
                    } else {
                        totalRow = itemCount / spanCount + 1;
                    }
                    isLastRow = totalRow * spanCount - spanCount <= position;
                }
            }

        }
        return isLastRow;
    }


    public static boolean isLastColumn(RecyclerView parent, View childView, int position) {
        boolean isLastColumn = true;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // A grid item is last in its row when the next position falls into another span group.
            // Example: 3 spans, all size 1: positions 2 and 3 are in groups 0 and 1, so position 2
            // is last.
            isLastColumn = spanSizeLookup.getSpanGroupIndex(position, spanCount) != spanSizeLookup.getSpanGroupIndex(position + 1, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            // The column is estimated as position % spanCount, as in getSpanIndex. With 10 items
            // in 3 spans, positions 2, 5 and 8 count as last.
            isLastColumn = position % spanCount == spanCount - 1;
        } else {
            // Linear and other layouts never report a last column.
            isLastColumn = false;
        }
        return isLastColumn;
    }


    /**
     * 判断位置 position 是否在第一列(LinearLayoutManager 是在第一位置)
     */
    public static boolean isLeftEdge(int orientation, int position, int spanIndex) {
        boolean ret = true;
        // Vertical: the left edge is span 0. Horizontal: spans run top to bottom, so an item is on
        // the left edge only while its position does not exceed its span index, e.g. position 2 at
        // span index 2 is true, position 5 at span index 2 is false.
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            ret = spanIndex == 0;
        } else if (orientation == StaggeredGridLayoutManager.HORIZONTAL) {
            ret = position <= spanIndex;
        } else {
            // Orientation must be VERTICAL or HORIZONTAL; the -1 that getOrientation gives for
            // unknown managers lands here.
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        return ret;
    }

    /**
     * 判断位置 position 是否在第一行(LinearLayoutManager 是在第一位置)
     *
     * @return true position 在第一行 否则 false
     */
    public static boolean isTopEdge(int orientation, int position, int spanIndex) {
        boolean ret = true;
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            // Vertical mirrors the horizontal case of isLeftEdge: the first row is where position
            // does not exceed span index.
            ret = position <= spanIndex;
        } else if (orientation == StaggeredGridLayoutManager.HORIZONTAL) {
            ret = spanIndex == 0;
        } else {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        return ret;
    }


    /**
     * 当 position = itemCount - 1 不在同一行，则填充 spanCount - 当前行占的列数
     */
    public static boolean isLastItemEdgeValid(boolean isOneOfLastItems, RecyclerView parent,
                                              int spanCount, int itemCount, int position, int spanIndex) {
        int totalSpanRemaining = 0;
        if (isOneOfLastItems) {
            // Sums span sizes from position to the end and accepts only if they fit in the spans
            // left from spanIndex, so all remaining items share this row or column. Example: 3
            // spans, 7 items of size 1: position 6 at span 0 sums 1 <= 3, true; position 4 at span
            // 1 sums 3 > 2, false.
            for (int i = position; i < itemCount; i++) {
                int spanSize = getSpanSize(parent, i);
                totalSpanRemaining += spanSize;
            }
        }
        return (isOneOfLastItems && totalSpanRemaining <= spanCount - spanIndex);
    }

    /**
     * 判断位置 position 是否在最右边一列
     */
    public static boolean isRightEdge(RecyclerView parent,
                                      int orientation, int itemCount, int position, int spanCount, int spanSize, int spanIndex) {

        boolean ret = true;

        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            // Vertical: the item reaches the last span. Example: 3 spans, span index 1, span size
            // 2 gives true.
            ret = spanIndex + spanSize == spanCount;
        } else if (orientation == StaggeredGridLayoutManager.HORIZONTAL) {
            // Horizontal: only the last spanCount positions can be in the final column;
            // isLastItemEdgeValid then drops those in an earlier column.
            ret = position >= itemCount - spanCount;
            ret = isLastItemEdgeValid(ret, parent, spanCount, itemCount, position, spanIndex);
        } else {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        return ret;
    }


    /**
     * 判断位置 position 是否在最底边一行
     */
    public static boolean isBottomEdge(RecyclerView parent,
                                       int orientation, int itemCount, int position, int spanCount, int spanSize, int spanIndex) {

        boolean ret = true;
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            // Vertical: the bottom row holds at most the last spanCount items; isLastItemEdgeValid
            // keeps only those whose remaining items fit in the same row.
            ret = position >= itemCount - spanCount;
            ret = isLastItemEdgeValid(ret, parent, spanCount, itemCount, position, spanIndex);
        } else if (orientation == StaggeredGridLayoutManager.HORIZONTAL) {
            // Horizontal: the bottom edge means the item reaches the last span.
            ret = spanIndex + spanSize == spanCount;
        } else {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        return ret;
    }
}
