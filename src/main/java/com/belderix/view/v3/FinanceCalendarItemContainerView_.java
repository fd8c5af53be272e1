/*
 * Inflates R.layout.finance_calendar_container_item into a FinanceCalendarItemContainerView and
 * fills its itemTime and llContent fields, after which setData can be used. Registration with a
 * private notifier happens in every constructor; inflation fires that notifier, which calls back
 * into onViewChanged. No initViews step follows the binding, as the parent class declares none.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinanceCalendarItemContainerView_ extends FinanceCalendarItemContainerView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation happen at most once per instance, even if onFinishInflate runs both from
     * build and from the framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Carries only this view's listener, so firing it binds this instance's fields and no other
     * view's.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FinanceCalendarItemContainerView_(Context context) {
        super(context);
        init_();
    }

    public FinanceCalendarItemContainerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FinanceCalendarItemContainerView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Constructs the view and runs onFinishInflate at once, so the returned container already has
     * itemTime and llContent bound and is ready for setData.
     */
    public static FinanceCalendarItemContainerView build(Context context) {
        FinanceCalendarItemContainerView_ instance = new FinanceCalendarItemContainerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.finance_calendar_container_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Installs this instance's notifier for the registration call only and then restores the
     * previous static notifier, so containers built while another view is being set up do not take
     * over that view's notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks the id up among this view's own descendants; the result is cast unchecked to whatever
     * type the caller assigns it to.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static FinanceCalendarItemContainerView build(Context context, AttributeSet attrs) {
        FinanceCalendarItemContainerView_ instance = new FinanceCalendarItemContainerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FinanceCalendarItemContainerView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FinanceCalendarItemContainerView_ instance = new FinanceCalendarItemContainerView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs once, right after the layout is attached, and leaves both fields non-null if the layout
     * contains both ids.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        itemTime = (TextView) hasViews.internalFindViewById(R.id.itemTime);
        llContent = (LinearLayout) hasViews.internalFindViewById(R.id.llContent);
    }

}
