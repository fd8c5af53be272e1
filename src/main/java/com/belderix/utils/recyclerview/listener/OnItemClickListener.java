/*
 * Item callbacks receiving the touched item view and its adapter position.
 */
package com.belderix.utils.recyclerview.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
