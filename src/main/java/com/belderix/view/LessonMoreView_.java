/*
 * Extends LessonMoreView so the view_lesson_adv layout is inflated into it once and the six view
 * fields that setData writes to are bound. Constructors register the instance on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout and fires that notifier, which runs
 * onViewChanged to look up each field. The build factories call onFinishInflate immediately, so
 * the returned card can take setData straight away. Click handling needs no wiring here, because
 * the parent constructor already sets the card as its own click listener.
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

public final class LessonMoreView_
    extends LessonMoreView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to one time per instance, even when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LessonMoreView_(Context context) {
        super(context);
        init_();
    }

    public LessonMoreView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LessonMoreView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static LessonMoreView build(Context context) {
        LessonMoreView_ instance = new LessonMoreView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_lesson_adv, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous current notifier is saved and restored, so registering this listener
        // touches only this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Null for an unknown id, and a mismatched view type fails at the cast in onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static LessonMoreView build(Context context, AttributeSet attrs) {
        LessonMoreView_ instance = new LessonMoreView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LessonMoreView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LessonMoreView_ instance = new LessonMoreView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Any of these ids missing from the layout leaves its field null, and setData would then throw
     * NullPointerException on it.
     */
    public void onViewChanged(HasViews hasViews) {
        coverIv = ((ImageView) hasViews.internalFindViewById(R.id.coverIv));
        maskView = hasViews.internalFindViewById(R.id.maskView);
        iconIv = ((ImageView) hasViews.internalFindViewById(R.id.iconIv));
        titleTv = ((TextView) hasViews.internalFindViewById(R.id.titleTv));
        lessonNumTv = ((TextView) hasViews.internalFindViewById(R.id.lessonNumTv));
        contentTv = ((TextView) hasViews.internalFindViewById(R.id.contentTv));
    }

}
