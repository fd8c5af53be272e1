package com.belderix.activity;

import static com.belderix.activity.AnalysisScreens.body;
import static com.belderix.activity.AnalysisScreens.field;
import static com.belderix.activity.AnalysisScreens.next;
import static com.belderix.activity.AnalysisScreens.product;
import static com.belderix.activity.AnalysisScreens.productPage;
import static com.belderix.activity.AnalysisScreens.riskTitle;
import static com.belderix.activity.AnalysisScreens.tap;
import static com.belderix.activity.AnalysisScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.module.IndustryRankingEntity;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.module.ProductInfoV4;
import com.belderix.module.StockPoolItemEntity;
import com.belderix.utils.ActivityUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Industry analysis of a bought product: its series, the profit-growth ranking and one industry's ten years. */
@RunWith(AppTestRunner.class)
public class IndustryAnalysisTest {

    @Before
    public void startApp() throws Exception {
        AnalysisScreens.startApp();
    }

    @Test
    public void industryAnalysisShowsTheProductsSeriesAndLeadsToOneIndustrysTenYears() throws Exception {
        // The chance header's "industry analysis" tab, with the product's info from the server.
        ProductInfoV4 info = product(1);
        AnalysisScreens.ProductPage page = productPage();
        ActivityUtil.goIndustryAnalysisActivity(page, info.getPid(), info.isShowLimitUp());
        IndustryAnalysisActivity_ analysis = next(page);

        View compare = analysis.findViewById(R.id.compareView);
        View ten = analysis.findViewById(R.id.profitRankingTenView);
        AppTestRunner.waitFor(() -> field(compare, "selfValues") != null && field(ten, "mList") != null);
        JSONObject series = body("stock/stockMarket/product/newTop7Industry/index", "pid=1").getJSONObject("source");
        assertArrayEquals(floats(series.getJSONArray("industryValue")), field(compare, "selfValues"), 0);
        assertArrayEquals(floats(series.getJSONArray("indexValue")), field(compare, "industryValues"), 0);
        JSONArray ranking = body("stock/stockMarket/macro/tenyears/growth/list", "").getJSONArray("source");
        List<IndustryRankingEntity> top = field(ten, "mList");
        assertEquals(10, top.size());
        assertEquals(ranking.getJSONObject(9).getString("code"), top.get(9).getCode());
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.limitUpView).getVisibility());
        assertEquals("风险提示", riskTitle(analysis));

        // "Show more" opens the whole ranking; a row there opens that industry.
        analysis.findViewById(R.id.showMoreIndustry).performClick();
        IndustryProfitRankingActivity_ all = next(analysis);
        View rankingView = all.findViewById(R.id.profitRankingView);
        List<IndustryRankingEntity> rows = field(rankingView, "mList");
        assertEquals(ranking.size(), rows.size());
        int row = 0;
        while (!"801084".equals(rows.get(row).getCode())) {
            row++;
        }
        tap(rankingView, row);
        IndustrySelfCompareActivity_ industry = next(all);
        assertEquals("光学光电子行业股票池", text(industry, R.id.stockTitleView));
        View growth = industry.findViewById(R.id.profitCompareView);
        View gains = industry.findViewById(R.id.profitRateView);
        View pool = industry.findViewById(R.id.stockPoolListView);
        AppTestRunner.waitFor(() -> field(growth, "mList") != null && field(pool, "list") != null);
        assertSeries(body("stock/stockMarket/macro/tenyears/growth/detail", "code=801084").getJSONArray("source"), field(growth, "mList"), "count");
        assertSeries(body("stock/stockMarket/macro/tenyears/gains/detail", "code=801084").getJSONArray("source"), field(gains, "mList"), "count");
        List<StockPoolItemEntity> stocks = field(pool, "list");
        assertEquals(1, stocks.size());
        assertEquals("光屏科技", stocks.get(0).getName());

        // All four quarters of the same industry.
        industry.findViewById(R.id.goMoreProfitQuarterCompare).performClick();
        IndustrySelfCompare4QuarterActivity_ quarters = next(industry);
        View chart = quarters.findViewById(R.id.compareView);
        AppTestRunner.waitFor(() -> field(chart, "mList") != null);
        JSONArray all4 = body("stock/stockMarket/macro/tenyears/growth/detail/all", "code=801084").getJSONArray("source");
        for (String q : new String[]{"q1", "q2", "q3", "q4"}) {
            assertSeries(all4, field(chart, "mList"), q);
        }
    }

    static float[] floats(JSONArray a) {
        float[] f = new float[a.size()];
        for (int i = 0; i < f.length; i++) {
            f[i] = a.getFloatValue(i);
        }
        return f;
    }

    /** The chart holds the server's years and, for each, its value under key. */
    static void assertSeries(JSONArray expected, List<IndustryTenYearsGrowthEntity> shown, String key) {
        assertEquals(expected.size(), shown.size());
        for (int i = 0; i < shown.size(); i++) {
            JSONObject e = expected.getJSONObject(i);
            IndustryTenYearsGrowthEntity s = shown.get(i);
            float v = key.equals("count") ? s.getCount() : key.equals("q1") ? s.getQ1() : key.equals("q2") ? s.getQ2() : key.equals("q3") ? s.getQ3() : s.getQ4();
            assertEquals(e.getString("year"), s.getOriginYear());
            assertEquals(e.getFloatValue(key), v, 0);
        }
        assertTrue(shown.size() > 0);
    }
}
