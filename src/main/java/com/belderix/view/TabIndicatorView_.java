/*
 * Subclass that inflates the tab_indicator_view layout into itself and assigns the llContent and
 * indicator views that TabIndicatorView uses. Each constructor registers this view with its own
 * notifier. onFinishInflate then inflates the layout once and makes the notifier call
 * onViewChanged, which finds the children by id. The build factories call onFinishInflate
 * themselves, because no XML inflater finishes a view made in code.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabIndicatorView_ extends TabIndicatorView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TabIndicatorView_(Context context) {
        super(context);
        init_();
    }

    public TabIndicatorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TabIndicatorView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Swaps in this view's notifier only for the registration and then restores the previous
        // one, so the listener goes only to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TabIndicatorView build(Context context) {
        TabIndicatorView_ instance = new TabIndicatorView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TabIndicatorView build(Context context, AttributeSet attrs) {
        TabIndicatorView_ instance = new TabIndicatorView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TabIndicatorView build(Context context, AttributeSet attrs, int defStyleAttr) {
        TabIndicatorView_ instance = new TabIndicatorView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated twice when both a build factory and XML
        // inflation call this.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tab_indicator_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llContent = (LinearLayout) hasViews.internalFindViewById(R.id.llContent);
        indicator = hasViews.internalFindViewById(R.id.indicator);
    }

}
