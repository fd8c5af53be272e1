/*
 * Subclass that inflates view_item_live_course into the row and binds its six view fields by id.
 * Instances made in code come from build, which constructs and then calls onFinishInflate; for XML
 * inflation the framework makes that call. The constructor registers the row with its own
 * notifier, and inflation fires it to fill the fields, so setData must not run before
 * onFinishInflate. Click handling is set up by the parent class, not here.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.droidsonroids.gif.GifImageView;

public final class LiveCourseItemView_ extends LiveCourseItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate call from adding the layout's children again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LiveCourseItemView_(Context context) {
        super(context);
        init_();
    }

    public LiveCourseItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LiveCourseItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * The explicit onFinishInflate call is what inflates and binds the row; skipping it leaves
     * every field null.
     */
    public static LiveCourseItemView build(Context context) {
        LiveCourseItemView_ instance = new LiveCourseItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_live_course, this);
            // Runs onViewChanged on this row now that the children exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this row's notifier the static current one just to register with it,
        // then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static LiveCourseItemView build(Context context, AttributeSet attrs) {
        LiveCourseItemView_ instance = new LiveCourseItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LiveCourseItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LiveCourseItemView_ instance = new LiveCourseItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lectureHeaderView = (CircleImageView) hasViews.internalFindViewById(R.id.lectureHeaderView);
        timeView = (TextView) hasViews.internalFindViewById(R.id.timeView);
        titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
        typeView = (GifImageView) hasViews.internalFindViewById(R.id.typeView);
        typeTextView = (TextView) hasViews.internalFindViewById(R.id.typeTextView);
        statusView = (ImageButton) hasViews.internalFindViewById(R.id.statusView);
    }

}
