/*
 * Subclass that binds MainZuheFragment's title bar, tab strip and pager by id and then runs
 * initViews. It registers with its own OnViewChangedNotifier inside onCreate, keeps the root view
 * from onCreateView, and fires the notifier in onViewCreated. After onDestroyView clears rootView,
 * internalFindViewById returns null until a new view is created.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainZuheFragment_
    extends MainZuheFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while super.onCreate runs, so the registration
        // goes to it and the outer notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating the layout when the parent class gives no view; attachToRoot
            // is false because the container adds it.
            rootView = inflater.inflate(R.layout.titlebar_toors_viewpager, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after super.onViewCreated, once rootView is set and can be searched
        // by id.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes id lookups return null instead of views from the destroyed
        // layout.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are set before initViews, which uses titleBar, toolsView and viewPager directly.
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        toolsView = ((MainTopToolsNewView) hasViews.internalFindViewById(R.id.belderix_main_top_tools));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.belderix_viewpaper));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null)?null:rootView.findViewById(id);
    }

}
