/*
 * Declares a single callback that receives the RecyclerView view holder whose drag should begin.
 */
package com.belderix.base.adapter.helper;

import android.support.v7.widget.RecyclerView;

/**
 * ItemTouchHelper回调
 * 这是一个接口 有ItemTouchHelper开始拖拽Item的接口
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
