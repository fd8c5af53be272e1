/*
 * Subclass that turns FundamentalAnalysisView into a usable view. On first inflation it loads the
 * fundamental_analysis layout into itself, looks up the two titles and two containers, and wires
 * click listeners to onMyClick. Every constructor registers the instance with its own notifier,
 * and onFinishInflate fires that notifier once. The static build methods create an instance and
 * trigger inflation immediately, because a view made in code never gets onFinishInflate from the
 * framework.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundamentalAnalysisView_ extends FundamentalAnalysisView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier. It calls onViewChanged on this object after the layout is inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FundamentalAnalysisView_(Context context) {
        super(context);
        init_();
    }

    public FundamentalAnalysisView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FundamentalAnalysisView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Creating the instance alone leaves all bound fields null. Calling onFinishInflate here
     * inflates and binds at once, so setData can be used on the result.
     */
    public static FundamentalAnalysisView build(Context context) {
        FundamentalAnalysisView_ instance = new FundamentalAnalysisView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The first call inflates the layout and binds fields. Later calls skip straight to the
        // superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.fundamental_analysis, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps the shared static notifier for this instance's notifier, registers this listener
        // on it, and then restores the previous one, so registration never leaks into another
        // view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Used by onViewChanged for every lookup; it searches this view's own child tree.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static FundamentalAnalysisView build(Context context, AttributeSet attrs) {
        FundamentalAnalysisView_ instance = new FundamentalAnalysisView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FundamentalAnalysisView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FundamentalAnalysisView_ instance =
                new FundamentalAnalysisView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs once, after inflation. It fills the fields that the parent class reads and routes the
     * three clickable views to onMyClick.
     */
    public void onViewChanged(HasViews hasViews) {
        industryAnalysisTitle = (TextView) hasViews.internalFindViewById(R.id.industryAnalysisTitle);
        industryAnalysisContainer = (LinearLayout) hasViews.internalFindViewById(R.id.industryAnalysisContainer);
        stockAnalysisTitle = (TextView) hasViews.internalFindViewById(R.id.stockAnalysisTitle);
        stockAnalysisContainer = (LinearLayout) hasViews.internalFindViewById(R.id.stockAnalysisContainer);
        View view_finAnalysisFolder = hasViews.internalFindViewById(R.id.finAnalysisFolder);
        // A missing view is skipped rather than failing, so a layout without that id simply gets
        // no listener for it.
        if (view_finAnalysisFolder != null) {
            view_finAnalysisFolder.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FundamentalAnalysisView_.this.onMyClick(view);
                }
            });
        }
        if (industryAnalysisTitle != null) {
            industryAnalysisTitle.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FundamentalAnalysisView_.this.onMyClick(view);
                }
            });
        }
        if (stockAnalysisTitle != null) {
            stockAnalysisTitle.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FundamentalAnalysisView_.this.onMyClick(view);
                }
            });
        }
    }

}
