/*
 * Subclass of AboutUsActivity that wires views and click handlers once the layout is set. onCreate
 * installs this instance's notifier and registers itself as the listener while super.onCreate
 * runs, then restores the previous notifier and sets the layout. Each setContentView overload then
 * fires onViewChanged, which binds versionCodeView, attaches the welcome and update click
 * handlers, and finally calls initViews.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_ extends AboutUsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerViewChangedListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The listener registration below attaches to whichever notifier is current. Swapping ours
        // in first ties this activity to its own notifier, and restoring the old one afterwards
        // keeps later registrations off it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // The cast is unchecked. A view of the wrong type shows up as a ClassCastException at the
        // caller's explicit cast, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        versionCodeView = (TextView)hasViews.internalFindViewById(R.id.about_us_version_code);
        View view = hasViews.internalFindViewById(R.id.about_us_welcome);
        // A layout without this id simply gets no handler instead of throwing a
        // NullPointerException.
        if(view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    showWelcome();
                }
            });
        }
        view = hasViews.internalFindViewById(R.id.about_us_update);
        if(view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    checkUpdate();
                }
            });
        }
        // initViews runs last so it sees versionCodeView already assigned.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the content view rebinds the views
        // and reruns initViews.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }
}
