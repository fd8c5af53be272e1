/*
 * Binds the stock detail header to its layout for StockDetailHeaderView: each constructor
 * registers the instance with its own OnViewChangedNotifier, onFinishInflate inflates
 * stock_detail_header_view into the view once and fires that notifier, and onViewChanged then
 * looks up every child view into the parent's fields, wires click handlers and finally calls
 * initView. The build factories run the same path for views created in code, where the framework
 * would not call onFinishInflate itself. Views inflated from XML reach it through the framework
 * call instead, and alreadyInflated_ keeps both routes from inflating twice.
 */
package com.belderix.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.v3.KlineView;
import com.belderix.view.v3.MLineView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockDetailHeaderView_ extends StockDetailHeaderView
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a second call, for example build followed by the
     * framework's own call, skips inflation and notification and only runs the parent's method.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; init_ registers this view on it, so notifyViewChanged reaches only
     * this view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StockDetailHeaderView_(Context context) {
        super(context);
        init_();
    }

    public StockDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StockDetailHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Views made in code are never finished by the framework, so the factory calls onFinishInflate
     * directly; the returned header already has its children bound and initView run.
     */
    public static StockDetailHeaderView build(Context context) {
        StockDetailHeaderView_ instance = new StockDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.stock_detail_header_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier makes this instance's notifier the current static one and returns the
        // old one, so the registration below lands on it; restoring the previous notifier
        // afterwards keeps other views under construction from being affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a layout id whose view is not the caller's expected type fails with
        // ClassCastException at the assignment, and an id missing from the layout yields null.
        return (T) findViewById(id);
    }

    public static StockDetailHeaderView build(Context context, AttributeSet attrs) {
        StockDetailHeaderView_ instance = new StockDetailHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StockDetailHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        StockDetailHeaderView_ instance = new StockDetailHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once per inflation; each field is null if its id is absent from
        // stock_detail_header_view, which is why the click wiring below checks before attaching.
        tvAdd = ((BorderTextView) hasViews.internalFindViewById(R.id.tvAdd));
        tvNowPrice = ((TextView) hasViews.internalFindViewById(R.id.tvNowPrice));
        tvStop = ((TextView) hasViews.internalFindViewById(R.id.tvStop));
        tvRisePrice = ((TextView) hasViews.internalFindViewById(R.id.tvRisePrice));
        tvRiseRatio = ((TextView) hasViews.internalFindViewById(R.id.tvRiseRatio));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        tabIndicatorView = ((TabIndicatorViewV2) hasViews.internalFindViewById(R.id.tabIndicatorView));
        mLineView = ((MLineView) hasViews.internalFindViewById(R.id.mLineView));
        kLineView = ((KlineView) hasViews.internalFindViewById(R.id.kLineView));
        buySellContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.buySellContainer));
        buyPrice1 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice1));
        buyPrice2 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice2));
        buyPrice3 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice3));
        buyPrice4 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice4));
        buyPrice5 = ((TextView) hasViews.internalFindViewById(R.id.buyPrice5));
        buyVolume1 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume1));
        buyVolume2 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume2));
        buyVolume3 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume3));
        buyVolume4 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume4));
        buyVolume5 = ((TextView) hasViews.internalFindViewById(R.id.buyVolume5));
        sellPrice1 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice1));
        sellPrice2 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice2));
        sellPrice3 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice3));
        sellPrice4 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice4));
        sellPrice5 = ((TextView) hasViews.internalFindViewById(R.id.sellPrice5));
        sellVolume1 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume1));
        sellVolume2 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume2));
        sellVolume3 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume3));
        sellVolume4 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume4));
        sellVolume5 = ((TextView) hasViews.internalFindViewById(R.id.sellVolume5));
        // The enlarge icon gets a listener only and is not kept in a field.
        View view_chartLargeIv = hasViews.internalFindViewById(R.id.chartLargeIv);
        if (tvAdd != null) {
            tvAdd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    StockDetailHeaderView_.this.onAddOrClick(view);
                }
            });
        }
        // Tapping either chart or the enlarge icon leads to the same goLarge call.
        if (mLineView != null) {
            mLineView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    StockDetailHeaderView_.this.goLarge();
                }
            });
        }
        if (kLineView != null) {
            kLineView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    StockDetailHeaderView_.this.goLarge();
                }
            });
        }
        if (view_chartLargeIv != null) {
            view_chartLargeIv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    StockDetailHeaderView_.this.goLarge();
                }
            });
        }
        // Last step so initView sees every field already bound and every listener attached.
        initView();
    }

}
