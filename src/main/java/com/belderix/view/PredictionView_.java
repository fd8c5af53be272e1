/*
 * Subclass that inflates prediction_view into itself once, then binds the four @ViewById fields
 * and runs initView through the AndroidAnnotations notifier. Each constructor registers the
 * instance as a listener on its own notifier. onFinishInflate does the inflation and the
 * notification, either when the framework finishes inflating the view from XML or when a build
 * factory calls it directly for views created in code.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PredictionView_ extends PredictionView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, since onFinishInflate can be reached both from
     * build and from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PredictionView_(Context context) {
        super(context);
        init_();
    }

    public PredictionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PredictionView_(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Views created in code never get onFinishInflate from the framework, so the factories call it
     * themselves to inflate and bind before returning.
     */
    public static PredictionView build(Context context) {
        PredictionView_ instance = new PredictionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PredictionView build(Context context,
                                       AttributeSet attrs) {
        PredictionView_ instance = new PredictionView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PredictionView build(Context context,
                                       AttributeSet attrs, int defStyleAttr) {
        PredictionView_ instance = new PredictionView_(context, attrs,
                defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.prediction_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is switched to this instance's only for the registration call and
        // restored afterwards. The listener therefore lands on onViewChangedNotifier_ and any
        // notifier already in place is kept.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view that has this id.
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        epsExpect = (TextView)hasViews.internalFindViewById(R.id.epsExpect);
        expParent = (RelativeLayout)hasViews.internalFindViewById(R.id.expParent);
        expContent = (LinearLayout)hasViews.internalFindViewById(R.id.expContent);
        expEmpty = (TextView)hasViews.internalFindViewById(R.id.expEmpty);

        // initView runs only after all four fields are assigned, because it writes to epsExpect.
        initView();
    }
}
