/*
 * A subclass that inflates view_stock_pool_item into itself and finds the five text views by id,
 * so setData can fill them. Callers get instances through the static build methods, which call
 * onFinishInflate directly, or from XML by this class name. No further setup runs after binding
 * because the superclass sets its size and click in the constructor. Instances must be inflated
 * before setData is called, since until then the text view fields are null.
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

public final class StockPoolItemView_
        extends StockPoolItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate so the layout is inflated and bound only once, even if the
     * method is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StockPoolItemView_(Context context) {
        super(context);
        init_();
    }

    public StockPoolItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StockPoolItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static StockPoolItemView build(Context context) {
        StockPoolItemView_ instance = new StockPoolItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation adds the layout's views after the children the superclass sets up in its
        // constructor. The superclass has none of its own, so setItemBg sees only these.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_stock_pool_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's own notifier, registers this view with it, and restores the previous
     * notifier, so other views under construction keep theirs.
     */
    private void init_() {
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

    public static StockPoolItemView build(Context context, AttributeSet attrs) {
        StockPoolItemView_ instance = new StockPoolItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StockPoolItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StockPoolItemView_ instance = new StockPoolItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field stays null if the layout lacks a view with that id, and setData would then
        // fail on it.
        stockName = (TextView) hasViews.internalFindViewById(R.id.stockName);
        stockCode = (TextView) hasViews.internalFindViewById(R.id.stockCode);
        curPrice = (TextView) hasViews.internalFindViewById(R.id.curPrice);
        changeRate = (TextView) hasViews.internalFindViewById(R.id.changeRate);
        volumeRatioRanking = (TextView) hasViews.internalFindViewById(R.id.volumeRatioRanking);
    }

}
