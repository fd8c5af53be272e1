/*
 * Shows a market overview screen. On view setup it configures a two-page banner of trend gauges,
 * then starts three separate requests whose callbacks fill the analysis text, the banner, and the
 * ten-year comparison chart with its remarks. One loading dialog is opened before the requests and
 * is cancelled in the ten-year callback. The analysis text switches between four lines and full
 * length, driven by a Boolean kept in its view tag.
 */
package com.belderix.activity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gw.banner.SimpleIndicatorBanner;
import com.gw.banner.loader.ViewLoaderInterface;
import com.belderix.R;
import com.belderix.common.Common;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.module.ProductChartEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.module.AJsonObject;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.BorderTextView;
import com.belderix.view.MarketAnalysisView;
import com.belderix.view.PieView;
import com.belderix.view.ProductScrollBarView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.TenYearDataMinCompareView;
import com.belderix.view.v3.TitleBarV3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_market_unlock)
public class MarketUnLockActivity extends BaseActivity {
    @ViewById
    TitleBarV3 titleBar;

    @Extra
    long id;

    @ViewById
    TextView stockMarketAnalysis;

    @ViewById
    TextView chartTitle;

    @ViewById
    SimpleIndicatorBanner<TrendSafetyEntity, LinearLayout> banner;

    @ViewById
    TenYearDataMinCompareView barView;

    @ViewById
    MarketAnalysisView marketAnalysisView;

    @ViewById
    ProductScrollBarView productScrollBarView;

    @ViewById
    RiskTipEntryView riskTipView;

    @AfterViews
    void initViews() {
        titleBar.showTitle("大盘解锁");

        // The tag holds what the next click does: true means the next click expands to full
        // length. It has to be set here because the click handler casts it to boolean without a
        // check.
        stockMarketAnalysis.setTag(true);

        banner.setViewLoader(new ViewLoaderInterface<TrendSafetyEntity, LinearLayout>() {

            // Six captions indexed by value - 1, so value is expected to be 1 to 6. The %s
            // receives 中 for type 1 and 长 for any other type; for example, value 6 with type 2
            // gives 长线多头已形成，上涨概率较大.
            private final String[] tipTexts = {
                    "%s线空头已形成，下跌概率较大",
                    "%s线有转弱迹象，建议规避风险",
                    "%s线有趋弱迹象，应当注意风险",
                    "%s线有趋强迹象，建议适当关注",
                    "%s线有转强迹象，建议密切关注",
                    "%s线多头已形成，上涨概率较大"
            };

            @Override
            public void fillData(Context mContext, LinearLayout mView, TrendSafetyEntity mData, int mPosition) {
                PieView trendView = mView.findViewById(R.id.trendView);
                // The gauge is drawn at 0.55 scale from the same value and type that choose the
                // caption below.
                trendView.setScale(0.55f).setValue(mData.getValue(), mData.getType());
                TextView descView = mView.findViewById(R.id.descView);
                BorderTextView srView = mView.findViewById(R.id.srView);
                TextView timeView = mView.findViewById(R.id.timeView);
                // The corner radius is 4dp converted to pixels, so a density of 3 gives 12px.
                srView.setCornerRadius(4 * mContext.getResources().getDisplayMetrics().density)
                        .setBgColor(0x991E82D2)
                        .applyBackground();
                descView.setText(String.format(tipTexts[mData.getValue() - 1],
                        mData.getType() == 1 ? "中" : "长"));
                if (!TextUtils.isEmpty(mData.getSr())) {
                    // sr is expected to hold support and pressure joined by '*', for example
                    // '3100*3300' renders as 支撑位：3100  压力位：3300. A null or empty sr leaves
                    // srView's text as it was.
                    String[] sr = mData.getSr().split("\\*");
                    srView.setText(String.format("支撑位：%s  压力位：%s", sr[0], sr[1]));
                }
                timeView.setText("更新时间  " + mData.getTime());
            }

            @Override
            public LinearLayout createView(Context mContext) {
                return (LinearLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.view_market_unlock_trend, null);
            }
        });

        // This single dialog covers all three requests below, and only the ten-year callback
        // cancels it, whatever order the other two finish in.
        UiShowUtil.showDialog(this, true);
        //今日大盘解析
        WebServiceManager.getInstance()
                .getApiGetService()
                .getTodayStockMarketAnalysis()
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne())
                .subscribe(new WebObserver<AJsonObject>(this) {
                    @Override
                    public void onSuccess(AJsonObject aJsonObject) {
                        if (aJsonObject != null) {
                            // The analysis arrives as HTML and goes through Html.fromHtml, so its
                            // markup shows as styled text.
                            stockMarketAnalysis.
                                    setText(Html.fromHtml(aJsonObject.getString("stock_market_analysis")));
                        }
                    }
                });

        //大盘趋势定位线
        WebServiceManager.getInstance().getApiPostService()
                .getStockMarketTrendSafety("000001.SHI")
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<AJsonObject>(this) {
                    @Override
                    public void onSuccess(AJsonObject aJsonObject) {
                        if (aJsonObject != null) {
                            // Two pages are built from one response: type 1 takes its state from
                            // 'medium' and type 2 from 'longVal'. Both pages share the same sr and
                            // time fields.
                            List<TrendSafetyEntity> list = new ArrayList<>();
                            list.add(new TrendSafetyEntity(1,
                                    aJsonObject.getIntValue("medium"),
                                    aJsonObject.getString("sr"),
                                    aJsonObject.getString("time")));
                            list.add(new TrendSafetyEntity(2,
                                    aJsonObject.getIntValue("longVal"),
                                    aJsonObject.getString("sr"),
                                    aJsonObject.getString("time")));
                            banner.setData(list);
                        }
                    }
                });

        //过去十年大盘指数平均涨幅
        WebServiceManager.getInstance().getApiPostService()
                .getTenYearsDataAnalysis(id)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<ProductChartEntity>(this) {
                    @Override
                    public void onSuccess(ProductChartEntity entity) {
                        UiShowUtil.cancelDialog();
                        if (entity != null) {
                            try {
                                // Re-parsing the two-digit month drops any leading zero, so '03'
                                // becomes '3' and the title reads …历年3月份的涨幅对比. On a ParseException
                                // the title keeps its layout text, but the chart and remarks below
                                // are still filled.
                                String month = new SimpleDateFormat("M").format(
                                        new SimpleDateFormat("MM").parse(entity.getMonth()));
                                chartTitle.setText("过去十年沪深300指数平均涨幅与历年" + month + "月份的涨幅对比");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            initTenYearDataMin(entity.getValues(), entity.getYears());
                            marketAnalysisView.setData(entity.getRemarks());
                        }
                    }
                });

        riskTipView.setData(Common.riskTip);

    }

    /**
     * Pairs years[i] with values[i], one bar entry per year. The loop runs over years, so values
     * needs at least as many entries as years.
     */
    private void initTenYearDataMin(List<Float> values, List<String> years) {
        List<IndustryTenYearsGrowthEntity> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < years.size(); i++) {
            IndustryTenYearsGrowthEntity mathEntity = new IndustryTenYearsGrowthEntity();
            mathEntity.setYear(years.get(i));
            mathEntity.setCount(values.get(i));
            list.add(mathEntity);
        }
        barView.setData(list);
    }

    @Click
    void stockMarketAnalysis() {
        // Starting from the tag true set in initViews, the first click removes the line limit and
        // stores false. The second click limits the text to 4 lines and stores true again.
        boolean expand = (boolean) stockMarketAnalysis.getTag();
        stockMarketAnalysis.setMaxLines(expand ? Integer.MAX_VALUE : 4);
        stockMarketAnalysis.setTag(!expand);
    }

    @Override
    protected void onResume() {
        super.onResume();
        banner.a();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.b();
    }

    /**
     * One banner page. type 1 shows as the medium cycle and any other type as the long cycle,
     * value picks one of the six captions (1 to 6), sr is split on '*' into support and pressure,
     * and time is shown as received.
     */
    public static class TrendSafetyEntity {
        /**
         * 中长周期
         */
        private int type;
        /**
         * 状态
         */
        private int value;
        /**
         * 支撑压力位
         */
        private String sr;
        /**
         * 更新时间
         */
        private String time;

        public TrendSafetyEntity(int type, int value, String sr, String time) {
            this.type = type;
            this.value = value;
            this.sr = sr;
            this.time = time;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSr() {
            return sr;
        }

        public void setSr(String sr) {
            this.sr = sr;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
