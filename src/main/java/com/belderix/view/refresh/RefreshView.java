/*
 * Abstract view that keeps calling loadData on a Handler while it is refreshing. startRefresh
 * posts task. Until the view is first seen shown, task polls every 100 ms. After that, each run
 * loads data only if the view is visible and the screen is on, then reposts itself after
 * delayMillis. Detaching from the window removes the pending task and ends the loop.
 */
package com.belderix.view.refresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.base.control.SingleControl;
import com.belderix.utils.ScreenUtil;

public abstract class RefreshView extends View {

    protected SingleControl mControl;

    /**
     * Bound to the looper of the thread that builds the view, so task runs on that thread.
     */
    private Handler mHandler = new Handler();
    private boolean isRefreshing;
    /**
     * Records whether the view has been seen shown since startRefresh; this is separate from
     * View.isShown().
     */
    private boolean isShown;
    private long delayMillis = 2000;
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            if (isShown) {
                if (isShown() && ScreenUtil.isScreenOn()) {
                    loadData();
                }
                // The task reschedules itself only while isRefreshing is set. stopRefresh clears
                // it and removes the pending post.
                if (isRefreshing) {
                    mHandler.postDelayed(this, delayMillis);
                }
            } else {
                // Until the view is first shown, the task only polls and skips loadData.
                isShown = isShown();
                mHandler.postDelayed(this, 100);
            }
        }
    };

    public RefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSingleControl(SingleControl control) {
        mControl = control;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void startRefresh() {
        // The control must be set before starting. This check throws even when a refresh is
        // already running.
        if (mControl == null) {
            throw new NullPointerException("please init mControl firstly!");
        }
        // The guard stops a second copy of task from being posted, which would double the load
        // rate.
        if (!isRefreshing) {
            isRefreshing = true;
            isShown = isShown();
            mHandler.post(task);
        }
    }

    private void stopRefresh() {
        if (isRefreshing) {
            mHandler.removeCallbacks(task);
            isRefreshing = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRefresh();
    }

    public abstract void loadData();
}
