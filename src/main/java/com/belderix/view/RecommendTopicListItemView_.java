/*
 * Inflates the list row's layout into the view and fills the inherited icon, title and description
 * fields from it. Each constructor registers this view with its private notifier. The first
 * onFinishInflate inflates the layout and fires the notifier, and onViewChanged then resolves each
 * field by id. Each build overload constructs the row and calls onFinishInflate directly, so rows
 * created in code have their children before setData is called.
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

public final class RecommendTopicListItemView_ extends RecommendTopicListItemView implements HasViews, OnViewChangedListener {


    /**
     * Becomes true after the first inflation, which keeps a second onFinishInflate from adding a
     * duplicate set of children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendTopicListItemView_(Context context) {
        super(context);
        init_();
    }

    public RecommendTopicListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecommendTopicListItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * The row is returned already inflated. A row made with new alone would still have null child
     * fields.
     */
    public static RecommendTopicListItemView build(Context context) {
        RecommendTopicListItemView_ instance = new RecommendTopicListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children must exist before notifyViewChanged, because onViewChanged finds them
            // by id.
            inflate(getContext(), R.layout.view_item_recommend_topic, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped out only for the registration call and then put back, so
        // this listener is tied to this row's own notifier and not to a shared one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    public static RecommendTopicListItemView build(Context context, AttributeSet attrs) {
        RecommendTopicListItemView_ instance = new RecommendTopicListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecommendTopicListItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecommendTopicListItemView_ instance = new RecommendTopicListItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }


    /**
     * Fields left null here, for an id absent from the layout, would make setData fail at the
     * first access.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
        descView = (TextView) hasViews.internalFindViewById(R.id.descView);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.iconView);
    }
}
