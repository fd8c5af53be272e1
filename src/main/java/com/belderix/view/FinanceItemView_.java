/*
 * A subclass of FinanceItemView that inflates finance_item into itself, binds the title, the
 * second title, the description and both containers, and then runs initView. Construction
 * registers the instance with its own notifier. The first onFinishInflate inflates the layout and
 * fires that notifier, which calls onViewChanged. The build factories create and finish-inflate an
 * instance in one step, so setData can be called on what they return.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinanceItemView_ extends FinanceItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the layout inflate only once even if onFinishInflate is reached again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FinanceItemView_(Context context) {
        super(context);
        init_();
    }

    public FinanceItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FinanceItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static FinanceItemView build(Context context) {
        FinanceItemView_ instance = new FinanceItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.finance_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current notifier, so this instance's notifier is installed for
        // the call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked generic cast; a type mismatch surfaces as ClassCastException at the caller.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static FinanceItemView build(Context context, AttributeSet attrs) {
        FinanceItemView_ instance = new FinanceItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FinanceItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FinanceItemView_ instance = new FinanceItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs once, when the notifier fires after inflation. Missing ids leave fields null.
     */
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        secondTitle = ((TextView) hasViews.internalFindViewById(R.id.secondTitle));
        profitContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.profitContainer));
        desc = ((TextView) hasViews.internalFindViewById(R.id.desc));
        bottomContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.bottomContainer));
        // initView runs only after every field above is assigned, so the inflater exists before
        // setData can be used.
        initView();
    }

}
