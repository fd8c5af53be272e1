/*
 * Subclass that binds MainShequFragment's views and then starts its setup. In onCreate it
 * registers itself with its own OnViewChangedNotifier, which is installed as the current notifier
 * only for the duration of super.onCreate. onCreateView keeps the root view, and onViewCreated
 * fires the notifier, so onViewChanged looks up the four views by id and calls initViews. rootView
 * is cleared in onDestroyView, so internalFindViewById returns null until the next inflation.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.view.FloatButtonView;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainShequFragment_
    extends MainShequFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier around super.onCreate makes the registration below
        // attach to it; restoring the previous notifier afterwards leaves any outer one unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent class supplies no view, the layout is inflated here; attachToRoot is false
        // because the container adds the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.titlebar_toors_viewpager, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until after super.onViewCreated because rootView, which
        // internalFindViewById searches, is only set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields must be assigned before initViews runs, because initViews uses titleBar,
        // toolsView, viewPager and floatButton directly.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.belderix_viewpaper));
        toolsView = ((MainTopToolsNewView) hasViews.internalFindViewById(R.id.belderix_main_top_tools));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        floatButton = ((FloatButtonView) hasViews.internalFindViewById(R.id.ask_create_posts));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null)?null:rootView.findViewById(id);
    }

}
