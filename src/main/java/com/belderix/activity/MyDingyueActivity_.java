/*
 * Wires MyDingyueActivity to the activity_my_dingyue layout in the same way. onCreate registers
 * this activity with its own OnViewChangedNotifier, sets the layout, and every setContentView
 * overload then notifies. onViewChanged assigns seven view fields by id and calls initViews;
 * unlike the collection screen, it attaches no listeners.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.view.MainTopToolsView;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyDingyueActivity_
    extends MyDingyueActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped back after the parent's onCreate, so only this
        // activity's listener is tied to viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the override below, so binding and
        // initViews happen during onCreate.
        setContentView(R.layout.activity_my_dingyue);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * A field whose id is missing from the layout is left null; initViews runs only after all
     * seven lookups.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        errorNetworkView = ((View) hasViews.internalFindViewById(R.id.error_network));
        refreshList = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.refresh_list));
        errorServicesView = ((View) hasViews.internalFindViewById(R.id.error_services));
        mainTopToolsView = ((MainTopToolsView) hasViews.internalFindViewById(R.id.belderix_main_top_tools));
        countTitleText = ((TextView) hasViews.internalFindViewById(R.id.my_dingyue_count_title));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        countText = ((TextView) hasViews.internalFindViewById(R.id.my_dingyue_count_txt));
        initViews();
    }

}
