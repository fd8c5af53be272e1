/*
 * Binds click handlers for four filter choices onto the activity_combination_filter layout.
 * onCreate makes this activity's notifier current while it registers itself and runs the parent's
 * onCreate, then restores the previous notifier and sets the layout. Every setContentView overload
 * then fires the notifier, which calls onViewChanged to look up the four views and attach
 * listeners that call selectFilterType0 to selectFilterType3.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires the four filter choices to their click handlers; launch this subclass, not the parent.
 */
public final class CombinationFilterActivity_
    extends CombinationFilterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier, during
     * onCreate, hear about content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, so this must run after replaceNotifier in
        // onCreate and not before it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The current notifier is static state, so it is put back before the layout is set and
        // later creations register with their own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, and this call reaches onViewChanged
        // through the override below.
        setContentView(R.layout.activity_combination_filter);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is not checked here, so a view of another class shows up as a
        // ClassCastException where the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view = hasViews.internalFindViewById(R.id.selectFilterType0);
        // A view missing from the layout is skipped instead of failing, so that choice just gets
        // no click handler.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectFilterType0();
                }
            });
        }
        view = hasViews.internalFindViewById(R.id.selectFilterType1);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectFilterType1();
                }
            });
        }
        view = hasViews.internalFindViewById(R.id.selectFilterType2);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectFilterType2();
                }
            });
        }
        view = hasViews.internalFindViewById(R.id.selectFilterType3);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectFilterType3();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change runs onViewChanged again, so the listeners are reattached to the new
        // views.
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
