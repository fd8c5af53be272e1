/*
 * Shows one industry's ten-year growth comparison and gains chart along with its stock pool. On
 * start it opens a loading dialog and asks the controller for compare data; getDataSuccess closes
 * it, fills the two charts from the "Growth" and "Gains" lists and writes the year range. The
 * stock pool is requested directly by pid and code and is shown only when non-empty. One button
 * logs an event and opens the four-quarter view, another opens a web page.
 */
package com.belderix.activity;

import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.module.StockPoolItemEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.BorderTextView;
import com.belderix.view.IndustrySelfCompareView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.StockPoolListView;
import com.belderix.view.v3.TitleBarV3;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_industry_self_compare)
public class IndustrySelfCompareActivity extends BaseActivity<SingleControl> {
    @ViewById
    BorderTextView goMoreProfitQuarterCompare;
    @ViewById
    TextView profitTitle;
    @ViewById
    TextView stockTitleView;
    @ViewById
    TextView profitRateTitle;
    @ViewById
    TextView profitRateDesc;
    @ViewById
    IndustrySelfCompareView profitCompareView;
    @ViewById
    IndustrySelfCompareView profitRateView;
    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    RiskTipEntryView riskTipView;

    @ViewById
    StockPoolListView stockPoolListView;

    /**
     * Both templates take the industry name, the quarter, and "%" as the third argument so the
     * literal percent needs no escaping.
     */
    private String profitTitleStr = "近十年%s行业%s季度(单季)周期解码环比增长率(%s)对比图";
    private String profitRateTitleStr = "%s行业%s季度涨幅(%s)";

    @Extra
    String code;
    @Extra
    String name;
    @Extra
    long pid;

    @AfterViews
    void initViews() {
        String quarter = DateUtils.getCurrentQuarter();
        UiShowUtil.showDialog(this, true);
        mControl.getIndustryCompareData(code);
        titleBar.showTitle(name + "行业");
        profitTitle.setText(String.format(profitTitleStr, name, quarter, "%"));
        // Stroke and radius are converted from dp: density 3 gives a 3 px stroke and a 75 px
        // radius.
        goMoreProfitQuarterCompare.setStroke((int) getDM().density, 0xff089fe6).setCornerRadius(25 * getDM().density).applyBackground();

        profitRateTitle.setText(String.format(profitRateTitleStr, name, quarter, "%"));
        stockTitleView.setText(name + "行业股票池");
        riskTipView.setData(Common.riskTip);

        WebServiceManager.getInstance().getApiPostService()
                .getIndustryStockPoolData(pid, code)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<List<StockPoolItemEntity>>(this) {
            @Override
            public void onSuccess(List<StockPoolItemEntity> data) {
                // A null or empty pool leaves the list view without data.
                if (data != null && data.size() > 0)
                    stockPoolListView.setData(data, 3);
            }
        });
    }

    @Click
    void goMoreProfitQuarterCompare() {
        Map<String, String> map = new HashMap<>();
        // The analytics attribute maps code to name; the four-quarter screen then gets the same
        // code and name.
        map.put(code, name);
        MobclickAgent.onEvent(this, "industry_all_quater", map);
        ActivityUtil.goIndustrySelfCompare4QuarterActivity(this, code, name);
    }

    @Click
    void goZBTDWebActivity() {
        ActivityUtil.goZBTDWebActivity(this);
    }

    public void getDataSuccess() {
        UiShowUtil.cancelDialog();
        List<IndustryTenYearsGrowthEntity> growthList = mModel.getList("Growth");
        List<IndustryTenYearsGrowthEntity> gainsList = mModel.getList("Gains");
        profitCompareView.setData(growthList);
        profitRateView.setData(gainsList);
        // The range uses the first and last gains entries as they come; a null or empty list
        // leaves the description unchanged.
        if (gainsList != null && gainsList.size() > 0) {
            profitRateDesc.setText(String.format("以上两组数据计算周期：%s-%s年(近10年数据)",
                    gainsList.get(0).getOriginYear(), gainsList.get(gainsList.size() - 1).getOriginYear()));
        }
    }
}
