/*
 * Subclass that inflates overall_analysis_item once, binds the four @ViewById fields and routes
 * expandView clicks to the expand toggle. The constructor registers the instance with its
 * notifier, onFinishInflate inflates and notifies, and onViewChanged does the lookups. setData
 * therefore works only after onFinishInflate has run.
 */
package com.belderix.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverallAnalysis_ extends OverallAnalysis implements HasViews, OnViewChangedListener {

    /**
     * Keeps repeated onFinishInflate calls from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OverallAnalysis_(Context context) {
        super(context);
        init_();
    }

    public OverallAnalysis_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OverallAnalysis_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Instances created in code need this explicit onFinishInflate call to load the layout and
     * bind the fields.
     */
    public static OverallAnalysis build(Context context) {
        OverallAnalysis_ instance = new OverallAnalysis_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.overall_analysis_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Only this instance's notifier is current while it registers; the previous notifier is then
     * restored, so no other view's listeners mix in.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast; a wrong expected type surfaces as a ClassCastException where the result is
     * assigned.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static OverallAnalysis build(Context context, AttributeSet attrs) {
        OverallAnalysis_ instance = new OverallAnalysis_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OverallAnalysis build(Context context, AttributeSet attrs, int defStyleAttr) {
        OverallAnalysis_ instance = new OverallAnalysis_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        timeTv = ((TextView) hasViews.internalFindViewById(R.id.timeTv));
        ratingBar = ((AppCompatRatingBar) hasViews.internalFindViewById(R.id.ratingBar));
        expandView = ((ImageView) hasViews.internalFindViewById(R.id.expandView));
        desc = ((TextView) hasViews.internalFindViewById(R.id.desc));
        // The same id serves as both a bound field and the click target; the listener is skipped
        // when no view has that id.
        View view_expandView = hasViews.internalFindViewById(R.id.expandView);
        if (view_expandView != null) {
            view_expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OverallAnalysis_.this.expandView();
                }
            });
        }
    }
}
