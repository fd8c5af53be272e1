/*
 * Inflates R.layout.finance_compare_item into a FinanceCompareView and assigns its four @ViewById
 * fields, which FinanceCompareView.setData needs. Registration with the instance's notifier
 * happens in each constructor, and the first onFinishInflate attaches the layout and fires that
 * notifier. After binding, onViewChanged only assigns the four fields and calls nothing else.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.chart.CompareBarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinanceCompareView_ extends FinanceCompareView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the compare layout is attached only on the first onFinishInflate call for this
     * instance.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Holds only this card's listener, so firing it after inflation binds this card's fields
     * alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FinanceCompareView_(Context context) {
        super(context);
        init_();
    }

    public FinanceCompareView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FinanceCompareView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Runs inflation straight after construction, so the card is returned with its fields bound
     * and ready for setData.
     */
    public static FinanceCompareView build(Context context) {
        FinanceCompareView_ instance = new FinanceCompareView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.finance_compare_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static notifier is replaced only for the registration and then restored, so building
     * this card inside another view's setup leaves that view's notifier as it was.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches only this card's children; the cast to the caller's field type is unchecked.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static FinanceCompareView build(Context context, AttributeSet attrs) {
        FinanceCompareView_ instance = new FinanceCompareView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FinanceCompareView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FinanceCompareView_ instance = new FinanceCompareView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        desTitle = (TextView) hasViews.internalFindViewById(R.id.desTitle);
        desContent = (TextView) hasViews.internalFindViewById(R.id.desContent);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        compareBarView = (CompareBarView) hasViews.internalFindViewById(R.id.compareBarView);
    }

}
