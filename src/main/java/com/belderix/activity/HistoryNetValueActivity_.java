/*
 * Subclass of HistoryNetValueActivity that fills its view fields from the layout and then starts
 * the screen's setup. During onCreate it registers itself as the view-change listener on its own
 * notifier. After the layout is set, the notifier calls onViewChanged, which assigns the title
 * bar, the pull-to-refresh list and the two error views before calling the inherited initViews.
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

public final class HistoryNetValueActivity_
    extends HistoryNetValueActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration attaches this listener to whichever notifier is current, so the
        // own notifier is swapped in around super.onCreate and the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has returned, so the base setup runs before
        // any view exists.
        setContentView(R.layout.activity_title_refresh_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type fails at the caller's assignment, and an
        // id missing from the layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before initViews runs, because initViews reads these fields.
        servicesErrorView = ((View) hasViews.internalFindViewById(R.id.error_services));
        refreshList = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.refresh_list));
        networkErrorView = ((View) hasViews.internalFindViewById(R.id.error_network));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super so the views already exist. Each call to any
        // setContentView variant rebinds the fields and runs initViews again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

}
