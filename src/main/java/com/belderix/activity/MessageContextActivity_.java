/*
 * Subclass of MessageContextActivity that inflates activity_message_context and binds the parent's
 * view fields. onCreate directs listener registration to this instance's notifier and then sets
 * the content view. That notifies onViewChanged, which looks up the body, title and time text
 * views and the title bar by id before calling initTitle. Each setContentView overload notifies
 * again, so a new content view rebinds every field and re-applies the title.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageContextActivity_
    extends MessageContextActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registerViewListener and anything registered
        // during super.onCreate land on it; restoring the old one keeps other activities' setups
        // separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers notifyViewChanged and so the binding below; before it, every view
        // field is null.
        setContentView(R.layout.activity_message_context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contextView = ((TextView) hasViews.internalFindViewById(R.id.mess_cont_context));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.mess_cont_title));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        timeView = ((TextView) hasViews.internalFindViewById(R.id.mess_cont_time));
        // Must follow the lookups, since initTitle dereferences titleBar.
        initTitle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
