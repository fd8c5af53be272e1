/*
 * Subclass that inflates stock_analysis_item into a StockAnalysisItemView and binds its content
 * and time fields by id. Each constructor registers the instance with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged. The build
 * methods call onFinishInflate right away, so setData can be used on the returned view.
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

public final class StockAnalysisItemView_ extends StockAnalysisItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures that inflating and binding happen once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StockAnalysisItemView_(Context context) {
        super(context);
        init_();
    }

    public StockAnalysisItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StockAnalysisItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static StockAnalysisItemView build(Context context) {
        StockAnalysisItemView_ instance = new StockAnalysisItemView_(context);
        // A view made in code gets no onFinishInflate from an inflater, so without this call
        // content and time would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.stock_analysis_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Replaces the static notifier only long enough for registerOnViewChangedListener to attach
     * this view to its own notifier, then restores the previous one.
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

    public static StockAnalysisItemView build(Context context, AttributeSet attrs) {
        StockAnalysisItemView_ instance = new StockAnalysisItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StockAnalysisItemView build(Context context, AttributeSet attrs,
                                              int defStyleAttr) {
        StockAnalysisItemView_ instance = new StockAnalysisItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the matching field null, and setData would then fail on it.
        content = (TextView) hasViews.internalFindViewById(R.id.content);
        time = (TextView) hasViews.internalFindViewById(R.id.time);
    }

}
