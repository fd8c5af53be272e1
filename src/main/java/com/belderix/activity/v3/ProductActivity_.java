/*
 * Adds screen wiring to ProductActivity: once product_activity is set, it looks up the title bar
 * parts and the four tab buttons, wires the flash click, then calls initView. In onCreate, the
 * activity's own notifier is current only while registerViewListener adds the activity to it. The
 * layout is set after super.onCreate, and every setContentView overload fires onViewChanged. No
 * intent builder is defined here.
 */
package com.belderix.activity.v3;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the title bar and the four tab buttons and the flash-news click, then calls initView.
 */
public final class ProductActivity_
    extends ProductActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are still null while the base onCreate runs; they are bound only by this call.
        setContentView(R.layout.product_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails with ClassCastException where the
        // caller uses it.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        view_titlebar_title = ((TextView) hasViews.internalFindViewById(R.id.view_titlebar_title));
        view_titleBar_left = ((TextView) hasViews.internalFindViewById(R.id.view_titleBar_left));
        view_titleBar_right = ((TextView) hasViews.internalFindViewById(R.id.view_titleBar_right));
        view_titleBar_flash = ((ImageView) hasViews.internalFindViewById(R.id.view_titleBar_flash));
        view_titlebar_seond_title = ((TextView) hasViews.internalFindViewById(R.id.view_titlebar_seond_title));
        chance = ((Button) hasViews.internalFindViewById(R.id.chance));
        data = ((Button) hasViews.internalFindViewById(R.id.data));
        ai = ((Button) hasViews.internalFindViewById(R.id.ai));
        article = ((Button) hasViews.internalFindViewById(R.id.article));
        {
            // The flash view is looked up again by id rather than read from the field; both are
            // null when the layout lacks it, and then no listener is attached.
            View view = hasViews.internalFindViewById(R.id.view_titleBar_flash);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_titleBar_flash();
                    }
                });
            }
        }
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-binds the fields, re-attaches the flash click and runs initView
        // again.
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
