/*
 * Extends LessonChosenView so that the view_lesson_chosen layout is inflated into it once and its
 * five child-view fields are bound from that layout. Each constructor registers the instance as a
 * listener on its own OnViewChangedNotifier. onFinishInflate then inflates the layout and fires
 * that notifier, which calls onViewChanged to look up coverIv, iconIv, tagView, titleTv and
 * maskView. The build factories construct an instance and call onFinishInflate themselves, because
 * a view made in code gets no framework call to it.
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

public final class LessonChosenView_
    extends LessonChosenView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls from the framework after XML inflation or
     * from build skip re-inflating the layout and rebinding the fields.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LessonChosenView_(Context context) {
        super(context);
        init_();
    }

    public LessonChosenView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LessonChosenView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static LessonChosenView build(Context context) {
        LessonChosenView_ instance = new LessonChosenView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_lesson_chosen, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier makes this view's notifier the current one and returns the one it
        // displaced. The registration below therefore lands on this view's own notifier, and
        // restoring the previous one afterwards leaves the shared current notifier as any
        // enclosing code set it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast to whatever type the caller expects. It returns null when no descendant has
     * the id, and a view of the wrong type fails with ClassCastException at the caller's cast.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static LessonChosenView build(Context context, AttributeSet attrs) {
        LessonChosenView_ instance = new LessonChosenView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LessonChosenView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LessonChosenView_ instance = new LessonChosenView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        coverIv = ((ImageView) hasViews.internalFindViewById(R.id.coverIv));
        iconIv = ((ImageView) hasViews.internalFindViewById(R.id.iconIv));
        tagView = ((TextView) hasViews.internalFindViewById(R.id.tagView));
        titleTv = ((TextView) hasViews.internalFindViewById(R.id.titleTv));
        maskView = hasViews.internalFindViewById(R.id.maskView);
    }

}
