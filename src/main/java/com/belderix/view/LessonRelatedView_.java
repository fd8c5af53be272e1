/*
 * Extends LessonRelatedView so the view_lesson_related layout is inflated into it once and
 * coverIv, iconIv, maskView, titleTv and timeTv are bound before setData uses them. Each
 * constructor registers the instance on its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout and fires that notifier, which calls onViewChanged. The build factories call
 * onFinishInflate themselves, because a view constructed in code never receives that call from the
 * framework.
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

public final class LessonRelatedView_
    extends LessonRelatedView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate runs more than once, for example once from
     * build and again from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LessonRelatedView_(Context context) {
        super(context);
        init_();
    }

    public LessonRelatedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LessonRelatedView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static LessonRelatedView build(Context context) {
        LessonRelatedView_ instance = new LessonRelatedView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_lesson_related, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets this view's notifier, made current only for this call; the prior
        // current notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null when the layout has no such id; the unchecked cast means a wrong view type
     * throws at the caller's cast.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static LessonRelatedView build(Context context, AttributeSet attrs) {
        LessonRelatedView_ instance = new LessonRelatedView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LessonRelatedView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LessonRelatedView_ instance = new LessonRelatedView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs once, triggered by the notifier from the first onFinishInflate; any id missing from the
     * layout leaves its field null.
     */
    public void onViewChanged(HasViews hasViews) {
        coverIv = ((ImageView) hasViews.internalFindViewById(R.id.coverIv));
        iconIv = ((ImageView) hasViews.internalFindViewById(R.id.iconIv));
        maskView = hasViews.internalFindViewById(R.id.maskView);
        titleTv = ((TextView) hasViews.internalFindViewById(R.id.titleTv));
        timeTv = ((TextView) hasViews.internalFindViewById(R.id.timeTv));
    }

}
