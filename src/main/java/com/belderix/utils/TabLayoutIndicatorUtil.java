/*
 * Narrows each tab view inside a TabLayout by the given start and end margins. It reaches the
 * internal tab strip by reflection, clears each child's padding, and writes the margins with the
 * layout-direction-aware setters where the platform has them.
 */
package com.belderix.utils;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabLayoutIndicatorUtil {
    /**
     * Reaches the private tab strip field ("slidingTabIndicator" in support library 28) by
     * reflection; if the support library renames it, NoSuchFieldException is caught and the tabs
     * are left unchanged.
     */
    public static void setUpIndicatorWidth(TabLayout tabLayout, int marginStart, int marginEnd) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
            if (tabStrip != null) {
                // The cast assumes the strip is a LinearLayout. Any other type throws
                // ClassCastException, which neither catch block handles.
                LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);
                for (int i = 0; i < ll_tab.getChildCount(); i++) {
                    View child = ll_tab.getChildAt(i);
                    // Padding is zeroed so the margins alone decide the space around each tab.
                    child.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child
                            .getLayoutParams();
                    if (params == null) {
                        // A child without layout params is left as is rather than given new
                        // params.
                        continue;
                    }
                    // setMarginStart and setMarginEnd exist from API 17. Older versions use left
                    // and right margins, which ignore layout direction.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(marginStart);
                        params.setMarginEnd(marginEnd);
                    } else {
                        params.leftMargin = marginStart;
                        params.rightMargin = marginEnd;
                    }
                    // Setting the params again requests a new layout, so the changed margins take
                    // effect.
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
