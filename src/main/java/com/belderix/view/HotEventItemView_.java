/*
 * Subclass of HotEventItemView that inflates view_hot_event_item into itself and binds its
 * @ViewById fields. Each constructor registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate then inflates once and notifies, which runs onViewChanged to look up every child
 * by id. The build factories construct the view and call onFinishInflate directly, so rows made in
 * code have bound views before setData. Rows inflated from XML reach the same path through the
 * inflater's own onFinishInflate call.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotEventItemView_ extends HotEventItemView
        implements HasViews, OnViewChangedListener {

    /**
     * A second onFinishInflate call skips inflation and binding once this is set.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public HotEventItemView_(final Context context) {
        super(context);
        init_();
    }

    public HotEventItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HotEventItemView_(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static HotEventItemView build(final Context context) {
        final HotEventItemView_ instance = new HotEventItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), com.belderix.R.layout.view_hot_event_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only for the registration, then restores the previous one.
        // This puts the listener on onViewChangedNotifier_ and leaves whatever notifier was
        // current untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Unchecked cast: a wrong target type only fails where the result is assigned.
        return (T) findViewById(id);
    }

    public static HotEventItemView build(final Context context, final AttributeSet attrs) {
        final HotEventItemView_ instance = new HotEventItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HotEventItemView build(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        final HotEventItemView_ instance = new HotEventItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation; an id missing from the layout leaves its field null.
        colorRegion = (LinearLayout) hasViews.internalFindViewById(R.id.colorRegion);
        plateName = (TextView) hasViews.internalFindViewById(R.id.plateName);
        plateRate = (TextView) hasViews.internalFindViewById(R.id.plateRate);
        titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
        descView = (TextView) hasViews.internalFindViewById(R.id.descView);
        timeView = (TextView) hasViews.internalFindViewById(R.id.timeView);
        relateStocks = (FlexboxLayout) hasViews.internalFindViewById(R.id.relateStocks);
    }
}
