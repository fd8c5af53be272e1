/*
 * A subclass that inflates business_sort_view into itself, finds the tab header and list by id,
 * and then runs initViews. It is created through a build method or from XML by this class name.
 * The static build methods call onFinishInflate themselves because no layout inflater does it for
 * them.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockListView_
        extends StockListView
        implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate so the layout is inflated and bound only once, even if the
     * method is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StockListView_(Context context) {
        super(context);
        init_();
    }

    public StockListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StockListView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static StockListView build(Context context) {
        StockListView_ instance = new StockListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.business_sort_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's own notifier, registers this view with it, and restores the
        // previous notifier, so other views under construction keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static StockListView build(Context context, AttributeSet attrs) {
        StockListView_ instance = new StockListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StockListView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StockListView_ instance = new StockListView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before initViews, which uses them straight away.
        zxgTabView = (ZXGTabView) hasViews.internalFindViewById(R.id.zxgTabView);
        listView = (com.belderix.view.v3.StockListView) hasViews.internalFindViewById(R.id.listView);
        initViews();
    }

}
