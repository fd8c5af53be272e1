/*
 * Adds spacing around RecyclerView items and can draw a drawable into that spacing, for linear,
 * grid and staggered grid layouts. getItemOffsets works out each item's offsets from its span
 * index, span size and span count, and stores them with four edge flags in itemInfoMaps under the
 * adapter position. onDraw reads these records back in drawVertical and drawHorizontal and skips
 * children that have no record, so offsets must be computed before drawing. verticalSpace is the
 * width of the gaps between columns and horizontalSpace the height of the gaps between rows. The
 * two edge flags add the same space on the outer sides.
 */
package com.belderix.utils.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;

/**
 * A simple item decoration for RecyclerView with Drawable or space size.
 *
 * You can divide Item in vertical and horizontal-axis of list,you also can draw edge,but you can
 * not specify Divider (Horizontal Divider |Vertical Divider)
 */
public class ASimpleItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "SItemDecoration";

    /**
     * Maps adapter position to the latest offsets and edge flags computed for it. Each pass of
     * getItemOffsets replaces the record for that position.
     */
    private final SparseArray<ItemInfo> itemInfoMaps = new SparseArray<>();

    /**
     * Reused for each child's decorated bounds during drawing.
     */
    private final Rect mBounds = new Rect();

    private Drawable mDivider;
    private int verticalSpace;
    private int horizontalSpace;
    private boolean hasVerticalEdge;
    private boolean hasHorizontalEdge;

    public ASimpleItemDecoration(Drawable drawable, int verticalSpace, int horizontalSpace, boolean hasVerticalEdge, boolean hasHorizontalEdge) {
        this.mDivider = drawable;
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
        this.hasVerticalEdge = hasVerticalEdge;
        this.hasHorizontalEdge = hasHorizontalEdge;
    }

    public ASimpleItemDecoration(@NonNull Drawable drawable) {
        this(drawable, false, false);
    }

    public ASimpleItemDecoration(@NonNull Drawable drawable, boolean hasVerticalEdge, boolean hasHorizontalEdge) {
        // The drawable's intrinsic width becomes the column gap and its intrinsic height the row
        // gap, so a 2x4 drawable gives 2 px between columns and 4 px between rows.
        this(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), hasVerticalEdge, hasHorizontalEdge);
    }

    public ASimpleItemDecoration(int verticalSpace, int horizontalSpace, boolean hasVerticalEdge, boolean hasHorizontalEdge) {
        // With no drawable, onDraw returns early and only the spacing is applied.
        this(null, verticalSpace, horizontalSpace, hasVerticalEdge, hasHorizontalEdge);
    }

    public void setDrawable(@NonNull Drawable divider) {
        this.mDivider = divider;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }

        // Row and column strips are both drawn whichever orientation applies, since grids have
        // gaps on both axes.
        final int orientation = Util.getOrientation(parent);
        if (orientation == RecyclerView.VERTICAL || orientation == RecyclerView.HORIZONTAL) {
            drawVertical(canvas, parent);
            drawHorizontal(canvas, parent);
        }
    }

    /**
     * Draws horizontal strips of height horizontalSpace: one under each item and, with a
     * horizontal edge, one above each top-edge item.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        int left;
        int right;
        int top;
        int bottom;
        final int childCount = Util.getChildCount(parent);

        boolean clipToPadding = parent.getClipToPadding();
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getPaddingRight();

        //limit child drawing area
        if (clipToPadding && !hasHorizontalEdge) {
            c.clipRect(paddingLeft, parent.getPaddingTop(), parent.getWidth() - paddingRight, parent.getHeight() - parent.getPaddingBottom());
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int itemPosition = Util.getChildAdapterPosition(parent, child);

            ItemInfo itemInfo = itemInfoMaps.get(itemPosition);
            if (itemInfo == null) {
                continue;
            }

            // The last row has no gap below it unless there is a horizontal edge, so nothing is
            // drawn there.
            if (!hasHorizontalEdge && itemInfo.isBottomEdge) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adds the child's translation so strips follow items that are moving or animating.
            int translationX = Math.round(child.getTranslationX());
            int translationY = Math.round(child.getTranslationY());

            if (hasHorizontalEdge && itemInfo.isTopEdge) {
                left = mBounds.left + translationX + itemInfo.left;
                right = mBounds.right + translationX - itemInfo.right;
                top = mBounds.top + translationY;
                bottom = top + horizontalSpace;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            // The strip spans the item's own width without its side offsets, so it does not cross
            // the column gaps. When padding is not clipped, strips on left or right edge items
            // stretch over the padding.
            left = mBounds.left + translationX + itemInfo.left - (clipToPadding || !itemInfo.isLeftEdge ? 0 : paddingLeft);
            right = mBounds.right + translationX - itemInfo.right + (clipToPadding || !itemInfo.isRightEdge ? 0 : paddingRight);
            bottom = mBounds.bottom + translationY;
            top = bottom - horizontalSpace;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }

        c.restore();
    }

    /**
     * Mirrors drawVertical: draws vertical strips of width verticalSpace to the right of each item
     * and, with a vertical edge, to the left of each left-edge item.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        int left;
        int right;
        int top;
        int bottom;
        final int childCount = parent.getChildCount();

        boolean clipToPadding = parent.getClipToPadding();
        int paddingTop = parent.getPaddingTop();
        int paddingBottom = parent.getPaddingBottom();

        //limit child drawing area
        if (clipToPadding && !hasVerticalEdge) {
            c.clipRect(parent.getPaddingLeft(), paddingTop, parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - paddingBottom);
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            int itemPosition = Util.getChildAdapterPosition(parent, child);

            ItemInfo itemInfo = itemInfoMaps.get(itemPosition);
            if (itemInfo == null) {
                continue;
            }

            // Items in the last column get no right strip unless there is a vertical edge.
            if (!hasVerticalEdge && itemInfo.isRightEdge) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds);

            int translationX = Math.round(child.getTranslationX());
            int translationY = Math.round(child.getTranslationY());

            if (hasVerticalEdge && itemInfo.isLeftEdge) {
                left = mBounds.left + translationX;
                right = left + verticalSpace;
                top = mBounds.top + translationY;
                bottom = mBounds.bottom + translationY;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            // Starts at the item's inner right edge, where its right offset begins. Top and bottom
            // strips stretch over the padding only when padding is not clipped.
            left = mBounds.right + translationX - itemInfo.right;
            right = left + verticalSpace;
            top = mBounds.top + translationY - (clipToPadding || !itemInfo.isTopEdge ? 0 : paddingTop);
            bottom = mBounds.bottom + translationY + (clipToPadding || !itemInfo.isBottomEdge ? 0 : paddingBottom);
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);

        }
        c.restore();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int orientation = Util.getOrientation(parent);

        if (orientation == RecyclerView.VERTICAL || orientation == RecyclerView.HORIZONTAL) {
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;

            int itemPosition = Util.getChildAdapterPosition(parent, view);
            int allItemCount = Util.getItemCount(parent);

            int spanIndex = 0;
            int spanSize = 1;
            int columnCount = 1;

            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                // The layout params are cast without a check, so children of a GridLayoutManager
                // must carry its LayoutParams.
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                spanIndex = lp.getSpanIndex();
                spanSize = lp.getSpanSize();
                columnCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

            } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                spanIndex = lp.getSpanIndex();
                columnCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();

                // A full-span staggered item counts as covering every column.
                if (lp.isFullSpan()) {
                    spanSize = columnCount;
                }
            }


            boolean isLeftEdge = Util.isLeftEdge(orientation, itemPosition, spanIndex);
            boolean isTopEdge = Util.isTopEdge(orientation, itemPosition, spanIndex);
            boolean isRightEdge = Util.isRightEdge(parent, orientation, allItemCount, itemPosition, columnCount, spanSize, spanIndex);
            boolean isBottomEdge = Util.isBottomEdge(parent, orientation, allItemCount, itemPosition, columnCount, spanSize, spanIndex);

            if (orientation == RecyclerView.VERTICAL) {
                if (hasVerticalEdge()) {
                    // Splits each gap between the columns it touches. With a vertical edge, 3
                    // columns and 30 px, columns 0, 1 and 2 get left/right offsets of 30/10, 20/20
                    // and 10/30, so every gap and both edges are 30 px. Without edges the formula
                    // gives 0/20, 10/10 and 20/0.
                    left = getVerticalSpace() * (columnCount - spanIndex) / columnCount;
                    right = getVerticalSpace() * (spanIndex + spanSize - 1 + 1) / columnCount;
                } else {
                    left = getVerticalSpace() * spanIndex / columnCount;
                    right = getVerticalSpace() * (columnCount - (spanIndex + spanSize - 1) - 1) / columnCount;
                }

                if (isTopEdge && hasHorizontalEdge()) {
                    top = getHorizontalSpace();
                }

                // Every row except the last gets a row gap below it; the last gets one only with a
                // horizontal edge.
                if (isBottomEdge) {
                    if (hasHorizontalEdge()) {
                        bottom = getHorizontalSpace();
                    }
                } else {
                    bottom = getHorizontalSpace();
                }
            } else {
                // The same split as the vertical case, applied to rows. Here spans run top to
                // bottom and gaps between lines fall on the right.
                if (hasHorizontalEdge()) {
                    top = getHorizontalSpace() * (columnCount - spanIndex) / columnCount;
                    bottom = getHorizontalSpace() * (spanIndex + spanSize - 1 + 1) / columnCount;
                } else {
                    top = getHorizontalSpace() * spanIndex / columnCount;
                    bottom = getHorizontalSpace() * (columnCount - (spanIndex + spanSize - 1) - 1) / columnCount;
                }

                if (isLeftEdge && hasVerticalEdge()) {
                    left = getVerticalSpace();
                }

                if (isRightEdge) {
                    if (hasVerticalEdge()) {
                        right = getVerticalSpace();
                    }
                } else {
                    right = getVerticalSpace();
                }
            }
            outRect.set(left, top, right, bottom);

            // Saved for the draw pass, which needs these offsets and edge flags again.
            itemInfoMaps.put(itemPosition, new ItemInfo(left, top, right, bottom, isLeftEdge, isTopEdge, isRightEdge, isBottomEdge));
        }
    }

    /**
     * Column gap in pixels; also the width of drawn vertical strips.
     */
    public int getVerticalSpace() {
        return verticalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    /**
     * Row gap in pixels; also the height of drawn horizontal strips.
     */
    public int getHorizontalSpace() {
        return horizontalSpace;
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public boolean hasVerticalEdge() {
        return hasVerticalEdge;
    }

    public void setHasVerticalEdge(boolean hasVerticalEdge) {
        this.hasVerticalEdge = hasVerticalEdge;
    }

    public boolean hasHorizontalEdge() {
        return hasHorizontalEdge;
    }

    public void setHasHorizontalEdge(boolean hasHorizontalEdge) {
        this.hasHorizontalEdge = hasHorizontalEdge;
    }
}
