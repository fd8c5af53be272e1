/*
 * Shows the full profit-growth ranking passed in as an extra, with a title built from the current
 * quarter and a risk tip. Tapping a row logs an "industry_single" analytics event and then opens
 * the self-compare screen for that industry, passing pid on.
 */
package com.belderix.activity;

import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.module.IndustryRankingEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.view.ProfitRankingView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.v3.TitleBarV3;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_industry_profit_ranking)
public class IndustryProfitRankingActivity extends BaseActivity<SingleControl> {
    @Extra
    ArrayList<IndustryRankingEntity> data;
    @Extra
    long pid;
    @Extra
    String title;
    @Extra
    String secondTitle;
    @Extra
    int secondTitleIcon;

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    ProfitRankingView profitRankingView;
    @ViewById
    RiskTipEntryView riskTipView;
    @ViewById
    TextView profitTitle;

    @AfterViews
    void initViews() {
        titleBar.showTitle("周期解码");
        profitTitle.setText("近十年" + DateUtils.getCurrentQuarter() + "季度(单季)营业利润环比增长率排行");
        riskTipView.setData(Common.riskTip);
        profitRankingView.setData(data);
        profitRankingView.setOnItemClickListener(position -> {
            // The single map entry, industry code to industry name, is sent as the attribute of
            // the analytics event.
            Map<String, String> map = new HashMap<>();
            map.put(data.get(position).getCode(), data.get(position).getIndustry());
            MobclickAgent.onEvent(IndustryProfitRankingActivity.this, "industry_single", map);
            ActivityUtil.goIndustrySelfCompareActivity(IndustryProfitRankingActivity.this, data.get(position).getCode(), data.get(position).getIndustry(), pid);
        });
    }
}
