/*
 * Subclass of AgreementActivity that binds the WebView and triggers page loading. onCreate
 * registers this activity on its own notifier while super.onCreate runs, then sets the layout. The
 * resulting notification runs onViewChanged, which assigns webView and then calls
 * loadAgreementPage.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgreementActivity_ extends AgreementActivity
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
        // Our notifier stays current only for the duration of super.onCreate, so only this
        // activity's registration lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, but notifications go through the
        // notifier field, so onViewChanged still fires.
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // The assignment must precede loadAgreementPage, because configureWebView dereferences
        // webView right away.
        webView = (WebView)hasViews.internalFindViewById(R.id.agreement_context);
        loadAgreementPage();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each overload notifies, so a new content view rebinds webView and reloads the page.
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
