/*
 * Subclass of SampleStockItemView that inflates the sample_stock_item layout into itself and fills
 * the parent's eight TextView fields from it. Each constructor registers the instance as a
 * listener on its own OnViewChangedNotifier. The first onFinishInflate call inflates the layout
 * and fires that notifier, which calls onViewChanged to look up each child by id. The static build
 * methods construct the view and call onFinishInflate at once, so the fields are set before the
 * caller gets it; when the view is inflated from XML, the framework makes that call instead.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SampleStockItemView_ extends SampleStockItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the fields bound only on the first
     * call; a second pass would add another copy of the layout as children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SampleStockItemView_(Context context) {
        super(context);
        init_();
    }

    public SampleStockItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SampleStockItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SampleStockItemView build(Context context) {
        SampleStockItemView_ instance = new SampleStockItemView_(context);
        // A view constructed in code never receives onFinishInflate from a layout inflater, so
        // without this call the TextView fields would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.sample_stock_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Briefly makes this instance's notifier the static current one so
     * registerOnViewChangedListener attaches to it, then puts back the previous notifier so other
     * views under construction are not affected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static SampleStockItemView build(Context context, AttributeSet attrs) {
        SampleStockItemView_ instance = new SampleStockItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SampleStockItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SampleStockItemView_ instance = new SampleStockItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes a TextView under that id; if the id is absent from the layout, the
        // field is left null.
        tvStockName = (TextView) hasViews.internalFindViewById(R.id.tvStockName);
        tvStockNum = (TextView) hasViews.internalFindViewById(R.id.tvStockNum);
        tvStockRise = (TextView) hasViews.internalFindViewById(R.id.tvStockRise);
        tvStockPrice = (TextView) hasViews.internalFindViewById(R.id.tvStockPrice);
        tvStockTotleMoney = (TextView) hasViews.internalFindViewById(R.id.tvStockTotleMoney);
        tvStockTotleCount = (TextView) hasViews.internalFindViewById(R.id.tvStockTotleCount);
        tvStockBelong = (TextView) hasViews.internalFindViewById(R.id.tvStockBelong);
        tvStockType = (TextView) hasViews.internalFindViewById(R.id.tvStockType);
    }

}
