/*
 * Subclass that inflates preferred_stock_item into itself once, binds the five TextView fields,
 * then calls initView to attach the click listener, all through the AndroidAnnotations notifier.
 * The constructors register the instance on its own notifier. onFinishInflate, reached from XML
 * inflation or from a build factory, performs the inflation and the notification.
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

public final class PreferredStockItemView_ extends PreferredStockItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is reached more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PreferredStockItemView_(Context context) {
        super(context);
        init_();
    }

    public PreferredStockItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PreferredStockItemView_(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * The build factories are how to create this row in code, since only their explicit
     * onFinishInflate call inflates and binds it; calling setData before that would hit unbound
     * fields.
     */
    public static PreferredStockItemView build(Context context) {
        PreferredStockItemView_ instance = new PreferredStockItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PreferredStockItemView build(Context context,
                                               AttributeSet attrs) {
        PreferredStockItemView_ instance = new PreferredStockItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PreferredStockItemView build(Context context,
                                               AttributeSet attrs, int defStyleAttr) {
        PreferredStockItemView_ instance = new PreferredStockItemView_(context, attrs,
                defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.preferred_stock_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Switches to this instance's notifier only for registration, then restores the previous
        // static notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller asks for.
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvStockName = (TextView)hasViews.internalFindViewById(R.id.tvStockName);
        tvStockCode = (TextView)hasViews.internalFindViewById(R.id.tvStockCode);
        tvStockChoosePrice = (TextView)hasViews.internalFindViewById(R.id.tvStockChoosePrice);
        tvStockIncrease = (TextView)hasViews.internalFindViewById(R.id.tvStockIncrease);
        tvStockChooseDate = (TextView)hasViews.internalFindViewById(R.id.tvStockChooseDate);

        // Runs after all five fields are set, so the listener is attached to a fully bound row.
        initView();
    }
}
