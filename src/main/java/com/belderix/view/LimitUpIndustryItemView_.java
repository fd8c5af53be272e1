/*
 * Concrete subclass of LimitUpIndustryItemView that inflates limit_up_percent_item and binds
 * colorBar, title and desc. Each constructor registers this object with its own notifier through
 * init_. onFinishInflate inflates the layout once and fires that notifier, so onViewChanged looks
 * up the three children. The build factories call onFinishInflate themselves, so instances made in
 * code are ready for setData on return. No click wiring happens here; the parent's constructor
 * already sets the row click listener.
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

public final class LimitUpIndustryItemView_ extends LimitUpIndustryItemView implements HasViews, OnViewChangedListener {

    /**
     * Prevents inflating the layout twice if onFinishInflate is called again, for example after a
     * build factory has already run it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LimitUpIndustryItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a fully bound view; a bare constructor leaves the child fields null until
     * onFinishInflate runs.
     */
    public static LimitUpIndustryItemView build(Context context) {
        LimitUpIndustryItemView_ instance_ = new LimitUpIndustryItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // Children are added under this view and then bound before the parent's onFinishInflate
        // runs.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.limit_up_percent_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static LimitUpIndustryItemView build(Context context, AttributeSet attrs) {
        LimitUpIndustryItemView_ instance_ = new LimitUpIndustryItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static LimitUpIndustryItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LimitUpIndustryItemView_ instance_ = new LimitUpIndustryItemView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    public LimitUpIndustryItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public LimitUpIndustryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id in the layout leaves the matching field null, which setData would then fail
        // on.
        colorBar = (View) hasViews.internalFindViewById(R.id.colorBar);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        desc = (TextView) hasViews.internalFindViewById(R.id.desc);
    }
}
