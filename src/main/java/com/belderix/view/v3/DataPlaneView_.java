/*
 * Inflates R.layout.data_plane into a DataPlaneView, assigns each @ViewById field by id and then
 * runs initViews, as the annotations on DataPlaneView declare. Each constructor registers this
 * instance with its own OnViewChangedNotifier; inflation later fires that notifier, which calls
 * onViewChanged. A view made with a plain constructor is never inflated, because only build and
 * the framework call onFinishInflate.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DataPlaneView_ extends DataPlaneView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so any later call skips inflation and runs only the
     * superclass step, keeping the children from being added twice.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Belongs to this instance alone; notifyViewChanged on it reaches only the listener registered
     * in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DataPlaneView_(Context context) {
        super(context);
        init_();
    }

    public DataPlaneView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DataPlaneView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Views made in code get no onFinishInflate from the framework, so build calls it to inflate
     * and bind the fields before returning the instance.
     */
    public static DataPlaneView build(Context context) {
        DataPlaneView_ instance = new DataPlaneView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children to this LinearLayout, which
            // is what lets the lookups in onViewChanged find them.
            inflate(getContext(), R.layout.data_plane, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * registerOnViewChangedListener adds to whichever notifier is installed statically, so this
     * instance's notifier is swapped in for that one call and the previous one is put back,
     * leaving the notifier of an enclosing view untouched.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static DataPlaneView build(Context context, AttributeSet attrs) {
        DataPlaneView_ instance = new DataPlaneView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DataPlaneView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DataPlaneView_ instance = new DataPlaneView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        conceptPlaneTitle = (TextView) hasViews.internalFindViewById(R.id.conceptPlaneTitle);
        conceptPlaneContainer = (PredicateLayout) hasViews.internalFindViewById(R.id.conceptPlaneContainer);
        expTitle = (TextView) hasViews.internalFindViewById(R.id.expTitle);
        expSubTitle = (TextView) hasViews.internalFindViewById(R.id.expSubTitle);
        expContainer = (LinearLayout) hasViews.internalFindViewById(R.id.expContainer);
        buyRangeDistributeTitle = (TextView) hasViews.internalFindViewById(R.id.buyRangeDistributeTitle);
        buyRangeDisChart = (CombinedView) hasViews.internalFindViewById(R.id.buyRangeDisChart);
        buyRangeDisEmpty = (TextView) hasViews.internalFindViewById(R.id.buyRangeDisEmpty);
        marketPositionTitle = (TextView) hasViews.internalFindViewById(R.id.marketPositionTitle);
        stockPositionView = (StockPositionView) hasViews.internalFindViewById(R.id.stockPositionView);
        initViews();
    }

}
