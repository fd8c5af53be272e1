/*
 * Extends LessonIntroView so the dialog_lesson layout is inflated into it once, its desc field is
 * bound, and the close view's click is routed to close(). Each constructor registers the instance
 * on a notifier of its own. The first onFinishInflate inflates the layout and fires that notifier,
 * which calls onViewChanged. The build factories call onFinishInflate right after construction, so
 * a view made in code is ready for setData as soon as it is returned.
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

public final class LessonIntroView_
    extends LessonIntroView
    implements HasViews, OnViewChangedListener
{

    /**
     * Flipped on the first onFinishInflate; later calls only reach super.onFinishInflate and do
     * not inflate or bind again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LessonIntroView_(Context context) {
        super(context);
        init_();
    }

    public LessonIntroView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LessonIntroView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static LessonIntroView build(Context context) {
        LessonIntroView_ instance = new LessonIntroView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_lesson, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this view's own notifier, because it is made current just for this
        // call and the previous one is restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The generic result is an unchecked cast, so a type mismatch surfaces as ClassCastException
     * where onViewChanged casts it.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static LessonIntroView build(Context context, AttributeSet attrs) {
        LessonIntroView_ instance = new LessonIntroView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LessonIntroView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LessonIntroView_ instance = new LessonIntroView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        desc = ((TextView) hasViews.internalFindViewById(R.id.desc));
        // A missing close view is tolerated: desc is still bound and the click listener is simply
        // not set.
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
