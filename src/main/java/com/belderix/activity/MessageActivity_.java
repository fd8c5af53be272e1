/*
 * Subclass of MessageActivity that inflates activity_title_refresh_list and fills the parent's
 * view fields from it. onCreate points listener registration at this instance's notifier, then
 * setContentView inflates the layout and notifies. onViewChanged then looks up the refresh list,
 * title bar and two error views by id and only afterwards calls initViews, so initViews sees bound
 * fields. Every setContentView overload repeats the notification, so replacing the content view
 * rebinds the fields and runs initViews again.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageActivity_
    extends MessageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while the parent's onCreate runs, so the
        // registration below and any made inside super.onCreate attach to it; the previous
        // notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means the parent's setup runs before any view exists.
        setContentView(R.layout.activity_title_refresh_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the result
        // is assigned, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshList = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.refresh_list));
        networkErrorView = hasViews.internalFindViewById(R.id.error_network);
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        servicesErrorView = hasViews.internalFindViewById(R.id.error_services);
        // Runs last so that every field above is already assigned.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
