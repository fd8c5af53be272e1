/*
 * A subclass of DataMinView that fills itself with the view_data_min layout once and then binds
 * stockName. init_ registers this object as a listener on its own notifier. onFinishInflate
 * inflates the layout and fires that notifier, which calls onViewChanged to look up the child
 * views. The build factories construct an instance and call onFinishInflate themselves, so
 * instances made in code end up inflated like ones made from XML.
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

public final class DataMinView_ extends DataMinView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from both build and the
     * framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DataMinView_(Context context) {
        super(context);
        init_();
    }

    public DataMinView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DataMinView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DataMinView build(Context context) {
        DataMinView_ instance = new DataMinView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_data_min, this);
            // Fired only after inflation, so the lookups in onViewChanged can find the children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the static current one only while registering, so the
        // listener goes to it. The previous notifier is then restored for other views being set
        // up.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked; a wrong target type fails with ClassCastException at the caller's
     * assignment.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static DataMinView build(Context context, AttributeSet attrs) {
        DataMinView_ instance = new DataMinView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DataMinView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DataMinView_ instance = new DataMinView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // Gets null if the inflated layout has no view with this id.
        stockName = ((TextView) hasViews.internalFindViewById(R.id.stockName));
    }

}
