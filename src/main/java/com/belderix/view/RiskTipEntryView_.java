/*
 * Builds a RiskTipEntryView whose child views come from the risk_tip_entry_view layout. Each
 * constructor registers this instance with its own OnViewChangedNotifier. Inflation happens once,
 * in onFinishInflate, which then notifies the listener so onViewChanged can bind the inherited
 * view fields, attach click handlers and finally call initViews. The static build methods create
 * an instance and run onFinishInflate at once, so views made in code get their children without
 * XML inflation.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RiskTipEntryView_ extends RiskTipEntryView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated at most once, even when both a build method
     * and the framework call it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RiskTipEntryView_(Context context) {
        super(context);
        init_();
    }

    public RiskTipEntryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RiskTipEntryView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view constructed in code skips the framework's onFinishInflate call, so it is invoked here
     * to inflate the children before the view is returned.
     */
    public static RiskTipEntryView build(Context context) {
        RiskTipEntryView_ instance = new RiskTipEntryView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.risk_tip_entry_view, this);
            // Runs onViewChanged with this view as the lookup source; the bound fields stay null
            // until this point.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Super runs on every call, including repeats where inflation is skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches the listener to
        // it. The previous notifier is then restored, which leaves any outer registration as it
        // was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static RiskTipEntryView build(Context context, AttributeSet attrs) {
        RiskTipEntryView_ instance = new RiskTipEntryView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RiskTipEntryView build(Context context, AttributeSet attrs, int defStyleAttr) {
        RiskTipEntryView_ instance = new RiskTipEntryView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        type = (TextView) hasViews.internalFindViewById(R.id.type);
        typeGap = hasViews.internalFindViewById(R.id.typeGap);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        content = (TextView) hasViews.internalFindViewById(R.id.content);
        showAll = (BorderTextView) hasViews.internalFindViewById(R.id.showAll);
        rlTel = (RelativeLayout) hasViews.internalFindViewById(R.id.rlTel);
        touSuTel = (TextView) hasViews.internalFindViewById(R.id.touSuTel);
        // Each listener is attached only when its view exists in the inflated layout, and the
        // click calls the parent's method of the same name.
        if (showAll != null) {
            showAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RiskTipEntryView_.this.showAll();
                }
            });
        }
        if (rlTel != null) {
            rlTel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RiskTipEntryView_.this.rlTel();
                }
            });
        }
        // Called last so initViews sees every bound field and listener.
        initViews();
    }

}
