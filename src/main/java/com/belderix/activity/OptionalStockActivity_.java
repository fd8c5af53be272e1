/*
 * Subclass of OptionalStockActivity that binds its view fields and the add-stock click to views in
 * the layout, then runs initViews. onCreate installs its own notifier while init_ and
 * super.onCreate run, restores the previous notifier, and then sets the layout. Each
 * setContentView overload notifies that notifier, which calls onViewChanged to look up the views,
 * attach the click and call initViews. As a result, the views are bound before initViews uses
 * them.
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

public final class OptionalStockActivity_
    extends OptionalStockActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so this activity
        // registers with its own notifier and not with whichever one was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_add_gupiao);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller expects; a wrong type fails where the
        // result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        errorNetworkView = hasViews.internalFindViewById(R.id.error_network);
        errorServicesView = hasViews.internalFindViewById(R.id.error_services);
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        refreshListView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.refresh_list));
        View view = hasViews.internalFindViewById(R.id.my_add_end_add_gupiao);
        // When the layout has no add button, no click handler is set.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAddStockClick();
                }

            }
            );
        }
        // Called last so that every field above is assigned first.
        initViews();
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

}
