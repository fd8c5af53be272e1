/*
 * Subclass that inflates market_analysis into the view exactly once and offers build factories for
 * creating it in code. Constructors run init_, and build calls onFinishInflate by hand because no
 * XML inflater will. alreadyInflated_ stops a later framework call from inflating the layout a
 * second time.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketAnalysisView_ extends MarketAnalysisView implements HasViews {

    /**
     * Set on the first onFinishInflate; guards against adding the layout's children twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MarketAnalysisView_(Context context) {
        super(context);
        init_();
    }

    public MarketAnalysisView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MarketAnalysisView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Views created in code are never finished by an inflater, so onFinishInflate is called here
     * to load the layout before the caller uses the view.
     */
    public static MarketAnalysisView build(Context context) {
        MarketAnalysisView_ instance = new MarketAnalysisView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.market_analysis, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this instance's notifier in and restores the previous one at once; no listener is
     * registered in between, so notifying binds nothing.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MarketAnalysisView build(Context context, AttributeSet attrs) {
        MarketAnalysisView_ instance = new MarketAnalysisView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MarketAnalysisView build(Context context, AttributeSet attrs, int defStyleAttr) {
        MarketAnalysisView_ instance = new MarketAnalysisView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

}
