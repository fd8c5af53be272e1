/*
 * Checks the limit-up screens against the stub server's own answers instead of fixed numbers. Each
 * expected value is fetched with AnalysisScreens.body or list from the same endpoint the screen
 * calls. The screens are reached through product 1's industry analysis. The main test waits until
 * every chart holds data and compares the counts. It then opens each enlarged chart and the stock
 * lists their taps lead to, reading each started screen with AnalysisScreens.next.
 */
package com.belderix.activity;

import static com.belderix.activity.AnalysisScreens.body;
import static com.belderix.activity.AnalysisScreens.field;
import static com.belderix.activity.AnalysisScreens.list;
import static com.belderix.activity.AnalysisScreens.next;
import static com.belderix.activity.AnalysisScreens.product;
import static com.belderix.activity.AnalysisScreens.productPage;
import static com.belderix.activity.AnalysisScreens.tap;
import static com.belderix.activity.AnalysisScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.module.LimitUpStockEntity;
import com.belderix.module.ProductInfoV4;
import com.belderix.utils.ActivityUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Limit-up statistics, opened from the industry analysis of a product that shows them. */
@RunWith(AppTestRunner.class)
public class LimitUpTest {

    @Before
    public void startApp() throws Exception {
        AnalysisScreens.startApp();
    }

    @Test
    public void limitUpStatisticsShowTodaysCountsAndOpenTheirStockLists() throws Exception {
        UpDownAnalysisActivity_ upDown = openFromIndustryAnalysis();
        View distribute = upDown.findViewById(R.id.industryDistributeView);
        View continuous = upDown.findViewById(R.id.continuousPercentView);
        View subNewOld = upDown.findViewById(R.id.subNewOldView);
        View hotCompare = upDown.findViewById(R.id.mUpDownHotCompareView);
        // The four charts load from separate requests, so the wait covers all of them. The stop
        // description starting with its count label shows that the trade-type reply has been
        // applied.
        AppTestRunner.waitFor(() -> text(upDown, R.id.stopDesc).startsWith("涨停个数") && field(hotCompare, "mList") != null
                && field(distribute.findViewById(R.id.mUpDownDistributeView), "mList") != null && field(subNewOld, "mList") != null
                && field(continuous.findViewById(R.id.tradePieChartView), "colValues") != null);

        JSONObject trade = body("stock/stockMarket/limitUp/stock/tradeType", "");
        // The tradeType reply is keyed "0", "1" and "2", which map in that order to the normal,
        // reopen and stop descriptions.
        assertEquals("涨停个数：" + trade.getLongValue("0"), text(upDown, R.id.normalDesc));
        assertEquals("涨停个数：" + trade.getLongValue("1"), text(upDown, R.id.reopenDesc));
        assertEquals("涨停个数：" + trade.getLongValue("2"), text(upDown, R.id.stopDesc));
        JSONObject ages = body("stock/stockMarket/limitUp/stock/subNewAndOld", "");
        List<LimitUpItemEntity> byAge = field(subNewOld, "mList");
        assertEquals(ages.getLongValue("0"), byAge.get(0).getCount());
        assertEquals(ages.getLongValue("1"), byAge.get(1).getCount());
        JSONArray industries = list("stock/stockMarket/limitUp/industry", "");
        // The small distribution chart holds only the first six industries, while the enlarged
        // screen below holds the full list.
        assertCounts(industries.subList(0, 6), field(distribute.findViewById(R.id.mUpDownDistributeView), "mList"));
        JSONArray consecutive = list("stock/stockMarket/limitUp/industry/continuous", "");
        // colValues holds the consecutive counts as a long array in server order, which is exactly
        // what counts builds.
        assertArrayEquals(counts(consecutive), field(continuous.findViewById(R.id.tradePieChartView), "colValues"));
        // The hot comparison also shows only the first six entries of its own list.
        assertCounts(list("stock/stockMarket/limitUp/industry/limitUpType", "").subList(0, 6), field(hotCompare, "mList"));

        // The whole industry distribution; a bar opens that industry's limit-up stocks.
        distribute.findViewById(R.id.more).performClick();
        LargeLimitUpDistributeActivity_ large = next(upDown);
        View chart = large.findViewById(R.id.mLargeLimitUpDistributeView);
        assertCounts(industries, field(chart, "mList"));
        // Taps the first bar of the enlarged chart.
        tap(chart, 0);
        // The first bar opens the stocks of type 100 for the first industry's code.
        assertStocks(next(large), 100, industries.getJSONObject(0).getString("code"));

        // Every industry's share of consecutive limit-ups; an industry opens its stocks.
        continuous.findViewById(R.id.more).performClick();
        LargeLimitUpPercentActivity_ percent = next(upDown);
        assertArrayEquals(counts(consecutive), field(percent.findViewById(R.id.mLimitUpPercentPieChartView), "colValues"));
        ((ViewGroup) percent.findViewById(R.id.llContainerMid)).getChildAt(0).performClick();
        // The first child of llContainerMid opens the consecutive entry at index 1 with type 102,
        // so this container's rows do not begin with the list's first item.
        assertStocks(next(percent), 102, consecutive.getJSONObject(1).getString("code"));

        upDown.findViewById(R.id.hotCompareMore).performClick();
        LargeLimitUpHotCompareActivity_ hot = next(upDown);
        // The enlarged hot comparison holds as many entries as the industry list, not the six
        // shown on the analysis screen.
        assertEquals(industries.size(), ((List<?>) field(hot.findViewById(R.id.mLargeUpDownHotCompareView), "mList")).size());

        // Stocks halted during the day.
        upDown.findViewById(R.id.stopModule).performClick();
        // The halted-stock module opens type 1 with the code "2".
        assertStocks(next(upDown), 1, "2");
    }

    /**
     * Passes product 1's pid and its show-limit-up flag, as the app does for that product, then
     * taps limitUpView on the analysis screen to reach the statistics.
     */
    static UpDownAnalysisActivity_ openFromIndustryAnalysis() throws Exception {
        ProductInfoV4 info = product(1);
        AnalysisScreens.ProductPage page = productPage();
        ActivityUtil.goIndustryAnalysisActivity(page, info.getPid(), info.isShowLimitUp());
        IndustryAnalysisActivity_ analysis = next(page);
        analysis.findViewById(R.id.limitUpView).performClick();
        return next(analysis);
    }

    static long[] counts(JSONArray items) {
        long[] c = new long[items.size()];
        for (int i = 0; i < c.length; i++) {
            // fastjson's getLongValue gives 0 for a missing key, so an item without "count" shows
            // up as 0 rather than failing here.
            c[i] = items.getJSONObject(i).getLongValue("count");
        }
        return c;
    }

    static void assertCounts(List<Object> expected, List<LimitUpItemEntity> shown) {
        // Comparing sizes first keeps the loop from reading past the end of expected.
        assertEquals(expected.size(), shown.size());
        for (int i = 0; i < shown.size(); i++) {
            assertEquals(((JSONObject) expected.get(i)).getString("name"), shown.get(i).getName());
            assertEquals(((JSONObject) expected.get(i)).getLongValue("count"), shown.get(i).getCount());
        }
    }

    /** The stock list shows the server's first page of limit-up stocks of this type and code. */
    static void assertStocks(LimitUpIndustryStockListActivity screen, int type, String code) throws Exception {
        // Waits for the first page to arrive, then fetches that same page from the server
        // (nextPageFlag=0, size=10) and compares stock codes position by position.
        AppTestRunner.waitFor(() -> !((List<?>) field(screen, "list")).isEmpty());
        JSONArray rows = body("stock/stockMarket/limitUp/stocks", "type=" + type + "&code=" + code + "&nextPageFlag=0&size=10").getJSONArray("rows");
        List<LimitUpStockEntity> shown = field(screen, "list");
        assertEquals(rows.size(), shown.size());
        for (int i = 0; i < shown.size(); i++) {
            assertEquals(rows.getJSONObject(i).getString("code"), shown.get(i).getCode());
        }
    }
}
