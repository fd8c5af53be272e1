/*
 * Hooks BindPhoneActivity up to its layout through a view-change notifier. onCreate makes this
 * activity's notifier the current one around super.onCreate so that registration lands on it,
 * restores the previous one and then sets bind_phone_activity. Each setContentView overload then
 * notifies listeners, which runs onViewChanged.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.belderix.view.BorderTextView;
import com.belderix.view.v3.TitleBarV3;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the phone and code fields and their two buttons, then calls initViews.
 */
public final class BindPhoneActivity_
    extends BindPhoneActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's listeners; the static replaceNotifier call decides which notifier new
     * registrations go to.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers on whatever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before setContentView keeps activities created later
        // from registering on this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.bind_phone_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a view of the wrong type fails
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        etPhoneNum = ((EditText) hasViews.internalFindViewById(R.id.etPhoneNum));
        etCode = ((EditText) hasViews.internalFindViewById(R.id.etCode));
        next = ((TextView) hasViews.internalFindViewById(R.id.next));
        tvGetCode = ((BorderTextView) hasViews.internalFindViewById(R.id.tvGetCode));
        {
            // Looked up again rather than using tvGetCode, and skipped if the layout lacks the id.
            View view = hasViews.internalFindViewById(R.id.tvGetCode);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvGetCode();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.next);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        next();
                    }
                });
            }
        }
        // Runs only after every field and listener is set, so initViews may use them all.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change rebinds all fields and calls initViews again.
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
