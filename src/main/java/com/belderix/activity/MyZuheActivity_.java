/*
 * Subclass that binds MyZuheActivity's views and runs its setup. During onCreate this activity's
 * own notifier is made current so that init_ registers against it. The previous notifier is put
 * back once the superclass is created, and then the layout is set. Every setContentView overload
 * fires onViewChanged, which fills the title bar, pager and tool strip fields by id before calling
 * setupViews.
 */
package com.belderix.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.view.MainTopToolsNewView;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyZuheActivity_
    extends MyZuheActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, which is why this swap
        // surrounds it and is undone after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.titlebar_toors_viewpager);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, only the first back press (key code 4) is turned into
        // onBackPressed. The superclass still handles the key afterwards.
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == 4) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so T is whatever the caller assigns to, and a mismatch only
        // surfaces at the use site.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields must be set before setupViews, which reads the title bar, tool strip
        // and pager.
        titleBar = (TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.belderix_viewpaper);
        toolsView = (MainTopToolsNewView) hasViews.internalFindViewById(R.id.belderix_main_top_tools);
        setupViews();
    }

}
