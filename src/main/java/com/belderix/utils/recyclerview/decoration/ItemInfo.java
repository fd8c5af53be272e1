/*
 * Holds one item's computed offsets on each side and whether it lies on each outer edge of the
 * list. ASimpleItemDecoration fills it in while measuring offsets and reads it back when drawing
 * dividers.
 */
package com.belderix.utils.recyclerview.decoration;

/**
 * The information of certain item in RecyclerView
 */
public class ItemInfo {

    /**
     * Pixel offsets added on each side of the item.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * Whether the item sits on each outer edge of the list, which decides where gaps and edge
     * strips appear.
     */
    public boolean isLeftEdge;
    public boolean isTopEdge;
    public boolean isRightEdge;
    public boolean isBottomEdge;

    public ItemInfo(int left, int top, int right, int bottom, boolean isLeftEdge, boolean isTopEdge, boolean isRightEdge, boolean isBottomEdge) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        this.isLeftEdge = isLeftEdge;
        this.isTopEdge = isTopEdge;
        this.isRightEdge = isRightEdge;
        this.isBottomEdge = isBottomEdge;
    }

    @Override
    public String toString() {
        return "ItemInfo{" +
            "left=" + left +
            ", top=" + top +
            ", right=" + right +
            ", bottom=" + bottom +
            ", isTopEdge=" + isTopEdge +
            ", isLeftEdge=" + isLeftEdge +
            ", isBottomEdge=" + isBottomEdge +
            ", isRightEdge=" + isRightEdge +
            '}';
    }
}
