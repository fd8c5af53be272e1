/*
 * Android view subclass of ProductIndustryItemView that inflates product_industry_item into itself
 * and binds the five @ViewById fields that the parent reads in setData. Each constructor registers
 * the view with its own OnViewChangedNotifier through init_. The first onFinishInflate inflates
 * the layout and fires that notifier so onViewChanged fills the fields; later calls skip straight
 * to the parent. The build methods run onFinishInflate at once, so instances made in code are
 * ready for setData when returned.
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

public final class ProductIndustryItemView_ extends ProductIndustryItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is added only once, even though build calls
     * onFinishInflate and the framework may call it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductIndustryItemView_(Context context) {
        super(context);
        init_();
    }

    public ProductIndustryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProductIndustryItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * For creation in code: onFinishInflate here inflates the layout and binds the fields before
     * the view is handed back.
     */
    public static ProductIndustryItemView build(Context context) {
        ProductIndustryItemView_ instance = new ProductIndustryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.product_industry_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped for this instance's notifier only while registering, so
        // this view listens to its own notifier and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // onViewChanged finds child views through this method, which looks them up in this view's
        // own inflated hierarchy.
        return (T) findViewById(id);
    }

    public static ProductIndustryItemView build(Context context, AttributeSet attrs) {
        ProductIndustryItemView_ instance = new ProductIndustryItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductIndustryItemView build(Context context, AttributeSet attrs,
                                                int defStyleAttr) {
        ProductIndustryItemView_ instance = new ProductIndustryItemView_(context, attrs,
                                                                         defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by the id of the same name in the inflated layout.
        plateName = (TextView) hasViews.internalFindViewById(R.id.plateName);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        barView = (ProductScrollBarView) hasViews.internalFindViewById(R.id.barView);
        container = (AutoFlowLayout) hasViews.internalFindViewById(R.id.container);
        dashLineView = (DashLineView) hasViews.internalFindViewById(R.id.dashLineView);
    }

}
