/*
 * Subclass of AnswerActivity that binds contentEditText and titleBar and then runs initViews.
 * onCreate registers this activity on a private notifier during super.onCreate and then sets the
 * layout. That notification calls onViewChanged.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belderix.R;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnswerActivity_ extends AnswerActivity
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
        // The private notifier is current only while super.onCreate runs, so the registration
        // below attaches here and not to a shared notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_answer);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Both fields must be set before initViews, which calls titleBar.setTitleBarClickListener
        // and would otherwise throw.
        contentEditText = (EditText)hasViews.internalFindViewById(R.id.activity_answer_context);
        titleBar = (TitleBar)hasViews.internalFindViewById(R.id.belderix_titleBar);
        // initViews may call finish() when qid is 0, but the binding above has already completed.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so replacing the content rebinds the fields and
        // reruns initViews, which re-reads the extras.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        // Same notification path as the layout-id overload.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }
}
