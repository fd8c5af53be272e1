/*
 * Subclass of MessageListActivity that inflates activity_title_refresh_list and binds the parent's
 * list, title bar and two error views. During onCreate this instance's notifier is made current,
 * so the notification fired by setContentView reaches onViewChanged. onViewChanged assigns the
 * fields by id and then calls initViews, which starts the first data load. Any later
 * setContentView call notifies again, rebinding the fields and repeating initViews, including its
 * load.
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

public final class MessageListActivity_
    extends MessageListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Holding this activity's notifier as current during super.onCreate ensures registrations
        // there target it; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_title_refresh_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both error views must be assigned before initViews, because initViews hands them to
        // NetErrorUtils.
        networkErrorView = hasViews.internalFindViewById(R.id.error_network);
        serviceErrorView = hasViews.internalFindViewById(R.id.error_services);
        listView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.refresh_list));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        // Runs after the lookups; initViews uses listView and titleBar without null checks.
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
