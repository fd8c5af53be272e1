/*
 * Subclass that inflates view_item_open_account once and binds iconView after inflation. init_
 * registers the instance as a view-changed listener on its own notifier. onFinishInflate inflates
 * the layout and fires that notifier, and onViewChanged then looks up iconView. Until that
 * sequence has run, iconView is null and setData would fail.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenAccountListItemView_ extends OpenAccountListItemView implements HasViews, OnViewChangedListener {

    /**
     * True after the first inflation, so XML inflation followed by another onFinishInflate call
     * does not add the children twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OpenAccountListItemView_(Context context) {
        super(context);
        init_();
    }

    public OpenAccountListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OpenAccountListItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Instances built in code get no onFinishInflate from the framework, so it is invoked here;
     * build, not a bare constructor, returns a ready view.
     */
    public static OpenAccountListItemView build(Context context) {
        OpenAccountListItemView_ instance = new OpenAccountListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_open_account, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration reaches this instance's notifier only because that notifier is made current for
     * the call; the previous notifier is put back afterwards, so other views are untouched.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static OpenAccountListItemView build(Context context, AttributeSet attrs) {
        OpenAccountListItemView_ instance = new OpenAccountListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OpenAccountListItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        OpenAccountListItemView_ instance = new OpenAccountListItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.iconView));
    }
}
