/*
 * Makes TrendView inflate trend_view into itself on its first onFinishInflate, after which its own
 * notifier calls onViewChanged to bind tabIndicatorView and pieView and then run initView.
 * Constructors only register the listener through init_, and the build factories call
 * onFinishInflate themselves because a view made in code is not finished by an inflater. setData
 * must come after this binding, since it calls straight into tabIndicatorView.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.R;
import com.belderix.view.PieView;
import com.belderix.view.TabIndicatorViewV2;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendView_
    extends TrendView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call from inflating the layout again and rebinding the views.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrendView_(Context context) {
        super(context);
        init_();
    }

    public TrendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TrendView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static TrendView build(Context context) {
        TrendView_ instance = new TrendView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.trend_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this instance's notifier so the registration attaches to it, then
        // restores the previous static notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static TrendView build(Context context, AttributeSet attrs) {
        TrendView_ instance = new TrendView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TrendView build(Context context, AttributeSet attrs, int defStyleAttr) {
        TrendView_ instance = new TrendView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabIndicatorView = ((TabIndicatorViewV2) hasViews.internalFindViewById(R.id.tabIndicatorView));
        pieView = ((PieView) hasViews.internalFindViewById(R.id.pieView));
        // initView dereferences both fields, so a layout lacking either id fails here.
        initView();
    }

}
