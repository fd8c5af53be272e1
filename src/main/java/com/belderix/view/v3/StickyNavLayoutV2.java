/*
 * The scroll position is shared by the refresh logic and the title bar. Scrolling below zero is
 * allowed only with header refresh enabled, and a drag that ends there may fire the callback.
 * Every scroll change recomputes the bar's opacity from how much of the header has scrolled away.
 * The refreshing flag stays set until refreshCompleted is called, so later pulls only spring back.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.belderix.R;
import com.belderix.view.StickyNavLayout;

/**
 * The sticky header of the v3 home screens. Besides sticking the tab row it lets the header be
 * pulled down to refresh (when enableHeaderRefresh is set) and fades the title bar in as the
 * header scrolls away.
 */
public class StickyNavLayoutV2 extends StickyNavLayout {

    public boolean enableHeaderRefresh;

    private StickNavHeaderRefreshCallback headerRefreshCallback;
    private boolean refreshing;
    private final int refreshDistance;
    private TitleBarV3 titleBar;
    private String title;

    public StickyNavLayoutV2(Context context) {
        this(context, null);
    }

    public StickyNavLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNavLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 60dp in pixels: at density 3 this is 180 px, so a refresh needs a pull of 180 px, and
        // minScrollY lets the pull reach 360 px.
        refreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setHeaderRefreshCallback(StickNavHeaderRefreshCallback callback) {
        this.headerRefreshCallback = callback;
    }

    @Override
    protected int minScrollY() {
        return enableHeaderRefresh ? -2 * refreshDistance : 0;
    }

    /**
     * A header pulled down by at least 60dp starts a refresh unless one is running; it springs
     * back either way.
     */
    @Override
    protected boolean onDragEnd() {
        // A scroll at or above zero is not a pull-down, so nothing is done here and false is
        // returned.
        if (getScrollY() >= 0) {
            return false;
        }
        if (-getScrollY() >= refreshDistance && headerRefreshCallback != null && !refreshing) {
            refreshing = true;
            headerRefreshCallback.refreshCallback();
        }
        smoothScrollTo(0);
        return true;
    }

    public void refreshCompleted() {
        refreshing = false;
    }

    /**
     * Picks up a new header height after its content changed.
     */
    public void reMeasureTopViewHeight() {
        requestLayout();
    }

    public void ScrollToTop() {
        smoothScrollTo(0);
    }

    /**
     * True when the header is scrolled away and the tab row is stuck at the top.
     */
    public boolean isTabVisible() {
        return mTopViewHeight > 0 && isTopHidden();
    }

    /**
     * The bar starts transparent without a title; it turns opaque as the header scrolls away and
     * shows the title once the tab row sticks.
     */
    public void setTitleBarAnimation(TitleBarV3 titleBar, String title) {
        this.titleBar = titleBar;
        this.title = title;
        updateTitleBar();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTitleBar();
    }

    private void updateTitleBar() {
        if (titleBar == null) {
            return;
        }
        // The fraction of the header scrolled away is clamped to 0..1, and a negative pull-down
        // scroll counts as 0. Example: a 400 px header scrolled 100 px gives 0.25 and an alpha of
        // 63.
        float fraction = mTopViewHeight <= 0 ? 0 : Math.min(1f, Math.max(0, getScrollY()) / (float) mTopViewHeight);
        int color = getResources().getColor(R.color.titlebar_color_v3);
        titleBar.setBackgroundColor(Color.argb((int) (255 * fraction), Color.red(color), Color.green(color), Color.blue(color)));
        // The title appears only at a fraction of exactly 1, that is once the scroll reaches the
        // header height.
        titleBar.showTitle(fraction >= 1f ? title : "");
    }
}
