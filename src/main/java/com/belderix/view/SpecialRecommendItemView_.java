/*
 * Builds a SpecialRecommendItemView whose children come from view_item_special_recommend. Each
 * constructor first runs the parent constructor, which sets the background and click handling,
 * then registers this instance with its own OnViewChangedNotifier. onFinishInflate inflates the
 * layout once and notifies, which makes onViewChanged fill the three inherited view fields. The
 * build methods call onFinishInflate right away for views made in code.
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

public final class SpecialRecommendItemView_ extends SpecialRecommendItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation so later onFinishInflate calls do not add the layout's children a
     * second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SpecialRecommendItemView_(Context context) {
        super(context);
        init_();
    }

    public SpecialRecommendItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SpecialRecommendItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate directly because a view made with new is not inflated by the
     * framework.
     */
    public static SpecialRecommendItemView build(Context context) {
        SpecialRecommendItemView_ instance = new SpecialRecommendItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates into this view as the root, so the lookups in onViewChanged search the
            // children just added.
            inflate(getContext(), R.layout.view_item_special_recommend, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier swap limits the static registration to this instance and restores whichever
        // notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static SpecialRecommendItemView build(Context context, AttributeSet attrs) {
        SpecialRecommendItemView_ instance = new SpecialRecommendItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SpecialRecommendItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SpecialRecommendItemView_ instance = new SpecialRecommendItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the fields that setData writes to; an id missing from the layout would leave its
        // field null.
        coverView = (ImageView) hasViews.internalFindViewById(R.id.coverView);
        typeView = (TextView) hasViews.internalFindViewById(R.id.typeView);
        titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
    }

}
