/*
 * Extends LessonIntroTeacherView so the dialog_lesson_teacher layout is inflated into it exactly
 * once, its header, name and desc fields are bound, and a click on the close view calls close().
 * Constructors register the instance on its own OnViewChangedNotifier. onFinishInflate inflates
 * the layout and fires that notifier, which runs onViewChanged. Instances should come from a build
 * factory, which calls onFinishInflate itself, so setData finds its fields already assigned.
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

public final class LessonIntroTeacherView_
    extends LessonIntroTeacherView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation. build calls onFinishInflate directly and the framework
     * may also call it after XML inflation; without this flag the layout's children would be added
     * twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LessonIntroTeacherView_(Context context) {
        super(context);
        init_();
    }

    public LessonIntroTeacherView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LessonIntroTeacherView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static LessonIntroTeacherView build(Context context) {
        LessonIntroTeacherView_ instance = new LessonIntroTeacherView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_lesson_teacher, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only long enough to register the listener on it, then puts
        // back whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null when the id is absent, which leaves the matching field null or, for close,
     * skips the listener.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static LessonIntroTeacherView build(Context context, AttributeSet attrs) {
        LessonIntroTeacherView_ instance = new LessonIntroTeacherView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LessonIntroTeacherView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LessonIntroTeacherView_ instance = new LessonIntroTeacherView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        header = ((ImageView) hasViews.internalFindViewById(R.id.header));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        desc = ((TextView) hasViews.internalFindViewById(R.id.desc));
        // The click listener is attached only when the layout has a view with id close. If it has
        // none, no click handling is set and no error is raised.
        View view_close = hasViews.internalFindViewById(R.id.close);
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    close();
                }
            });
        }
    }

}
