/*
 * Lets chosen child views keep touch gestures that this ScrollView would otherwise take over.
 * Callers register children with indicatorScrollableChildView. On each intercept check, the raw
 * screen position of the event is tested against each registered child's current on-screen bounds,
 * and a hit stops interception so the event reaches the child.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Set;

public class ScrollConflictCompatView extends ScrollView {

    private final Set<View> mScrollChildViews = new HashSet<>();

    public ScrollConflictCompatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollConflictCompatView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ScrollConflictCompatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isHandledByScrollableChild(ev) ? false : super.onInterceptTouchEvent(ev);
    }

    /**
     * Bounds are recomputed for each event from getLocationOnScreen, so they follow scrolling. For
     * example, a child at screen position (0, 400) sized 1080×300 claims raw Y from 400 up to, but
     * not including, 700.
     */
    private boolean isHandledByScrollableChild(MotionEvent event) {
        for (View mView : mScrollChildViews) {
            int[] location = new int[2];
            mView.getLocationOnScreen(location);
            RectF boundsRectF = new RectF(location[0], location[1], location[0] + mView.getWidth(), location[1] + mView.getHeight());
            if (boundsRectF.contains(event.getRawX(), event.getRawY())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is ignored, and the set makes registering the same view again a no-op.
     */
    public void indicatorScrollableChildView(View mView) {
        if (mView != null) {
            mScrollChildViews.add(mView);
        }
    }

}
