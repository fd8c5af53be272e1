/*
 * Extends the stock recommendation view so that its layout is inflated once and its children are
 * bound into the inherited fields. Each constructor registers this instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates view_up_to_down_recommend_stock into this view
 * and fires that notifier, which calls back onViewChanged. onViewChanged looks up the name, code
 * and price text views and the bordered detail button, wires the button to goDetail, and then
 * calls initViews. Because of that order, initViews always sees the fields already set.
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

public final class UpToDownRecommendStockView_
    extends UpToDownRecommendStockView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a second call, from build or from the framework,
     * does not add the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; init_ registers this view on it, so notifyViewChanged routes back to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UpToDownRecommendStockView_(Context context) {
        super(context);
        init_();
    }

    public UpToDownRecommendStockView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UpToDownRecommendStockView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static UpToDownRecommendStockView build(Context context) {
        UpToDownRecommendStockView_ instance = new UpToDownRecommendStockView_(context);
        // A view made with new has no children until onFinishInflate runs, so build calls it
        // before returning the view.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_up_to_down_recommend_stock, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the static current one only while registering, then
        // restores the previous one so an outer view being set up keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "hiding"
    })
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

    public static UpToDownRecommendStockView build(Context context, AttributeSet attrs) {
        UpToDownRecommendStockView_ instance = new UpToDownRecommendStockView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static UpToDownRecommendStockView build(Context context, AttributeSet attrs, int defStyleAttr) {
        UpToDownRecommendStockView_ instance = new UpToDownRecommendStockView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        stockName = ((TextView) hasViews.internalFindViewById(R.id.stockName));
        stockCode = ((TextView) hasViews.internalFindViewById(R.id.stockCode));
        stockPrice = ((TextView) hasViews.internalFindViewById(R.id.stockPrice));
        goDetail = ((BorderTextView) hasViews.internalFindViewById(R.id.goDetail));
        // If the layout has no goDetail view, no listener is set, but initViews is still called.
        if (goDetail!= null) {
            goDetail.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    goDetail();
                }

            }
            );
        }
            initViews();
    }

}
