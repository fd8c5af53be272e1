/*
 * Completes KCZxgDetailStockListView's setup. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout into the view once and then notifies
 * that notifier, which calls onViewChanged to bind the three views and run initViews. The static
 * build methods construct an instance and call onFinishInflate themselves, for creation from code
 * rather than XML.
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

public final class KCZxgDetailStockListView_ extends KCZxgDetailStockListView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again after build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public KCZxgDetailStockListView_(Context context) {
        super(context);
        init_();
    }

    public KCZxgDetailStockListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public KCZxgDetailStockListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static KCZxgDetailStockListView build(Context context) {
        KCZxgDetailStockListView_ instance = new KCZxgDetailStockListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.zxg_detail_business_sort_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is swapped in only for registration, then the previous one is
        // restored. As a result, the listener is registered only with this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T at the call site fails with ClassCastException when the result
        // is assigned.
        return (T)findViewById(id);
    }

    public static KCZxgDetailStockListView build(Context context, AttributeSet attrs) {
        KCZxgDetailStockListView_ instance = new KCZxgDetailStockListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static KCZxgDetailStockListView build(Context context, AttributeSet attrs, int defStyle) {
        KCZxgDetailStockListView_ instance = new KCZxgDetailStockListView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // The views are looked up before initViews runs, because initViews reads tab_center and
        // configures listView.
        tab_center = hasViews.internalFindViewById(R.id.tab_center);
        tab_right = hasViews.internalFindViewById(R.id.tab_right);
        listView = hasViews.internalFindViewById(R.id.id_stickynavlayout_innerscrollview);
        initViews();
    }

}
