/*
 * Hands a fixed list of fragments to a ViewPager and leaves the tab titles to subclasses through
 * getPageTitleData.
 */
package com.belderix.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments; pages that leave the screen keep only their saved state.
 * Subclasses give each page its tab title.
 */
public abstract class BaseStatePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public BaseStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages, so the pager never asks getItem for one.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come only from the subclass; this class stores none.
        return getPageTitleData(position);
    }

    public abstract CharSequence getPageTitleData(int position);
}
