/*
 * Scrolls its own content with scrollTo, between minScrollY and the header height, instead of
 * moving its children. onMeasure makes the content taller than the layout, and onLayout records
 * the header height. onInterceptTouchEvent decides when a vertical drag belongs to the layout
 * rather than to the page. onTouchEvent, fling and computeScroll then move the content. Subclasses
 * can allow a pull past the top through minScrollY and onDragEnd.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.belderix.R;

/**
 * Header, tab row and pager stacked vertically (ids id_stickynavlayout_topview, _indicator and
 * _viewpager). Dragging up first scrolls the header away until the tab row sticks at the top; the
 * page then scrolls its own list. Dragging down pulls the header back once the page's list is at
 * its top.
 */
public class StickyNavLayout extends LinearLayout {

    /**
     * Each of these is null when its id is absent; a null header counts as height 0.
     */
    protected View mTop;
    protected View mNav;
    protected View mViewPager;
    /**
     * The largest scroll offset, refreshed on every layout.
     */
    protected int mTopViewHeight;

    private boolean canScroll = true;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private float mLastX, mLastY;
    /**
     * Set once a drag in this layout has started; cleared by endDrag and on each ACTION_DOWN seen
     * by onInterceptTouchEvent.
     */
    private boolean mDragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNavLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.id_stickynavlayout_topview);
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header and the tab row keep their full heights even when the header is taller than
        // the layout.
        int unlimited = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, unlimited);
        // The pager fills the screen below the stuck tab row, so the layout is taller than itself
        // by the header height, which is the scroll range.
        if (mViewPager != null && mViewPager.getVisibility() != GONE) {
            int navHeight = mNav == null || mNav.getVisibility() == GONE ? 0 : mNav.getMeasuredHeight();
            // Example: a layout 1920 pixels high with a 120-pixel tab row gives a pager 1800
            // pixels high. The children are measured again only when that height has changed.
            int pagerHeight = MeasureSpec.getSize(heightMeasureSpec) - navHeight;
            if (mViewPager.getLayoutParams().height != pagerHeight) {
                mViewPager.getLayoutParams().height = pagerHeight;
                super.onMeasure(widthMeasureSpec, unlimited);
            }
        }
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mTopViewHeight = mTop == null ? 0 : mTop.getMeasuredHeight();
        // If the header got shorter, the scroll is pulled back. Example: scrollY 600 with a header
        // now 400 high scrolls to 400.
        if (getScrollY() > mTopViewHeight) {
            scrollTo(0, mTopViewHeight);
        }
    }

    /**
     * With false the layout stops scrolling and shows the header again.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        if (!canScroll) {
            // The running fling is stopped first; otherwise computeScroll would scroll the layout
            // again.
            mScroller.abortAnimation();
            scrollTo(0, 0);
        }
    }

    /**
     * Lowest scroll position; below 0 the header is being pulled down.
     */
    protected int minScrollY() {
        return 0;
    }

    /**
     * Called when a drag ends; returns true when it took care of the release itself.
     */
    protected boolean onDragEnd() {
        return false;
    }

    /**
     * True once the tab row has reached the top.
     */
    protected boolean isTopHidden() {
        return getScrollY() >= mTopViewHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                mDragging = false;
                // A new gesture stops any fling, so a touch catches the moving content.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                // Only a move past the touch slop that is more vertical than horizontal counts,
                // which leaves sideways swipes to the pager.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(x - mLastX)) {
                    // Up is taken while the header still shows; down is taken only when the layout
                    // is scrolled and the page's list has nothing above. Example: dy -30, dx 5,
                    // slop 16 and scrollY 100 under a 400-pixel header intercept the drag.
                    boolean up = dy < 0 && !isTopHidden();
                    boolean down = dy > 0 && getScrollY() > minScrollY() && pageAtTop();
                    if (up || down) {
                        mDragging = true;
                        // Resetting mLastY here keeps the slop distance out of the first scroll
                        // step in onTouchEvent.
                        mLastY = y;
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without scrolling, the layout handles touches as a plain LinearLayout.
        if (!canScroll) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastY = y;
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                // A finger moving up (negative dy) raises scrollY by the same amount, and the
                // scrollTo override keeps the result in range.
                if (mDragging) {
                    // A pulled-down header follows the finger at half speed.
                    scrollBy(0, (int) (getScrollY() < 0 ? -dy / 2 : -dy));
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the system maximum.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                // The velocity is negated because a finger moving up has a negative velocity but
                // must raise scrollY. A fling runs only when onDragEnd did not handle the release
                // and the speed passes the system minimum.
                if (!onDragEnd() && Math.abs(velocityY) > mMinimumVelocity) {
                    fling(-velocityY);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                // On cancel no fling starts, and the answer from onDragEnd is ignored.
                onDragEnd();
                endDrag();
                break;
        }
        return true;
    }

    private void endDrag() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public void fling(int velocityY) {
        // The fling stays between 0 and the header height, so it never goes below 0 even when
        // minScrollY allows that.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        invalidate();
    }

    protected void smoothScrollTo(int y) {
        mScroller.abortAnimation();
        // Runs over OverScroller's default duration, and computeScroll applies each step.
        mScroller.startScroll(0, getScrollY(), 0, y - getScrollY());
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll passes this clamp, whether it comes from a drag, a fling or setCanScroll.
        // Example: with a 400-pixel header and minScrollY 0, a request for 520 becomes 400 and a
        // request for -50 becomes 0.
        y = Math.max(minScrollY(), Math.min(y, mTopViewHeight));
        // An unchanged position skips the superclass, so no extra redraw or scroll callback
        // happens.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each step scrolls and asks for another frame until the scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * True when the list of the page on screen is scrolled to its top (or there is no list).
     */
    private boolean pageAtTop() {
        if (!(mViewPager instanceof ViewGroup)) {
            return true;
        }
        ViewGroup pager = (ViewGroup) mViewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen starts where the pager is scrolled to.
            if (page.getLeft() == pager.getScrollX()) {
                // A view with the inner scroll view id inside the page is checked first; otherwise
                // the whole page is searched.
                View inner = page.findViewById(R.id.id_stickynavlayout_innerscrollview);
                return !canScrollUp(inner != null ? inner : page);
            }
        }
        // Also reached while the pager sits between pages and no page lines up exactly.
        return true;
    }

    /**
     * Searches the whole subtree: any visible view that can still scroll toward its top means the
     * page is not at its top. Views that are not visible count as not scrollable, along with their
     * children.
     */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
