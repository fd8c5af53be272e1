/*
 * The pool is itself the Runnable posted on the view's message queue. run calls loadData and
 * reposts itself after intervalMillis, giving one chain of calls per pool. It also listens for
 * detach, which ends the chain and unregisters the listener.
 */
package com.belderix.utils.refresh;

import android.view.View;

/**
 * Asks a data source to load again at a fixed interval while a view is on screen: polling starts
 * with startRefresh() and stops when the view is detached from its window.
 */
public class RefreshPool implements Runnable, View.OnAttachStateChangeListener {
    private final View view;
    private final IRefreshAbility ability;
    private final long intervalMillis;

    public RefreshPool(View view, IRefreshAbility ability, long intervalMillis) {
        this.view = view;
        this.ability = ability;
        this.intervalMillis = intervalMillis;
    }

    /** Loads now, then again every interval. */
    public void startRefresh() {
        // Removing first keeps a second startRefresh from starting a second chain or adding the
        // listener twice.
        view.removeCallbacks(this);
        view.removeOnAttachStateChangeListener(this);
        view.addOnAttachStateChangeListener(this);
        view.post(this);
    }

    public void stopRefresh() {
        view.removeCallbacks(this);
    }

    @Override
    public void run() {
        ability.loadData();
        view.postDelayed(this, intervalMillis);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        stopRefresh();
        view.removeOnAttachStateChangeListener(this);
    }
}
