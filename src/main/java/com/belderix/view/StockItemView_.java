/*
 * Binds StockItemView to the stock_list_item_view layout: constructors register the instance with
 * its own notifier, onFinishInflate inflates the layout once and notifies it, and onViewChanged
 * fills the name, code, curPrice and riseRatio fields. The build factories call onFinishInflate
 * themselves for rows created in code, so the returned row can take setData at once.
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

public final class StockItemView_
        extends StockItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the row twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StockItemView_(Context context) {
        super(context);
        init_();
    }

    public StockItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StockItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static StockItemView build(Context context) {
        StockItemView_ instance = new StockItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.stock_list_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this notifier in just long enough to register the instance, then restores whatever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of another type fails at the caller's assignment.
        return (T) findViewById(id);
    }

    public static StockItemView build(Context context, AttributeSet attrs) {
        StockItemView_ instance = new StockItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StockItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StockItemView_ instance = new StockItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No listeners are attached here; the row's click handler is set in the parent
        // constructor. An id missing from the layout leaves its field null, and setData would then
        // fail on it.
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        code = ((TextView) hasViews.internalFindViewById(R.id.code));
        curPrice = ((TextView) hasViews.internalFindViewById(R.id.curPrice));
        riseRatio = ((TextView) hasViews.internalFindViewById(R.id.riseRatio));
    }
}
