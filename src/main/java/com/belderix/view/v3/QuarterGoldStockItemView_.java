/*
 * Binds QuarterGoldStockItemView to item_quarter_gold_stock: construction registers the view with
 * its own notifier, onFinishInflate inflates the layout once and fires it, and onViewChanged looks
 * up the five text views and the dashed line before initViews installs the tap handler. Views
 * obtained from build are bound on return, so setData can be called on them straight away.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.DashLineView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuarterGoldStockItemView_ extends QuarterGoldStockItemView implements HasViews, OnViewChangedListener {

    /**
     * True after the first inflation, so later onFinishInflate calls only reach the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QuarterGoldStockItemView_(Context context) {
        super(context);
        init_();
    }

    public QuarterGoldStockItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public QuarterGoldStockItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * onFinishInflate is called here because no inflater calls it for a view created in code.
     */
    public static QuarterGoldStockItemView build(Context context) {
        QuarterGoldStockItemView_ instance = new QuarterGoldStockItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_quarter_gold_stock, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped only around the registration and then restored, keeping
        // this view's listener off any notifier another view is using.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings ("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller assigns.
        return (T) findViewById(id);
    }

    public static QuarterGoldStockItemView build(Context context, AttributeSet attrs) {
        QuarterGoldStockItemView_ instance = new QuarterGoldStockItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static QuarterGoldStockItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        QuarterGoldStockItemView_ instance = new QuarterGoldStockItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvStockName = ((TextView) hasViews.internalFindViewById(R.id.tvStockName));
        tvStockNum = ((TextView) hasViews.internalFindViewById(R.id.tvStockNum));
        tvStockType = ((TextView) hasViews.internalFindViewById(R.id.tvStockType));
        tvBuyRise = ((TextView) hasViews.internalFindViewById(R.id.tvBuyRise));
        tvInvestigation = ((TextView) hasViews.internalFindViewById(R.id.tvInvestigation));
        line = ((DashLineView) hasViews.internalFindViewById(R.id.line));
        // initViews comes after every lookup, as @AfterViews requires.
        initViews();
    }

}
