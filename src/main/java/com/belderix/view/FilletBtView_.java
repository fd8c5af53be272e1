/*
 * A subclass of FilletBtView with the same construction and build pattern as the other view
 * subclasses, but it inflates no layout and binds no views. init_ swaps its notifier in and
 * straight back out without registering a listener. onFinishInflate only sets the flag and fires
 * that notifier the first time, then defers to the superclass. The build factories construct an
 * instance and call onFinishInflate.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilletBtView_ extends FilletBtView
        implements HasViews {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FilletBtView_(Context context) {
        super(context);
        init_();
    }

    public FilletBtView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FilletBtView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static FilletBtView build(Context context) {
        FilletBtView_ instance = new FilletBtView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        // On later calls only the superclass's onFinishInflate runs.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked; a mismatched target type throws ClassCastException where the result
     * is assigned.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static FilletBtView build(Context context, AttributeSet attrs) {
        FilletBtView_ instance = new FilletBtView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FilletBtView build(Context context, AttributeSet attrs, int defStyle) {
        FilletBtView_ instance = new FilletBtView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

}
