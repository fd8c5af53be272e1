/*
 * A subclass of DeepInterpretationItemView that inflates item_deep_interpretation into itself and
 * binds six children: five TextViews and the divider. Construction registers the instance as a
 * listener on its own notifier. The first onFinishInflate inflates the layout and fires the
 * notifier, which runs onViewChanged. Each build factory pairs a constructor with an
 * onFinishInflate call, so objects made in code are ready to use right away.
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

public final class DeepInterpretationItemView_ extends DeepInterpretationItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the inflate-and-bind step run only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DeepInterpretationItemView_(Context context) {
        super(context);
        init_();
    }

    public DeepInterpretationItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DeepInterpretationItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DeepInterpretationItemView build(Context context) {
        DeepInterpretationItemView_ instance = new DeepInterpretationItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_deep_interpretation, this);
            // Must come after inflate, or every lookup in onViewChanged would get null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener registers with whichever notifier is current, so this one is swapped in for
        // the call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Generic cast with no check; the caller's declared type decides, and a mismatch throws
     * ClassCastException.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static DeepInterpretationItemView build(Context context, AttributeSet attrs) {
        DeepInterpretationItemView_ instance = new DeepInterpretationItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DeepInterpretationItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DeepInterpretationItemView_ instance = new DeepInterpretationItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Called through the notifier once the layout is in place. Any id missing from the layout
     * leaves its field null.
     */
    public void onViewChanged(HasViews hasViews) {
        tvTag = ((TextView) hasViews.internalFindViewById(R.id.tvTag));
        descView = ((TextView) hasViews.internalFindViewById(R.id.descView));
        timeView = ((TextView) hasViews.internalFindViewById(R.id.timeView));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        tvDesc = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        line = hasViews.internalFindViewById(R.id.line);
    }

}
