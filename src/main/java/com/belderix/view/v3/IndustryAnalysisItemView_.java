/*
 * Subclass that inflates industry_analysis_item into IndustryAnalysisItemView and binds its
 * content, time and ratingContainer fields. Every constructor registers the instance with a
 * private notifier. The first onFinishInflate call inflates the layout and fires that notifier,
 * which runs onViewChanged. FundamentalAnalysisView obtains its industry rows through this class's
 * build method, which triggers inflation immediately, so setData can be called straight after
 * building.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.FolderTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndustryAnalysisItemView_ extends IndustryAnalysisItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation one-time, whether onFinishInflate comes from build or from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IndustryAnalysisItemView_(Context context) {
        super(context);
        init_();
    }

    public IndustryAnalysisItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public IndustryAnalysisItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Used by FundamentalAnalysisView for each industry entry. The fields are ready on return.
     */
    public static IndustryAnalysisItemView build(Context context) {
        IndustryAnalysisItemView_ instance = new IndustryAnalysisItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.industry_analysis_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Points the shared notifier at this instance only while registering, then restores whatever
     * was installed before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static IndustryAnalysisItemView build(Context context, AttributeSet attrs) {
        IndustryAnalysisItemView_ instance = new IndustryAnalysisItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static IndustryAnalysisItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        IndustryAnalysisItemView_ instance =
                new IndustryAnalysisItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * content must be a FolderTextView in the layout for the cast to succeed. ratingContainer must
     * be present, because setData clears it unconditionally.
     */
    public void onViewChanged(HasViews hasViews) {
        content = (FolderTextView) hasViews.internalFindViewById(R.id.content);
        time = (TextView) hasViews.internalFindViewById(R.id.time);
        ratingContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ratingContainer);
    }

}
