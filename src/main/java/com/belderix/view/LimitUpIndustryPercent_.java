/*
 * Subclass that inflates limit_up_percent into the card, binds its view fields by id and routes
 * clicks on the more link to more(). The build factories construct an instance and call
 * onFinishInflate themselves, since no XML inflater will; when created from XML the framework
 * makes that call instead. Each constructor registers the instance with its own notifier, and
 * onFinishInflate fires that notifier once the layout is in place, which is what fills the fields,
 * so setData is usable only after this point.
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

public final class LimitUpIndustryPercent_ extends LimitUpIndustryPercent
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LimitUpIndustryPercent_(Context context) {
        super(context);
        init_();
    }

    public LimitUpIndustryPercent_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LimitUpIndustryPercent_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * For cards made in code: the inflate step must run here, or every bound field stays null.
     */
    public static LimitUpIndustryPercent build(Context context) {
        LimitUpIndustryPercent_ instance = new LimitUpIndustryPercent_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children to this view itself, since the root passed is this.
            inflate(getContext(), R.layout.limit_up_percent, this);
            // Runs onViewChanged on this instance to look up the fields now that the children
            // exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier as the static current one, registers with it, and
        // restores the previous one so other registrations are not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up children through this view's own findViewById.
        return (T) findViewById(id);
    }

    public static LimitUpIndustryPercent build(Context context, AttributeSet attrs) {
        LimitUpIndustryPercent_ instance = new LimitUpIndustryPercent_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LimitUpIndustryPercent build(Context context, AttributeSet attrs, int defStyleAttr) {
        LimitUpIndustryPercent_ instance = new LimitUpIndustryPercent_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        secondTitle = (TextView) hasViews.internalFindViewById(R.id.secondTitle);
        more = (TextView) hasViews.internalFindViewById(R.id.more);
        tradePieChartView = (LimitUpPercentPieChartView) hasViews.internalFindViewById(R.id.tradePieChartView);
        itemContainerLeft = (LinearLayout) hasViews.internalFindViewById(R.id.itemContainerLeft);
        itemContainerRight = (LinearLayout) hasViews.internalFindViewById(R.id.itemContainerRight);
        contentView = (RelativeLayout) hasViews.internalFindViewById(R.id.contentView);
        emptyTipView = (TextView) hasViews.internalFindViewById(R.id.emptyTipView);
        // The null check keeps a layout without the more view from failing during binding.
        if (more != null) {
            more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LimitUpIndustryPercent_.this.more();
                }
            });
        }
    }

}
