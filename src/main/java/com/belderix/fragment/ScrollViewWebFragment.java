package com.belderix.fragment;

import com.belderix.R;

/**
 * Same behaviour as WebFragment, only inflating a layout that wraps the page in a scroll view.
 */
public class ScrollViewWebFragment extends WebFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scrollview_web;
    }
}
