/*
 * Subclass that binds NewsDetailActivity's views and clicks and then starts it. onCreate registers
 * this activity on its own notifier around the superclass creation and then sets the layout. Each
 * setContentView overload fires onViewChanged. There the error views and the list are looked up by
 * id, and the recommend and share layouts get click listeners that call onRecommendClick and
 * onShareClick. initViews runs last.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsDetailActivity_
    extends NewsDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current during init_ ensures the registration reaches it. The
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_news_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast whose type comes from the assignment target. This lets the two error
        // views be assigned as plain View without a cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        errorServicesView = hasViews.internalFindViewById(R.id.error_services);
        errorNetworkView = hasViews.internalFindViewById(R.id.error_network);
        listView = (PullToRefreshListView) hasViews.internalFindViewById(R.id.refresh_list);
        {
            View view = hasViews.internalFindViewById(R.id.new_detail_recommend_layout);
            // A layout without this id simply gets no listener. The same holds for the share
            // layout below.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRecommendClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.new_detail_share_layout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShareClick();
                    }
                });
            }
        }
        // Must come after the lookups, since initViews hands listView and both error views to
        // NetErrorUtils and configures the list.
        initViews();
    }

}
