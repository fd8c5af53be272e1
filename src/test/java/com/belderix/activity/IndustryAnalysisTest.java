/*
 * Checks a product's industry-analysis screens against the stub server's own answers. Each test
 * fetches the same endpoints through AnalysisScreens.body or list. It compares them with values
 * read by reflection, via field, from chart views and fragments. Every test starts from
 * AnalysisScreens.startApp and a ProductPage, starts a screen through ActivityUtil, and takes the
 * started activity with next, so each screen leads to the next as a tap would. Waits poll until
 * reflected fields are non-null because data arrives asynchronously. floats and assertSeries turn
 * the server's JSON into the forms the charts hold.
 */
package com.belderix.activity;

import static com.belderix.activity.AnalysisScreens.body;
import static com.belderix.activity.AnalysisScreens.field;
import static com.belderix.activity.AnalysisScreens.list;
import static com.belderix.activity.AnalysisScreens.next;
import static com.belderix.activity.AnalysisScreens.product;
import static com.belderix.activity.AnalysisScreens.productPage;
import static com.belderix.activity.AnalysisScreens.riskTitle;
import static com.belderix.activity.AnalysisScreens.tap;
import static com.belderix.activity.AnalysisScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;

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
import org.robolectric.Robolectric;

/** Industry analysis of a bought product: its series, the profit-growth ranking and one industry's ten years. */
@RunWith(AppTestRunner.class)
public class IndustryAnalysisTest {

    @Before
    public void startApp() throws Exception {
        // Every test depends on the app state startApp prepares.
        AnalysisScreens.startApp();
    }

    @Test
    public void industryAnalysisShowsTheProductsSeriesAndLeadsToOneIndustrysTenYears() throws Exception {
        // The chance header's "industry analysis" tab, with the product's info from the server.
        ProductInfoV4 info = product(1);
        // Product 1 shows limit-up, which is why limitUpView must be VISIBLE below.
        AnalysisScreens.ProductPage page = productPage();
        ActivityUtil.goIndustryAnalysisActivity(page, info.getPid(), info.isShowLimitUp());
        IndustryAnalysisActivity_ analysis = next(page);

        View compare = analysis.findViewById(R.id.compareView);
        View ten = analysis.findViewById(R.id.profitRankingTenView);
        // Both charts load asynchronously and their fields stay null until then. Waiting on them
        // keeps the asserts from reading a half-filled screen.
        AppTestRunner.waitFor(() -> field(compare, "selfValues") != null && field(ten, "mList") != null);
        JSONObject series = body("stock/stockMarket/product/newTop7Industry/index", "pid=1").getJSONObject("source");
        // The server's industryValue series must land in selfValues, and indexValue in
        // industryValues. Comparison is exact, with delta 0.
        assertArrayEquals(floats(series.getJSONArray("industryValue")), field(compare, "selfValues"), 0);
        assertArrayEquals(floats(series.getJSONArray("indexValue")), field(compare, "industryValues"), 0);
        JSONArray ranking = body("stock/stockMarket/macro/tenyears/growth/list", "").getJSONArray("source");
        List<IndustryRankingEntity> top = field(ten, "mList");
        // The short view holds the first ten ranking rows. Its tenth row must carry the server's
        // tenth code.
        assertEquals(10, top.size());
        assertEquals(ranking.getJSONObject(9).getString("code"), top.get(9).getCode());
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.limitUpView).getVisibility());
        assertEquals("风险提示", riskTitle(analysis));

        // "Show more" opens the whole ranking; a row there opens that industry.
        analysis.findViewById(R.id.showMoreIndustry).performClick();
        // next returns the built activity that the click started.
        IndustryProfitRankingActivity_ all = next(analysis);
        View rankingView = all.findViewById(R.id.profitRankingView);
        List<IndustryRankingEntity> rows = field(rankingView, "mList");
        assertEquals(ranking.size(), rows.size());
        int row = 0;
        // Finds the shown position of industry 801084. If that code were absent, rows.get would
        // run past the end and throw IndexOutOfBoundsException.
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
        // The growth and gains charts are each checked year by year against their detail endpoints
        // under the "count" key.
        assertSeries(body("stock/stockMarket/macro/tenyears/growth/detail", "code=801084").getJSONArray("source"), field(growth, "mList"), "count");
        assertSeries(body("stock/stockMarket/macro/tenyears/gains/detail", "code=801084").getJSONArray("source"), field(gains, "mList"), "count");
        List<StockPoolItemEntity> stocks = field(pool, "list");
        assertEquals(1, stocks.size());
        assertEquals("光屏科技", stocks.get(0).getName());

        // All four quarters of the same industry.
        industry.findViewById(R.id.goMoreProfitQuarterCompare).performClick();
        // The four-quarter screen for the same industry 801084.
        IndustrySelfCompare4QuarterActivity_ quarters = next(industry);
        View chart = quarters.findViewById(R.id.compareView);
        AppTestRunner.waitFor(() -> field(chart, "mList") != null);
        JSONArray all4 = body("stock/stockMarket/macro/tenyears/growth/detail/all", "code=801084").getJSONArray("source");
        // One chart list is checked four times, once per quarter key. Every row must hold all four
        // server quarters.
        for (String q : new String[]{"q1", "q2", "q3", "q4"}) {
            assertSeries(all4, field(chart, "mList"), q);
        }
    }

    @Test
    public void industryLinkOpensTheRisingIndustriesAndASubIndustrysCompanies() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // Logs in first. Discarding the login screen's own started activity leaves next(page) to
        // read only the product page's intent.
        LoginTest.login(login, LoginTest.PHONE, "test1234");
        AppTestRunner.waitFor(login::isFinishing);
        shadowOf(login).getNextStartedActivity();
        AnalysisScreens.ProductPage page = productPage();
        ActivityUtil.goActivityByProtocol(page, "belderix://industry?pid=1", 1L);
        // This link starts its screen asynchronously. peekNextStartedActivity waits without
        // consuming the intent that next takes below.
        AppTestRunner.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ProductIndustryActivity_ rising = next(page);

        // The seven industries after the index, the first one open.
        JSONObject top = body("stock/stockMarket/product/newTop7Industry", "pid=1");
        JSONArray names = top.getJSONArray("induName");
        // rbN shows names[N] with its line break removed. Index 0 is the index, so the seven radio
        // buttons run one behind the name array.
        assertEquals(names.getString(7), text(rising, R.id.rb07).replace("\n", ""));
        View compare = rising.findViewById(R.id.compareView);
        AppTestRunner.waitFor(() -> field(compare, "selfValues") != null && !riskTitle(rising).isEmpty());
        // The first industry is open at the start. Its code is induSecode[0], and its curMonth[1]
        // must equal the chart's selfValues.
        JSONArray month = body("stock/stockMarket/product/industry_v2", "industryCode=" + top.getJSONArray("induSecode").getString(0)).getJSONArray("curMonth");
        assertArrayEquals(floats(month.getJSONArray(1)), field(compare, "selfValues"), 0);
        assertEquals("风险提示", riskTitle(rising));

        // Electronics, then its optoelectronics sub-industry.
        ((RadioButton) rising.findViewById(new int[]{R.id.rb01, R.id.rb02, R.id.rb03, R.id.rb04, R.id.rb05, R.id.rb06, R.id.rb07}[names.indexOf("电子") - 1])).setChecked(true);
        // The radio for "电子" is picked by name position minus one, the same offset that indexes
        // induSecode. For example, name index 3 picks rb03 and code index 2.
        AppTestRunner.waitFor(() -> text(rising, R.id.tvDataMin).equals("电子细分行业数据挖掘"));
        // electronics' own best month and rise rate, from its series
        JSONObject electronics = body("stock/stockMarket/product/industry_v2", "industryCode=" + top.getJSONArray("induSecode").getString(names.indexOf("电子") - 1));
        JSONArray gains = electronics.getJSONArray("everyMonth").getJSONArray(0);
        // best becomes the index of the largest of twelve monthly gains. Only a strictly greater
        // value replaces it, so ties keep the earlier month. rises counts months above 0. Example:
        // seven rising months give round(58.33) = 58, so "58%".
        int best = 0, rises = 0;
        for (int i = 0; i < 12; i++) {
            best = gains.getFloatValue(i) > gains.getFloatValue(best) ? i : best;
            rises += electronics.getJSONArray("monthOfYear").getJSONArray(0).getFloatValue(i) > 0 ? 1 : 0;
        }
        assertEquals((best + 1) + "月", text(rising, R.id.tvMonth));
        assertEquals(Math.round(rises * 100f / 12) + "%", text(rising, R.id.tvIncreasesProbability));
        RecyclerView subs = rising.findViewById(R.id.recyclerView);
        View optics = null;
        for (int i = 0; i < subs.getChildCount(); i++) {
            // Scans the visible sub-industry rows and keeps the last one named "光学光电子". optics
            // stays null if none is laid out.
            optics = text(subs.getChildAt(i), R.id.stockName).equals("光学光电子") ? subs.getChildAt(i) : optics;
        }
        optics.performClick();
        IndustryDataAnalysisActivity_ data = next(rising);
        // The data screen's fragments are private fields, reached through field.
        Object single = field(data, "mSingleAnalysisFragment");
        Object leading = field(single, "mIndustryAnalysisFragment");
        AppTestRunner.waitFor(() -> !((List<?>) field(leading, "list")).isEmpty());
        assertTrue(JSON.toJSONString(field(leading, "list")).contains("光屏科技"));
        // the sub-industry's preferred stocks: circulating value in 亿, once
        View leadingView = ((Fragment) leading).getView();
        // Opens the preferred-stock list. Each row's market value must match "流通市值：" followed by
        // digits and dots, then "亿".
        leadingView.findViewById(R.id.tvSubdivisionTap).performClick();
        RecyclerView preferred = leadingView.findViewById(R.id.recyclerview);
        AppTestRunner.waitFor(() -> preferred.getAdapter().getItemCount() > 1);
        assertTrue(text(preferred.getChildAt(0), R.id.textMarketValue).matches("流通市值：[0-9.]+亿"));
        TabLayout tabs = ((Fragment) single).getView().findViewById(R.id.tabLayoutData);
        // Field names in the order of tabs 1 to 5. Tab 0, the leading stocks, was checked above.
        String[] pages = {"mCompanySizeFragment", "mCorporateValuationFragment", "mProfitabilityFragment", "mGrowthAbilityFragment", "mCashFlowFragment"};
        for (int i = 0; i < pages.length; i++) {
            tabs.getTabAt(i + 1).select();
            Object tab = field(single, pages[i]);
            // Each tab's marketValues is awaited after it is selected. Each must include the
            // sub-industry's one stock.
            AppTestRunner.waitFor(() -> field(tab, "marketValues") != null && !((List<?>) field(tab, "marketValues")).isEmpty());
            assertTrue(pages[i], JSON.toJSONString(field(tab, "marketValues")).contains("光屏科技"));
        }

        // The sub-industry's own ten-year months.
        data.findViewById(R.id.tvIndustryAnalysis).performClick();
        // The sub-industry's own analysis must show industry_v2's curMonth[1] for code 801084.
        Fragment months = field(data, "mIndustryAnalysisFragment");
        AppTestRunner.waitFor(() -> months.getView() != null && field(months.getView().findViewById(R.id.compareView), "selfValues") != null);
        View own = months.getView().findViewById(R.id.compareView);
        JSONArray subMonth = body("stock/stockMarket/product/industry_v2", "industryCode=801084").getJSONArray("curMonth");
        assertArrayEquals(floats(subMonth.getJSONArray(1)), field(own, "selfValues"), 0);
    }

    @Test
    public void aProductWithoutLimitUpHidesItAndLinksWithoutACodeOpenNothing() throws Exception {
        // Product 2 hides limit-up, so limitUpView is GONE.
        ProductInfoV4 info = product(2);
        AnalysisScreens.ProductPage page = productPage();
        ActivityUtil.goIndustryAnalysisActivity(page, info.getPid(), info.isShowLimitUp());
        assertEquals(View.GONE, ((Activity) next(page)).findViewById(R.id.limitUpView).getVisibility());

        // A recommended stock without a code, a radar tile of an unknown kind.
        ActivityUtil.goThemeDetailActivity(page, "东海银行", "");
        // With an empty code, the theme screen finishes itself; so does the hot-industry screen
        // given type 2. isFinishing is read on the built activity.
        assertTrue(((Activity) next(page)).isFinishing());
        ActivityUtil.goHotIndustryDetailActivity(page, 1L, 2, "801080");
        assertTrue(((Activity) next(page)).isFinishing());
    }

    @Test
    public void radarThemeAndProductEventScreensShowTheirServerData() throws Exception {
        AnalysisScreens.ProductPage page = productPage();
        ActivityUtil.goHotIndustryDetailActivity(page, 1L, HotIndustryDetailActivity.TYPE_CHANCE_RADAR, "801080");
        HotIndustryDetailActivity_ radar = next(page);
        RecyclerView news = radar.findViewById(R.id.recyclerView);
        AppTestRunner.waitFor(() -> news.getAdapter().getItemCount() > 1);
        JSONObject detail = body("v4/analysis_article/analysis_list", "aid=801080&type=3").getJSONObject("artices");
        // The adapter holds one item more than the article's newsBodies; for example, four bodies
        // give five items.
        assertEquals(detail.getJSONArray("newsBodies").size() + 1, news.getAdapter().getItemCount());
        // The title is "电子", two spaces, then the article's gains.
        assertEquals("电子  " + detail.getString("gains"), text(radar, R.id.titleView));

        ActivityUtil.goThemeDetailActivity(page, "东海银行", "600000");
        ThemeDetailActivity_ theme = next(page);
        RecyclerView themes = theme.findViewById(R.id.recyclerView);
        AppTestRunner.waitFor(() -> themes.getAdapter() != null && themes.getAdapter().getItemCount() > 0);
        // The title bar shows the name followed by the code in parentheses.
        assertEquals("东海银行(600000)", text(theme.findViewById(R.id.titleBar), R.id.view_titlebar_title));

        ActivityUtil.goActivityByProtocol(page, "belderix://productEvents?pid=1&id=1", 1L);
        EventChanceActivity_ event = next(page);
        // The same event 1 as in HotEventsTest, here opened from a product page.
        AppTestRunner.waitFor(() -> ((ViewGroup) event.findViewById(R.id.stockContainer)).getChildCount() == 2);
        assertEquals("面板涨价", text(event, R.id.title));
    }

    @Test
    public void layoutOnlyProductPagesOpenFromTheirLinks() throws Exception {
        AnalysisScreens.ProductPage page = productPage();
        ActivityUtil.goActivityByProtocol(page, "belderix://product", 1L);
        FragmentActivity products = next(page);
        Fragment list = products.getSupportFragmentManager().findFragmentByTag("productList");
        AppTestRunner.waitFor(() -> !((List<?>) field(list, "list")).isEmpty());
        // The product list must hold exactly as many items as the server's product list.
        assertEquals(list("v3/api0/product/list", "").size(), ((List<?>) field(list, "list")).size());
        ActivityUtil.goActivityByProtocol(page, "belderix://intellect_stock", 1L);
        // The intellect_stock link is only checked to open a screen that stays open.
        assertFalse(((Activity) next(page)).isFinishing());
    }

    static float[] floats(JSONArray a) {
        // Reads each element with getFloatValue into an array of the same length. An empty JSON
        // array gives an empty float array.
        float[] f = new float[a.size()];
        for (int i = 0; i < f.length; i++) {
            f[i] = a.getFloatValue(i);
        }
        return f;
    }

    /** The chart holds the server's years and, for each, its value under key. */
    static void assertSeries(JSONArray expected, List<IndustryTenYearsGrowthEntity> shown, String key) {
        // Sizes are checked first; then each row's year, as a string, and its value under key. Any
        // key other than count, q1, q2 or q3 reads Q4. The final size check runs after the loop,
        // so two empty lists pass the loop and fail there.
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
