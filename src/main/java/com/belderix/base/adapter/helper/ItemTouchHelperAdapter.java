/*
 * Declares a boolean callback for a move from one position to another, and a dismissal callback at
 * one position.
 */
package com.belderix.base.adapter.helper;

/**
 * ItemTouchHelper回调
 * 这是一个接口 有监听item滑动和拖动的接口
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
