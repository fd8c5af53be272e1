/*
 * Builds an industry analysis screen. When the views are ready, it hands the controller and pid to
 * the line chart and starts its refresh, then fires three independent web requests whose results
 * fill the compare view, an optional intro link and a top-ten profit ranking. The full ranking
 * list is kept in a field so that row clicks and the "show more" button can pass it on, and both
 * do nothing until that request has returned. getProductLineChartData reads the "mline" model
 * entry, merges each batch into the kept series, redraws the chart and sets up the hot-stock
 * marquee only while it is not already flipping.
 */
package com.belderix.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeView;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.module.IndustryCompareEntity;
import com.belderix.module.IndustryRankingEntity;
import com.belderix.module.InvestFocusEntity;
import com.belderix.module.v3.MinData;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.module.AJsonObject;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ProductHotStockMF;
import com.belderix.utils.ScreenUtil;
import com.belderix.view.BorderTextView;
import com.belderix.view.ProductCompareView;
import com.belderix.view.ProductLineChart;
import com.belderix.view.ProfitRankingTenView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_industry_analysis)
public class IndustryAnalysisActivity extends BaseActivity<SingleControl> {
    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    LinearLayout limitUpView;
    @ViewById
    ProductLineChart productLineChart;
    @ViewById
    MarqueeView hotStockMarqueeView;
    @ViewById
    ProductCompareView compareView;
    @ViewById
    TextView compareViewIntro;
    @ViewById
    RiskTipEntryView riskTipView;
    @ViewById
    TextView profitTitle;
    @ViewById
    ProfitRankingTenView profitRankingTenView;
    @ViewById
    BorderTextView showMoreIndustry;

    /**
     * isShowLimitUp only decides whether the limit-up entry is visible; pid goes to the chart, the
     * requests and the screens opened from here.
     */
    @Extra
    boolean isShowLimitUp;
    @Extra
    long pid;

    /**
     * Accumulated minute series: null until the first non-empty batch arrives, then extended in
     * place by later batches.
     */
    private MinData minData;
    private float density;
    /**
     * Full ranking from the growth request; null until that request succeeds, which both click
     * handlers check.
     */
    private ArrayList<IndustryRankingEntity> mIndustryRankingList;

    /**
     * Each view id opens a different screen, and only hotList passes pid along.
     */
    @Click({R.id.moreStocks, R.id.limitUpView, R.id.hotList})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.moreStocks:
                ActivityUtil.goSpecialStocksActivity(this);
                break;
            case R.id.limitUpView:
                ActivityUtil.goUpDownAnalysisActivity(this);
                break;
            case R.id.hotList:
                ActivityUtil.goInvestHotActivity(this, pid);
                break;
            default:
                break;
        }
    }

    @AfterViews
    void initViews() {
        // Cached so the dp sizes of the border below can be converted to pixels.
        density = ScreenUtil.getScreenDensity();
        titleBar.showTitle("行业透析");
        productLineChart.setSingleControlAndPid(mControl, pid);
        productLineChart.startRefresh();
        limitUpView.setVisibility(isShowLimitUp ? View.VISIBLE : View.GONE);
        // Each request is composed with bindToLifecycle so its subscription ends with the
        // activity's lifecycle; the three run independently and may finish in any order.
        WebServiceManager.getInstance().getApiPostService().getChangeRateCompareData(pid).compose(bindToLifecycle()).compose(RxFlatMapFunction.handleWebDataLevelThree()).subscribe(new WebObserver<IndustryCompareEntity>(this) {
            @Override
            public void onSuccess(IndustryCompareEntity data) {
                if (data != null) {
                    // A null response leaves the compare view untouched; otherwise it gets type 1
                    // and fixed labels for the two series.
                    compareView.setData(1, data.getIndustryValue(), data.getIndexValue(), data.getDateValue(), "风口领航指数", "沪深300指数");
                }
            }
        });

        WebServiceManager.getInstance().getApiPostService().getChangeRateCompareIntro(pid).compose(bindToLifecycle()).compose(RxFlatMapFunction.handleWebDataLevelOne()).subscribe(new WebObserver<AJsonObject>(this) {
            @Override
            public void onSuccess(AJsonObject jsonObject) {
                if (jsonObject != null) {
                    // The intro link is shown only when "val" is true, otherwise it keeps its
                    // layout visibility; the click later reads "url" from the same response
                    // object.
                    boolean isVisibility = jsonObject.getBooleanValue("val");
                    if (isVisibility) {
                        compareViewIntro.setVisibility(View.VISIBLE);
                        compareViewIntro.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtil.goNewsDetailV2(IndustryAnalysisActivity.this, "图文解读", jsonObject.getString("url"));
                            }
                        });
                    }
                }
            }
        });
        profitTitle.setText("近十年" + DateUtils.getCurrentQuarter() + "季度(单季)营业利润环比增长率表现前10");
        profitRankingTenView.setOnItemClickListener(position -> {
            // Taps that arrive before the ranking request returns are ignored.
            if (mIndustryRankingList != null) {
                Map<String, String> map = new HashMap<>();
                map.put(mIndustryRankingList.get(position).getCode(), mIndustryRankingList.get(position).getIndustry());
                ActivityUtil.goIndustrySelfCompareActivity(IndustryAnalysisActivity.this, mIndustryRankingList.get(position).getCode(), mIndustryRankingList.get(position).getIndustry(), pid);
            }
        });
        // Radius and stroke are in dp: density 2.0 gives a 50 px radius and 2 px stroke, and the
        // int cast truncates, so density 1.5 gives a 1 px stroke.
        showMoreIndustry.setCornerRadius(25 * density).setStroke((int) density, 0xff1ea0e3).applyBackground();
        WebServiceManager.getInstance().getApiGetService().getGrowthRanking()
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelThree())
                .subscribe(new WebObserver<ArrayList<IndustryRankingEntity>>(this) {
            @Override
            public void onSuccess(ArrayList<IndustryRankingEntity> data) {
                if (data != null) {
                    mIndustryRankingList = data;
                    ArrayList<IndustryRankingEntity> list;
                    // Only the first ten rows are shown: with 25 entries, indices 0 to 9 are
                    // copied into a new list while the field keeps all 25 for the full ranking
                    // screen; ten or fewer are shown as they are.
                    if (data.size() > 10) {
                        list = new ArrayList<>(data.subList(0, 10));
                    } else {
                        list = data;
                    }
                    profitRankingTenView.setData(list);
                }
            }
        });
        riskTipView.setData(Common.riskTip);
    }

    @Click
    void showMoreIndustry() {
        // Does nothing until the ranking request has returned.
        if (mIndustryRankingList != null)
            ActivityUtil.goIndustryProfitRankingActivity(this, mIndustryRankingList, pid);
    }

    public void getProductLineChartData() {
        MinData batch = (MinData) mModel.get("mline");
        // A null or empty batch is ignored, leaving the chart as it was.
        if (batch != null && batch.getMinData() != null && batch.getMinData().size() != 0) {
            if (minData == null) {
                // The first batch is kept by reference, so later batches are appended into that
                // same object.
                minData = batch;
            } else {
                // The stored series loses its last point before the batch is appended: 5 held
                // points plus a 3-point batch gives 4 + 3 = 7 points.
                minData.getMinData().remove(minData.getMinData().size() - 1);
                minData.getMinData().addAll(batch.getMinData());
            }

            List<List<Double>> data = minData.getMinData();
            List<Float> lines = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Only the first value of each point becomes a line value, converted to float.
                lines.add(data.get(i).get(0).floatValue());
            }
            productLineChart.setLineData(lines);

            // Once the marquee is flipping, later batches only update the line; the point marks
            // and marquee are built from model index 6 just while it is not flipping.
            if (!hotStockMarqueeView.isFlipping()) {
                InvestFocusEntity investFocusEntity = (InvestFocusEntity) mModel.get(6);
                //走势图添加标点
                productLineChart.setPointData(investFocusEntity.getIndexList());

                ProductHotStockMF view = new ProductHotStockMF(this);
                view.setData(investFocusEntity.getTransaction());
                //跑马灯
                hotStockMarqueeView.setMarqueeFactory(view);
                hotStockMarqueeView.startFlipping();
            }
        }
    }
}
