/*
 * Inflates the topic card's layout into the view itself and fills the parent's view fields from
 * it. Each constructor registers this object with the view's own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to look
 * up each child by id through internalFindViewById. The static build methods call onFinishInflate
 * at once, so a card made in code is ready for setData as soon as it is returned.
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

public final class RecommendTopicItemView_ extends RecommendTopicItemView implements HasViews, OnViewChangedListener {


    /**
     * Set on the first onFinishInflate, so any later call skips inflating and binding the children
     * again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendTopicItemView_(Context context) {
        super(context);
        init_();
    }

    public RecommendTopicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecommendTopicItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A plain constructor call does not inflate, so build is the way to get a card whose child
     * fields are set.
     */
    public static RecommendTopicItemView build(Context context) {
        RecommendTopicItemView_ instance = new RecommendTopicItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The layout is inflated before the notifier fires, so the ids looked up in onViewChanged
        // already exist as children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_recommend_topic, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one only while the listener registers, then
        // restores the previous one. The registration therefore lands on this view's notifier
        // alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    public static RecommendTopicItemView build(Context context, AttributeSet attrs) {
        RecommendTopicItemView_ instance = new RecommendTopicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecommendTopicItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecommendTopicItemView_ instance = new RecommendTopicItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }


    /**
     * Runs once, after inflation. findViewById returns null for an id missing from the layout, and
     * that field then stays null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        bgView = (ImageView) hasViews.internalFindViewById(R.id.bgView);
        titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
        desc1View = (TextView) hasViews.internalFindViewById(R.id.desc1View);
        desc2View = (TextView) hasViews.internalFindViewById(R.id.desc2View);
    }
}
