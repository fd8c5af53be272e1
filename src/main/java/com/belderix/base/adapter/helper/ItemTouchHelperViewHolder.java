/*
 * Declares two no-argument callbacks for a view holder, one on selection and one on clearing.
 */
package com.belderix.base.adapter.helper;

/**
 * ItemTouchHelper回调
 * 这是一个接口 有RecyclerView的Viewholder中item选中和闲置时的接口
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
