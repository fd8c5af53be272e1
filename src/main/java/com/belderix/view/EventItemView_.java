/*
 * Subclass that inflates R.layout.event_item into the EventItemView, looks up its child views and
 * routes container taps to container(). Each constructor registers the instance with its own
 * notifier. onFinishInflate is reached from build or from the framework after XML inflation; it
 * inflates the layout once and fires that notifier, which runs onViewChanged to fill the fields.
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

public final class EventItemView_ extends EventItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated a second time if onFinishInflate is called more than
     * once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EventItemView_(Context context) {
        super(context);
        init_();
    }

    public EventItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EventItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view built in code gets no such call from a layout
     * inflater; the other build overloads do the same.
     */
    public static EventItemView build(Context context) {
        EventItemView_ instance = new EventItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.event_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier current just long enough to register this listener, then
     * restores the previous one so an outer view still being built keeps its own.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's target type must match the found view, or the
        // assignment throws ClassCastException.
        return ((T) findViewById(id));
    }

    public static EventItemView build(Context context, AttributeSet attrs) {
        EventItemView_ instance = new EventItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static EventItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        EventItemView_ instance = new EventItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = hasViews.internalFindViewById(R.id.title);
        secondTitle = hasViews.internalFindViewById(R.id.secondTitle);
        all = hasViews.internalFindViewById(R.id.all);
        bg = hasViews.internalFindViewById(R.id.bg);
        // An id missing from the layout leaves its field null, and the tap listener is attached
        // only when the container exists.
        View view_container = hasViews.internalFindViewById(R.id.container);
        if (view_container!= null) {
            view_container.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    EventItemView_.this.container();
                }
            });
        }
    }

}
