/*
 * Concrete subclass that inflates the stock sort layout into itself, binds zxgTabView and
 * listView, and then calls initViews. Each constructor registers the instance with its own
 * view-change notifier. onFinishInflate inflates once and fires that notifier, which runs
 * onViewChanged. The build methods call onFinishInflate themselves, so instances created in code
 * are fully set up before setData is used.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockSortView_
    extends StockSortView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that a repeated onFinishInflate call does not add the layout a
     * second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StockSortView_(Context context) {
        super(context);
        init_();
    }

    public StockSortView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StockSortView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static StockSortView build(Context context) {
        StockSortView_ instance_ = new StockSortView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.stock_sort_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration call, then restores the
        // notifier that was current before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static StockSortView build(Context context, AttributeSet attrs) {
        StockSortView_ instance_ = new StockSortView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static StockSortView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StockSortView_ instance_ = new StockSortView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        zxgTabView = ((ZXGTabView) hasViews.internalFindViewById(R.id.zxgTabView));
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        // initViews runs only after both fields are assigned, because it configures the tab view
        // and the list.
        initViews();
    }

}
