/*
 * Subclass that binds MainTouguFragment's title bar, pager and tab strip by id once the view
 * exists, then calls initViews. It registers with its own OnViewChangedNotifier during onCreate,
 * keeps the inflated root view for id lookups, and fires the notifier from onViewCreated. Clearing
 * rootView in onDestroyView makes later lookups return null until the view is created again.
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

public final class MainTouguFragment_
    extends MainTouguFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only around super.onCreate, so the registration
        // attaches to it and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout when the parent class returns no view; attachToRoot
        // is false because the container attaches the returned view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.titlebar_toors_viewpager, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come after the view exists, because onViewChanged searches rootView, which is
        // set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference keeps internalFindViewById from returning views of a destroyed
        // layout.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The three fields are assigned before initViews, which calls methods on each of them
        // directly.
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.belderix_viewpaper));
        toolsView = ((MainTopToolsNewView) hasViews.internalFindViewById(R.id.belderix_main_top_tools));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null)?null:rootView.findViewById(id);
    }

}
