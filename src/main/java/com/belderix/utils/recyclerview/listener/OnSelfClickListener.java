/*
 * Callbacks receive the RecyclerView itself, not a single item view or position.
 */
package com.belderix.utils.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 用于获取单点或是长按事件
 */
public interface OnSelfClickListener {

    void onSelfClick(RecyclerView recyclerView);

    void onSelfLongClick(RecyclerView recyclerView);

}
