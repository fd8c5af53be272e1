/*
 * Both item callbacks are empty bodies here, so an anonymous subclass passed as an
 * OnItemClickListener needs no stubs.
 */
package com.belderix.utils.recyclerview.listener;

import android.view.View;

/**
 * A no-op OnItemClickListener. Override only the callback you need.
 */
public class ASimpleOnItemClickListener implements OnItemClickListener {

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
