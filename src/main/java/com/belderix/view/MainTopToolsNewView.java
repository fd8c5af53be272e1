/*
 * Builds a tab row on TabIndicatorViewV2 for screens that pair it with a ViewPager. Titles go in
 * through setItems, which fills the row and stores one MainTopToolsClickListener. A tap selects
 * its tab at once and tells that listener. The pager's scroll callbacks pass the page position
 * plus its fraction to the base underline, so the underline tracks the swipe. The alias methods
 * all end in these same two paths.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * Tab row above a ViewPager: a tap reports the tab, and the underline follows the pager while it
 * scrolls.
 */
public class MainTopToolsNewView extends TabIndicatorViewV2 {

    private MainTopToolsClickListener clickListener;

    public MainTopToolsNewView(Context context) {
        super(context);
    }

    public MainTopToolsNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTopToolsNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is stored after setTitles, so the first tab chosen by setTitles is not reported
     * to it; only an OnTabSelectedListener set earlier hears about that tab.
     */
    public void setItems(String[] items, MainTopToolsClickListener listener) {
        setTitles(Arrays.asList(items));
        clickListener = listener;
    }

    public void setTabs(String[] tabs, MainTopToolsClickListener listener) {
        setItems(tabs, listener);
    }

    public void setTitles(String[] titles, MainTopToolsClickListener listener) {
        setItems(titles, listener);
    }

    /**
     * Replaces the base click handling. The tab is selected without the sliding animation, and
     * both callbacks fire even when the tapped tab was already selected, so a tap never reaches
     * onTabReselected.
     */
    @Override
    public void onClick(View v) {
        // The tag is the tab's index, set by setTitles.
        int position = (Integer) v.getTag();
        setPosition(position);
        if (clickListener != null) {
            // Screens override one of the two callbacks; the other is empty.
            clickListener.onItemClick(position, v);
            clickListener.onTabClick(position, v);
        }
    }

    /**
     * Marks the tab as selected without reporting a click.
     */
    public void setPosition(int position) {
        selectPosition(position, false);
    }

    /**
     * Public so screens can repaint the tab colours and backgrounds from outside; it only forwards
     * to the base class.
     */
    public void refreshTabs() {
        super.refreshTabs();
    }

    /**
     * Follows ViewPager.onPageScrolled.
     */
    public void scrollIndicator(int position, float positionOffset, int positionOffsetPixels) {
        // Example: page 2 scrolled a quarter of the way to page 3 puts the underline at 2.25 tab
        // widths.
        setIndicatorOffset(position + positionOffset);
    }

    public void updateIndicator(int position, float positionOffset, int positionOffsetPixels) {
        scrollIndicator(position, positionOffset, positionOffsetPixels);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollIndicator(position, positionOffset, positionOffsetPixels);
    }

    public static abstract class MainTopToolsClickListener {
        public void onItemClick(int position, View view) {
        }

        public void onTabClick(int position, View view) {
        }
    }
}
