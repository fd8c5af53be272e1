/*
 * A WebFragment that differs only by using a scroll-view layout.
 */
package com.belderix.fragment;

import com.belderix.R;

public class ScrollViewWebFragment extends WebFragment {
    public static ScrollViewWebFragment newInstance(String url) {
        ScrollViewWebFragment fragment = new ScrollViewWebFragment();
        // Reuses WebFragment's argument bundle, so the URL is passed the same way.
        fragment.setArguments(WebFragment.newInstance(url).getArguments());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scrollview_web;
    }
}
