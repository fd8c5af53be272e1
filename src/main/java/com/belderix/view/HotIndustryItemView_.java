/*
 * Subclass of HotIndustryItemView that inflates view_item_hot_industry into itself and binds its
 * six @ViewById fields, coverView included, although setData never touches it. The constructors
 * register this view on a private OnViewChangedNotifier. onFinishInflate inflates once and
 * notifies, which runs onViewChanged to look up each child by id. The build factories call
 * onFinishInflate themselves, so views created in code are ready for setData as soon as build
 * returns.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotIndustryItemView_ extends HotIndustryItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls go straight to the superclass without
     * inflating again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public HotIndustryItemView_(final Context context) {
        super(context);
        init_();
    }

    public HotIndustryItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HotIndustryItemView_(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static HotIndustryItemView build(final Context context) {
        final HotIndustryItemView_ instance = new HotIndustryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), com.belderix.R.layout.view_item_hot_industry, this);
            // Must follow inflate: notifying earlier would look up ids not yet in the view tree
            // and bind nulls.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through the static current notifier, so this swaps in the view's own
        // notifier and restores the previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Searches only this view's own subtree.
        return (T) findViewById(id);
    }

    public static HotIndustryItemView build(final Context context, final AttributeSet attrs) {
        final HotIndustryItemView_ instance = new HotIndustryItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HotIndustryItemView build(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        final HotIndustryItemView_ instance = new HotIndustryItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names match the layout ids one to one.
        timeHMView = (TextView) hasViews.internalFindViewById(R.id.timeHMView);
        sourceView = (TextView) hasViews.internalFindViewById(R.id.sourceView);
        timeYMDView = (TextView) hasViews.internalFindViewById(R.id.timeYMDView);
        titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
        contentView = (TextView) hasViews.internalFindViewById(R.id.contentView);
        coverView = (ImageView) hasViews.internalFindViewById(R.id.coverView);
    }
}
