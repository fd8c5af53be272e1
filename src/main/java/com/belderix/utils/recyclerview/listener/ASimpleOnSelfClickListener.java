/*
 * Empty OnSelfClickListener, so a caller overrides only the tap or long-press callback it needs.
 */
package com.belderix.utils.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

public class ASimpleOnSelfClickListener implements OnSelfClickListener {

    @Override
    public void onSelfClick(RecyclerView recyclerView) {

    }

    @Override
    public void onSelfLongClick(RecyclerView recyclerView) {

    }
}
