/*
 * Inflates R.layout.finance_calendar_item into a FinanceCalendarItemView, assigns its four bound
 * fields and then calls initViews to style the tip badge. The base-class constructor runs first
 * and sets the click listener; init_ then registers this instance with its private notifier, and
 * the first onFinishInflate attaches the layout and fires that notifier. Code that creates rows,
 * such as FinanceCalendarItemContainerView.setData, uses build so that setData finds the fields
 * bound.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.BorderTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinanceCalendarItemView_ extends FinanceCalendarItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being attached a second time when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Private to this row, so the binding it triggers never reaches another row built at the same
     * time.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FinanceCalendarItemView_(Context context) {
        super(context);
        init_();
    }

    public FinanceCalendarItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FinanceCalendarItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Finishes inflation and binding right after construction, because a row created in code would
     * otherwise keep null fields.
     */
    public static FinanceCalendarItemView build(Context context) {
        FinanceCalendarItemView_ instance = new FinanceCalendarItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.finance_calendar_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this row's notifier only long enough to register itself, then restores the earlier
     * static notifier so an enclosing container's notifier is unchanged.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches this row's own view tree; the returned view is cast unchecked to the type of the
     * field it is assigned to.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static FinanceCalendarItemView build(Context context, AttributeSet attrs) {
        FinanceCalendarItemView_ instance = new FinanceCalendarItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FinanceCalendarItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FinanceCalendarItemView_ instance = new FinanceCalendarItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * initViews is called only after all four fields are set, since it styles itemTip and would
     * fail if that field were still null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        itemTitle = (TextView) hasViews.internalFindViewById(R.id.itemTitle);
        ratingContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ratingContainer);
        itemContent = (TextView) hasViews.internalFindViewById(R.id.itemContent);
        itemTip = (BorderTextView) hasViews.internalFindViewById(R.id.itemTip);
        initViews();
    }

}
