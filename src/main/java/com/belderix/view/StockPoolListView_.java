/*
 * Concrete subclass that inflates the stock pool layout into itself and binds the annotated child
 * fields and click handling. Each constructor registers the instance with its own view-change
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which calls
 * onViewChanged to look up stockContainer and showAll and to route clicks on the label to
 * showAll(). The static build methods create an instance and call onFinishInflate directly, so
 * views made in code get the same setup as views inflated from layout XML.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockPoolListView_
    extends StockPoolListView
    implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated a second time if onFinishInflate runs more than once,
     * for example once from build and again later.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StockPoolListView_(Context context) {
        super(context);
        init_();
    }

    public StockPoolListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StockPoolListView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static StockPoolListView build(Context context) {
        StockPoolListView_ instance_ = new StockPoolListView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_stock_pool_list, this);
            // Triggers onViewChanged on this instance, which fills the child view fields; setData
            // must not be called before this point.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one only for the registration below, so the
        // listener attaches to it, then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static StockPoolListView build(Context context, AttributeSet attrs) {
        StockPoolListView_ instance_ = new StockPoolListView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static StockPoolListView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StockPoolListView_ instance_ = new StockPoolListView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.stockContainer));
        showAll = ((TextView) hasViews.internalFindViewById(R.id.showAll));
        // The click listener is attached only when the lookup found the label in the inflated
        // layout.
        if (showAll != null) {
            showAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockPoolListView_.this.showAll();
                }
            });
        }
    }

}
