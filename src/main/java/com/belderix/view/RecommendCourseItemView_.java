/*
 * Subclass of RecommendCourseItemView that adds the item_recommend_course layout as its own
 * children and binds them to the parent's view fields. Each constructor registers the instance
 * with its private OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that
 * notifier, which calls back onViewChanged to fill the fields by looking each child up by id. The
 * static build methods construct an instance and call onFinishInflate at once, so views made in
 * code come back with their fields bound; views from XML reach onFinishInflate through the
 * framework.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.droidsonroids.gif.GifImageView;

public final class RecommendCourseItemView_
    extends RecommendCourseItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls do not add the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendCourseItemView_(Context context) {
        super(context);
        init_();
    }

    public RecommendCourseItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecommendCourseItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static RecommendCourseItemView build(Context context) {
        RecommendCourseItemView_ instance = new RecommendCourseItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout must be attached before the notification, because onViewChanged finds the
            // children by id and would get null otherwise.
            inflate(getContext(), R.layout.item_recommend_course, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches the listener to
        // it, then puts back the previous one so setup elsewhere is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static RecommendCourseItemView build(Context context, AttributeSet attrs) {
        RecommendCourseItemView_ instance = new RecommendCourseItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecommendCourseItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecommendCourseItemView_ instance = new RecommendCourseItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumpsView = ((ImageView) hasViews.internalFindViewById(R.id.thumpsView));
        typeView = ((TextView) hasViews.internalFindViewById(R.id.typeView));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        descView = ((TextView) hasViews.internalFindViewById(R.id.descView));
        timeView = ((TextView) hasViews.internalFindViewById(R.id.timeView));
        statusView = ((LinearLayout) hasViews.internalFindViewById(R.id.statusView));
        titleBg = ((GifImageView) hasViews.internalFindViewById(R.id.titleBg));
    }

}
