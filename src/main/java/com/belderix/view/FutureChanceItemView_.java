/*
 * Subclass that builds FutureChanceItemView in two phases. Each constructor registers the instance
 * as a listener on its own notifier. onFinishInflate inflates the row layout once and notifies
 * listeners, which runs onViewChanged to bind the four child views and call initViews. The static
 * build factories call onFinishInflate directly, so views created in code are inflated the same
 * way as views inflated from XML.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FutureChanceItemView_
    extends FutureChanceItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when both a build factory and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FutureChanceItemView_(Context context) {
        super(context);
        init_();
    }

    public FutureChanceItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FutureChanceItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static FutureChanceItemView build(Context context) {
        FutureChanceItemView_ instance = new FutureChanceItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_future_chance, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current. The instance's own
        // notifier is therefore swapped in for the call, and the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller asking for the wrong view type gets a
        // ClassCastException at its own assignment rather than here.
        return ((T) findViewById(id));
    }

    public static FutureChanceItemView build(Context context, AttributeSet attrs) {
        FutureChanceItemView_ instance = new FutureChanceItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FutureChanceItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FutureChanceItemView_ instance = new FutureChanceItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are assigned before initViews runs, since initViews and later setData
        // use them.
        expectTimeView = hasViews.internalFindViewById(R.id.expectTimeView);
        titleView = hasViews.internalFindViewById(R.id.titleView);
        relateIndustryContainerView = hasViews.internalFindViewById(R.id.relateIndustryContainerView);
        publishTime = hasViews.internalFindViewById(R.id.publishTime);
        initViews();
    }

}
