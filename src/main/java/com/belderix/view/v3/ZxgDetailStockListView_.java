/*
 * Inflates R.layout.zxg_detail_business_sort_view into a ZxgDetailStockListView, binds its
 * tab_center, tab_right and listView fields, then calls initViews. Each constructor registers this
 * view with its own private notifier. The first onFinishInflate inflates the children and fires
 * that notifier, which calls onViewChanged to bind the fields. The build factories are for views
 * made in code: they call onFinishInflate themselves before returning.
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

public final class ZxgDetailStockListView_
        extends ZxgDetailStockListView
        implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and binding happen once even if onFinishInflate runs twice, for example from
     * build and again from the framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Owned by this instance; its only listener is this view, added in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ZxgDetailStockListView_(Context context) {
        super(context);
        init_();
    }

    public ZxgDetailStockListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ZxgDetailStockListView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view made with new gets no framework onFinishInflate call, so it is called here to fill
     * the fields before the caller uses them.
     */
    public static ZxgDetailStockListView build(Context context) {
        ZxgDetailStockListView_ instance = new ZxgDetailStockListView_(context);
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
        // registerOnViewChangedListener adds to whichever notifier is current, so this one is
        // swapped in and the previous one is restored, leaving outer listeners unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged to reach children through HasViews; findViewById gives null for an
        // id missing from the layout.
        return findViewById(id);
    }

    public static ZxgDetailStockListView build(Context context, AttributeSet attrs) {
        ZxgDetailStockListView_ instance = new ZxgDetailStockListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ZxgDetailStockListView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ZxgDetailStockListView_ instance = new ZxgDetailStockListView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after inflate in onFinishInflate, so the children exist; initViews depends on
        // these three fields being set first.
        tab_center = ((TextView) hasViews.internalFindViewById(R.id.tab_center));
        tab_right = ((TextView) hasViews.internalFindViewById(R.id.tab_right));
        listView = ((StockListView) hasViews.internalFindViewById(R.id.id_stickynavlayout_innerscrollview));
        initViews();
    }
}
