/*
 * Subclass that inflates industry_information_item into the row, looks up the title and time views
 * and then runs initView. The constructors register the instance with its own notifier;
 * onFinishInflate inflates once and fires that notifier, which calls onViewChanged to bind the
 * fields. The static build methods call onFinishInflate themselves, because a view built in code
 * is not inflated from XML and would otherwise never reach it.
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

public final class IndustryInformationItemView_ extends IndustryInformationItemView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IndustryInformationItemView_(Context context) {
        super(context);
        init_();
    }

    public IndustryInformationItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public IndustryInformationItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static IndustryInformationItemView build(Context context) {
        IndustryInformationItemView_ instance = new IndustryInformationItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice when onFinishInflate is reached both
        // from XML inflation and from build.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.industry_information_item, this);
            // Runs after inflation so the child views exist when onViewChanged looks them up.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only long enough to register the listener, then
        // restores the previous one so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static IndustryInformationItemView build(Context context, AttributeSet attrs) {
        IndustryInformationItemView_ instance = new IndustryInformationItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static IndustryInformationItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        IndustryInformationItemView_ instance = new IndustryInformationItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        time = (TextView) hasViews.internalFindViewById(R.id.time);
        // initView runs only after both fields are assigned.
        initView();
    }
}
