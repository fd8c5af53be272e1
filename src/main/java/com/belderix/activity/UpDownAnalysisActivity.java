/*
 * Builds a statistics screen made of several chart panels. initViews sends one control request per
 * panel. Each public method below then fills its panel from the shared mModel under a fixed key:
 * JSON objects keyed "0", "1" and "2" for the sub-new/old and trade-type counts, and lists for the
 * industry and hot-compare panels. Every chart is registered with one scroll listener, which
 * starts a chart's animation when it scrolls into view and stops it when it leaves. Tapping a
 * trade module opens a stock-list screen for that trade code, and the more link opens a larger
 * compare screen.
 */
package com.belderix.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.module.MyJsonObject;
import com.belderix.utils.ActivityUtil;
import com.belderix.view.BaseLimitUpAnimatorView;
import com.belderix.view.LimitUpDistributeItemView;
import com.belderix.view.LimitUpDistributeView;
import com.belderix.view.LimitUpIndustryPercent;
import com.belderix.view.ObservableScrollView;
import com.belderix.view.TradePieChartView;
import com.belderix.view.UpDownHotCompareView;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_updownanalysis)
public class UpDownAnalysisActivity extends BaseActivity<SingleControl> {


    @ViewById
    TitleBarV3 titleBar;

    @ViewById
    TradePieChartView tradePieChartView;

    @ViewById
    LimitUpDistributeItemView industryDistributeView;
    @ViewById
    LimitUpDistributeItemView hotView;
    @ViewById
    LimitUpDistributeItemView continuousView;
    @ViewById
    LimitUpDistributeItemView firstTimeView;
    @ViewById
    ObservableScrollView mObservableScrollView;
    @ViewById
    LimitUpIndustryPercent continuousPercentView;
    @ViewById
    LimitUpIndustryPercent firstTimePercentView;
    @ViewById
    LimitUpDistributeView subNewOldView;

    @ViewById
    LinearLayout hotCompareContent;
    @ViewById
    UpDownHotCompareView mUpDownHotCompareView;
    @ViewById
    TextView hotCompareTitle;
    @ViewById
    TextView hotCompareEmptyTipView;
    @ViewById
    TextView hotCompareMore;
    /**
     * Kept so hotCompareMore can pass the same entries on. It stays null until
     * getLimitUpHotCompare has run.
     */
    private List<LimitUpItemEntity> hotCompareList;

    @AfterViews
    void initViews() {
        titleBar.showTitle("涨停统计");
        mControl.getSubNewAndOld();
        mControl.getTradeType();
        mControl.getLimitUpIndustry();
        mControl.getIndustryHot();
        mControl.getIndustryContinuous();
        mControl.getIndustryFirstTime();
        mControl.getLimitUpHotCompare();
        // initAnimator records each chart's visibility at this moment, and the scroll listener
        // uses that as its starting state.
        initAnimator();
    }


    public void getSubNewAndOldSuccess() {
        // Key "0" holds the sub-new count and "1" the old count. For {"0":12,"1":30} the panel
        // gets two rows, 12 then 30, and the two bar colors below are given in that same row
        // order.
        MyJsonObject jsonObject = (MyJsonObject) mModel.get("SubNewOldEntity");
        ArrayList<LimitUpItemEntity> list = new ArrayList<>();
        list.add(new LimitUpItemEntity("","次新股",jsonObject.getLong("0")));
        list.add(new LimitUpItemEntity("","老股票",jsonObject.getLong("1")));
        subNewOldView.setBarColor(new int[]{
                Color.parseColor("#089FE6"),
                Color.parseColor("#C31825"),
        });
        subNewOldView.setData(LimitUpIndustryStockListActivity.TYPE_NEW_OLD,0,list);
    }


    public void getTradeTypeSuccess() {
        MyJsonObject tradeType = (MyJsonObject) mModel.get("TradeType");
        // Code "0" is normal trading, "1" reopened and "2" suspended. tradeClick passes the same
        // codes, so the count shown on a module and the list it opens share one key.
        tradePieChartView.setData(tradeType.getLong("0"), tradeType.getLong("1"), tradeType.getLong("2"));
        normalDesc.setText("涨停个数：" + tradeType.getLong("0"));
        reopenDesc.setText("涨停个数：" + tradeType.getLong("1"));
        stopDesc.setText("涨停个数：" + tradeType.getLong("2"));
    }


    public void getLimitUpIndustry() {
        // Each panel gets its own copy of the list; the LimitUpIndustryStockListActivity type
        // tells the distribute views which kind of list they hold.
        industryDistributeView.setData(LimitUpIndustryStockListActivity.TYPE_INDUSTRY,new ArrayList<>(mModel.getList("LimitUpList")));
    }

    public void getIndustryHot() {
        hotView.setData(LimitUpIndustryStockListActivity.TYPE_INDUSTRY_HOT,new ArrayList<>(mModel.getList("IndustryHotList")));
    }

    public void getIndustryContinuous() {
        // The distribute view gets a copy, but the percent view gets this list itself. Adding or
        // removing entries through the copy therefore does not change what the percent view holds.
        List<LimitUpItemEntity> list = mModel.getList("IndustryContinuousList");
        continuousView.setData(LimitUpIndustryStockListActivity.TYPE_INDUSTRY_CONTINUOUS,new ArrayList<>(list));
        continuousPercentView.setData(LimitUpIndustryStockListActivity.TYPE_INDUSTRY_CONTINUOUS,list);
    }

    public void getIndustryFirstTime() {
        List<LimitUpItemEntity> list = mModel.getList("IndustryFirstTimeList");
        firstTimeView.setData(LimitUpIndustryStockListActivity.TYPE_INDUSTRY_FIRST_TIME,new ArrayList<>(list));
        firstTimePercentView.setData(LimitUpIndustryStockListActivity.TYPE_INDUSTRY_FIRST_TIME,list);
    }

    public void getLimitUpHotCompare() {
        hotCompareList = mModel.getList("LimitUpHotCompareList");
        // A null list and an empty list both lead to the same empty state: tip shown, content and
        // more link hidden, and the no-hotspot title.
        if (hotCompareList == null || hotCompareList.size() == 0) {
            hotCompareEmptyTipView.setVisibility(View.VISIBLE);
            hotCompareMore.setVisibility(View.GONE);
            hotCompareContent.setVisibility(View.GONE);
            hotCompareTitle.setText("今日涨停板无热点");
        } else {
            hotCompareTitle.setText("今日涨停板热点");
            hotCompareEmptyTipView.setVisibility(View.GONE);
            // The more link appears only when there are more than six entries. For example, 7
            // entries show it and 6 hide it.
            if (hotCompareList.size() > 6) {
                hotCompareMore.setVisibility(View.VISIBLE);
            } else {
                hotCompareMore.setVisibility(View.GONE);
            }
            hotCompareContent.setVisibility(View.VISIBLE);
            mUpDownHotCompareView.setData(hotCompareList);
        }
    }


    /**
     * Trade modules and their count labels. getTradeTypeSuccess writes the labels, and tradeClick
     * handles taps on the modules.
     */
    @ViewById
    RelativeLayout reOpenModule;
    @ViewById
    RelativeLayout stopModule;
    @ViewById
    RelativeLayout normalModule;
    @ViewById
    TextView reopenDesc;
    @ViewById
    TextView stopDesc;
    @ViewById
    TextView normalDesc;

    @Click({R.id.normalModule, R.id.stopModule, R.id.reOpenModule})
    void tradeClick(View mView) {
        // Every module opens the same list screen with TYPE_TRADE; only the title and the trade
        // code differ.
        switch (mView.getId()) {
            case R.id.normalModule:
                ActivityUtil.goLimitUpIndustryStockListActivity(this, "正常交易"
                        , LimitUpIndustryStockListActivity.TYPE_TRADE, "0");
                break;
            case R.id.stopModule:
                ActivityUtil.goLimitUpIndustryStockListActivity(this, "盘中停牌"
                        , LimitUpIndustryStockListActivity.TYPE_TRADE, "2");
                break;
            case R.id.reOpenModule:
                ActivityUtil.goLimitUpIndustryStockListActivity(this, "复盘"
                        , LimitUpIndustryStockListActivity.TYPE_TRADE, "1");
                break;
        }
    }

    @Click
    void hotCompareMore() {
        // Guards a tap that comes before the data has loaded. The compare screen receives a new
        // list, not the field itself.
        if (hotCompareList != null) {
            ActivityUtil.goLargeLimitUpHotCompareActivity(this, new ArrayList<>(hotCompareList));
        }
    }

    public void initAnimator() {
        final List<BaseLimitUpAnimatorView> animatorViews = new ArrayList<>();
        animatorViews.add(subNewOldView);
        animatorViews.add(tradePieChartView);
        animatorViews.add(industryDistributeView.getAnimatorView());
        animatorViews.add(hotView.getAnimatorView());
        animatorViews.add(continuousView.getAnimatorView());
        animatorViews.add(firstTimeView.getAnimatorView());
        animatorViews.add(continuousPercentView.getAnimatorView());
        animatorViews.add(firstTimePercentView.getAnimatorView());
        animatorViews.add(mUpDownHotCompareView);
        // Per view, true means the view is due to start animating the next time it is seen
        // visible, and false means it is due to stop the next time it is seen hidden.
        final HashMap<View, Boolean> hashMap = new HashMap<>();

        // Seeds the map for every view before the listener is set, so the Boolean lookups in
        // scrollListener always find an entry.
        for (BaseLimitUpAnimatorView mView : animatorViews) {
            Rect scrollBounds = new Rect();
            mObservableScrollView.getHitRect(scrollBounds);
            hashMap.put(mView, mView.getLocalVisibleRect(scrollBounds));
        }
        // On each scroll event the scroll view's hit rect is recomputed and every chart is checked
        // against it.
        mObservableScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            for (BaseLimitUpAnimatorView mView : animatorViews) {
                scrollListener(mView, scrollBounds, hashMap);
            }
        });
    }

    /**
     * Toggles on visibility changes so that each chart gets one start when it enters view and one
     * stop when it leaves, rather than a call on every scroll event. Trace: a chart hidden at
     * start holds false. The first scroll while it is still hidden calls stopAnimate and sets
     * true. Once it scrolls into view, startAnimate runs and the value becomes false, so later
     * scrolls inside the view call nothing.
     */
    public void scrollListener(BaseLimitUpAnimatorView animatorView,
                               Rect scrollBounds,
                               HashMap<View, Boolean> hashMap) {
        if (animatorView.getLocalVisibleRect(scrollBounds)) {
            if (hashMap.get(animatorView)) {
                animatorView.startAnimate();
            }
            hashMap.put(animatorView, false);
        } else {
            if (!hashMap.get(animatorView)) {
                animatorView.stopAnimate();
            }
            hashMap.put(animatorView, true);
        }
    }


}
