/*
 * Subclass of RecommendStockView that inflates view_recommend_stock into itself once and binds its
 * stockName, stockCode and stockPrice children to the parent's fields. Each constructor registers
 * the instance with its own OnViewChangedNotifier. onFinishInflate inflates the layout and fires
 * that notifier, which calls onViewChanged to look the children up by id. The build methods
 * construct an instance and call onFinishInflate at once, so setData can be used right after
 * build.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendStockView_
    extends RecommendStockView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from adding the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendStockView_(Context context) {
        super(context);
        init_();
    }

    public RecommendStockView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecommendStockView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static RecommendStockView build(Context context) {
        RecommendStockView_ instance = new RecommendStockView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating first lets the id lookups in onViewChanged find the children; without this
            // step the fields stay null and setData on the parent would throw.
            inflate(getContext(), R.layout.view_recommend_stock, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only around the register call and restores the
        // previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static RecommendStockView build(Context context, AttributeSet attrs) {
        RecommendStockView_ instance = new RecommendStockView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecommendStockView build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecommendStockView_ instance = new RecommendStockView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockName = ((TextView) hasViews.internalFindViewById(R.id.stockName));
        stockCode = ((TextView) hasViews.internalFindViewById(R.id.stockCode));
        stockPrice = ((TextView) hasViews.internalFindViewById(R.id.stockPrice));
    }

}
