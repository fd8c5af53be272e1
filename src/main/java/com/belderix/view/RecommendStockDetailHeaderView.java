/*
 * Stock detail header showing name, code, price, change and an intraday chart. loadData polls
 * right away and then every 60 seconds until the hosting activity pauses, sending the number of
 * points already held. Each reply refreshes the text fields and is merged into one accumulated
 * series. That series goes to the RecommendMinuteView and sets the symmetric bound labels beside
 * it. The context must be an RxFragmentActivity for the casts in loadData to succeed. Child fields
 * are assigned by the subclass after inflation, which then calls initViews.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.MinuteTrendEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.ScreenUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recomment_stock_detail_header)
public class RecommendStockDetailHeaderView extends ConstraintLayout {

    @ViewById
    TextView vStockName;

    @ViewById
    BorderTextView vStockCode;

    @ViewById
    TextView vStockCurPrice;

    @ViewById
    TextView vStockRise;

    @ViewById
    RecommendMinuteView minuteView;

    @ViewById
    TextView maxChangeRate;

    @ViewById
    TextView minChangeRate;

    /**
     * Series accumulated across polls; null until the first reply that carries points.
     */
    private MinuteTrendEntity minuteTrendEntity;
    /**
     * Point count sent with each request; 0 on the first one.
     */
    private int accrued = 0;


    public RecommendStockDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public RecommendStockDetailHeaderView(Context context) {
        this(context, null);
    }

    public RecommendStockDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @AfterViews
    void initViews(){
        vStockCode.setBgColor(0xfffd8163)
                .setCornerRadius(2 * ScreenUtil.getScreenDensity() + 0.5f)
                .applyBackground();
    }

    public void loadData(String code){
        // A failed request turns into an empty result for that tick, so one error does not end the
        // interval; calling loadData again after a pause starts a new poll that continues from the
        // held count.
        Observable.interval(0L, 60L, TimeUnit.SECONDS)
                .compose(((RxFragmentActivity)getContext()).bindUntilEvent(ActivityEvent.PAUSE))
                .flatMap(aLong ->
                        WebServiceManager.getInstance().getApiPostService()
                                .getStockMinuteTrend(code, accrued)
                                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                                .onErrorResumeNext(Observable.empty()))
                .subscribe(new WebObserver<MinuteTrendEntity>((Activity) getContext()) {
                    @Override
                    public void onSuccess(MinuteTrendEntity data) {
                        // Stock text is updated even when the reply carries no points.
                        setStockInfo(data);
                        if (data != null && data.getMinData() != null && data.getMinData().size() > 0) {
                            if (minuteTrendEntity == null) {
                                minuteTrendEntity = data;
                            } else {    //去掉已有的最后一条后追加新的分时数据
                                // Removing the held last point before appending lets the reply's
                                // points take its place; e.g. 30 held plus 5 received leaves 34.
                                int lastIndex = minuteTrendEntity.getMinData().size() - 1;
                                minuteTrendEntity.getMinData().remove(lastIndex);
                                minuteTrendEntity.getMinData().addAll(data.getMinData());
                            }
                            minuteView.setData(minuteTrendEntity);
                            // Both labels use the same magnitude because the chart scale is
                            // symmetric; e.g. a largest change of 0.0123 is passed on as 1.23.
                            maxChangeRate.setText("+" + DoubleUtil.formatDoubleDot2((minuteView.getMaxChangeRate()) * 100) + "%");
                            minChangeRate.setText("-" + DoubleUtil.formatDoubleDot2((minuteView.getMaxChangeRate()) * 100) + "%");
                            accrued = minuteTrendEntity.getMinData().size();
                        }
                    }
                });
    }

    private void setStockInfo(MinuteTrendEntity data) {
        if (data == null || data.getStock() == null) {return;}
        vStockName.setText(data.getStock().getName());
        vStockCode.setText(data.getStock().getCode());
        vStockCurPrice.setText(data.getStock().getCur());
        String changeRate = data.getStock().getChangeRate();
        int color;
        try {
            // A numeric rate picks the up, down or flat color, gains a plus when positive and a
            // percent sign in every numeric case; text that fails to parse, null included, is
            // shown unchanged in the flat color.
            float incrementRate = Float.parseFloat(changeRate);
            if (incrementRate > 0) {
                changeRate = "+" + changeRate;
                color = ContextCompat.getColor(getContext(), R.color.rise_up_v4);
            } else if (incrementRate < 0) {
                color = ContextCompat.getColor(getContext(), R.color.rise_down_v4);
            } else {
                color = ContextCompat.getColor(getContext(), R.color.rise_stop_v4);
            }
            changeRate += "%";
        } catch (Exception e) {
            color = ContextCompat.getColor(getContext(), R.color.rise_stop_v4);
            changeRate = data.getStock().getChangeRate();
        }
        vStockRise.setText(changeRate);
        vStockRise.setTextColor(color);
    }

}
