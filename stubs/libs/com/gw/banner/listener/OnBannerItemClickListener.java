/*
 * Stand-in for the unserved com.gw.banner library: told of a tap on a banner item.
 */
package com.gw.banner.listener;

import android.view.View;

public interface OnBannerItemClickListener<T, V extends View> {
    void OnBannerItemClick(V view, T data, int position);
}
