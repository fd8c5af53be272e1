/*
 * Makes WeekGoldStockItemView inflate item_week_gold_stock into itself on its first
 * onFinishInflate. Its own notifier then calls onViewChanged, which binds the cover image, title,
 * time and divider views and runs initView to attach the row's click listener. Constructors
 * register the listener through init_. The build factories call onFinishInflate directly, so rows
 * made in code are bound before setData or setLineVisible, both of which dereference these fields.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WeekGoldStockItemView_
    extends WeekGoldStockItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures inflation and binding happen once, however many times onFinishInflate is called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WeekGoldStockItemView_(Context context) {
        super(context);
        init_();
    }

    public WeekGoldStockItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public WeekGoldStockItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static WeekGoldStockItemView build(Context context) {
        WeekGoldStockItemView_ instance = new WeekGoldStockItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_week_gold_stock, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's notifier while it sits in the static slot; the
        // previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view found under that id.
        return ((T) findViewById(id));
    }

    public static WeekGoldStockItemView build(Context context, AttributeSet attrs) {
        WeekGoldStockItemView_ instance = new WeekGoldStockItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static WeekGoldStockItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        WeekGoldStockItemView_ instance = new WeekGoldStockItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumpsView = ((ImageView) hasViews.internalFindViewById(R.id.thumpsView));
        descView = ((TextView) hasViews.internalFindViewById(R.id.descView));
        timeView = ((TextView) hasViews.internalFindViewById(R.id.timeView));
        line = ((View) hasViews.internalFindViewById(R.id.line));
        // Called after all four fields are assigned, so the click listener is set on a fully bound
        // row.
        initView();
    }

}
