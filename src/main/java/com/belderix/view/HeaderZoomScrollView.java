/*
 * Scroll view that enlarges its first content child while the user drags down at the top, then
 * animates it back on release. On touch down, dispatchTouchEvent records the header's measured
 * size and the finger position. On move it passes half the downward drag to setHeaderZoom, and on
 * up or cancel it calls reSetHeader. setHeaderZoom changes the header's width, height and left
 * margin through its MarginLayoutParams. reSetHeader animates the added height back to zero, and
 * isScaling blocks new gestures while it runs. The header's layout params must be
 * MarginLayoutParams or the casts throw.
 */
package com.belderix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class HeaderZoomScrollView extends ScrollView {
    /**
     * True while the restore animation's value is nonzero; touch handling is skipped then, so a
     * new gesture does not read a half-restored size.
     */
    private boolean isScaling = false;

    public HeaderZoomScrollView(Context context) {
        this(context, null);
    }

    public HeaderZoomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mScreenHeightPixels = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The header is the first child of the scroll view's single child; if either level is
        // empty, mHeaderView stays null and all zoom handling is off.
        if (getChildCount() > 0 && ((ViewGroup)getChildAt(0)).getChildCount() > 0) {
            mHeaderView = ((ViewGroup)getChildAt(0)).getChildAt(0);
        }
    }


    // starting mHeaderView's Height
    private float mHeaderHeight;
    // starting mHeaderView's Width
    private float mHeaderWidth;
    // max extend height when finger pull down and spring back to during pull
    private float mHeaderExtendHeight;
    /**
     * Width divided by height at touch down, used to grow the width in step with the height.
     */
    private float mHeaderRatio;

    private View mHeaderView;

    private float downY;
    private int downScrollY;

    private int mHeaderLeftMargin; // Temporarily considered to have only left shift
    private float mScreenHeightPixels;
    private int mTouchSlop;

    private boolean isHeaderZoomViewNull() {
        return mHeaderView == null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The scroll view handles the event first, so normal scrolling carries on and the zoom
        // logic only adds to it.
        boolean result = super.dispatchTouchEvent(event);
        if (!isHeaderZoomViewNull()) {
            if (!isScaling) {
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        downScrollY = getScrollY();
                        mHeaderWidth = mHeaderView.getMeasuredWidth();
                        mHeaderHeight = mHeaderView.getMeasuredHeight();
                        mHeaderRatio = mHeaderWidth / mHeaderHeight;
                        mHeaderLeftMargin = ((ViewGroup.MarginLayoutParams) mHeaderView.getLayoutParams()).leftMargin;
                        // The extend height starts equal to the header's own height, so damping in
                        // setHeaderZoom begins once the added height passes that.
                        mHeaderExtendHeight = mHeaderHeight;
                        // Returning true for the down event keeps the later move and up events
                        // coming even when no child consumed the down.
                        result = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float y = event.getY() - downY;
                        // Upward drags and drags within the touch slop are ignored.
                        if (y < 0 || y <= mTouchSlop)
                            break;
                        // Subtracting the scroll offset at touch down means a gesture that started
                        // scrolled down must first cover that distance before any zoom.
                        y = y - downScrollY;
                        // Zoom applies only when the view cannot scroll further up, and at half
                        // the finger distance, e.g. a 300 px net drag adds 150 px.
                        if (!ViewCompat.canScrollVertically(this,-1))
                            setHeaderZoom(y / 2);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Up and cancel fall through into default after starting the restore.
                        reSetHeader();
                    default:
                        break;
                }
            }
        }
        return result;
    }


    /**
     * restore HeaderView
     */
    private void reSetHeader() {
        // The added height is the current measured height minus the height recorded at touch down;
        // zero means there is nothing to restore.
        final float distance = mHeaderView.getMeasuredHeight() - mHeaderHeight;
        if (distance != 0) {
            // Duration scales with growth relative to the extend height: 100 px added to a 200 px
            // header gives 150 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0).setDuration((long) (300 * distance / mHeaderExtendHeight)); // default 300ms
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    isScaling = (value != 0.0);
                    // The value falls from 1 to 0, so the added height shrinks linearly from
                    // distance to zero.
                    setHeaderZoom(distance * value);
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Zoom mHeaderView Using MarginLayoutparams
     * marginLeft = -x/2;
     *
     * @param y
     */
    private void setHeaderZoom(float y) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mHeaderView.getLayoutParams();
        // resist scaling
        if (y > mHeaderExtendHeight) {
            double c = mHeaderExtendHeight;
            // d is the larger of four thirds of the screen height and this view's height, minus
            // the starting header height.
            double d = Math.max(mScreenHeightPixels * 4/3, getHeight()) - mHeaderHeight;
            // exaggerated Extend = (1 - 100^(-x / slope)) * intercept
            //                           which  -  mapping  -   target
            // slope: d
            // intercept: c
            double x = Math.max(0.0f, (y - mHeaderHeight) * 0.5f);
            double Extend = (1.0f - Math.pow(100.0f, -x / d)) * c;
            y = mHeaderHeight + (float) Math.min(Extend, x);
        }

        // Width grows by the height increase times the aspect ratio. The left margin shifts by
        // half that growth, so the header widens equally on both sides.
        float x = y * mHeaderRatio;
        mlp.width = (int) (mHeaderWidth + x);
        mlp.height = (int) (mHeaderHeight + y);
        mlp.leftMargin = mHeaderLeftMargin + (int) (-x / 2f);
        mHeaderView.setLayoutParams(mlp);
    }
}
