/*
 * Opens the macro detail and market-unlock screens from the product page that AnalysisScreens
 * provides. It compares their chart lists, read from private fields with AnalysisScreens.field,
 * against the stub server's replies to the same endpoints. A non-null mList on a chart shows that
 * its request has been applied, so each test waits on those fields before comparing. The macro
 * test also draws every chart for each CPI span and follows the interpretation list, checking its
 * first page against the server.
 */
package com.belderix.activity;

import static com.belderix.activity.AnalysisScreens.body;
import static com.belderix.activity.AnalysisScreens.field;
import static com.belderix.activity.AnalysisScreens.next;
import static com.belderix.activity.AnalysisScreens.productPage;
import static com.belderix.activity.AnalysisScreens.riskTitle;
import static com.belderix.activity.AnalysisScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.module.CpiEntity;
import com.belderix.module.M1M2Entity;
import com.belderix.module.MacroFinIndexEntity;
import com.belderix.module.OverallEntity;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.utils.ActivityUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The chance header's macro and market-unlock screens of a bought product. */
@RunWith(AppTestRunner.class)
public class MacroTest {

    @Before
    public void startApp() throws Exception {
        AnalysisScreens.startApp();
    }

    @Test
    public void macroShowsBoomMoneySupplyCpiAndTheInterpretations() throws Exception {
        AnalysisScreens.ProductPage page = productPage();
        ActivityUtil.goMacroDetailActivity(page);
        MacroDetailActivity_ macro = next(page);
        View cpi = macro.findViewById(R.id.cpiView);
        View money = macro.findViewById(R.id.m1M2LineView);
        View boom = macro.findViewById(R.id.macroFinIndexView);
        // The three charts and the interpretation title load independently, so all four must be
        // ready.
        AppTestRunner.waitFor(() -> field(cpi, "mList") != null && field(money, "mList") != null && field(boom, "mList") != null
                && !text(macro, R.id.macroTime).isEmpty());

        JSONObject cpis = body("stock/stockMarket/macro/tenyears/cpi", "");
        List<CpiEntity> shownCpi = field(cpi, "mList");
        JSONArray source = cpis.getJSONArray("source");
        assertEquals(source.size(), shownCpi.size());
        // The last CPI point supplies both the city value and the year label shown.
        JSONObject last = source.getJSONObject(source.size() - 1);
        // A delta of 0 demands exact float equality, since both sides come from the same JSON
        // number read as a float.
        assertEquals(last.getFloatValue("city"), shownCpi.get(shownCpi.size() - 1).getCity(), 0);
        assertEquals(last.getString("year"), text(macro, R.id.cpiTime));
        assertEquals(cpis.getString("cpiUpdateTime"), text(macro, R.id.cpiUpdateTime));
        JSONArray m1m2 = body("stock/stockMarket/macro/tenyears/M1M2", "").getJSONArray("source");
        List<M1M2Entity> shownMoney = field(money, "mList");
        assertEquals(m1m2.size(), shownMoney.size());
        assertEquals(m1m2.getJSONObject(0).getFloatValue("m2"), shownMoney.get(0).getM2(), 0);
        JSONArray booms = body("stock/stockMarket/macro/tenyears/boom", "").getJSONArray("source");
        List<MacroFinIndexEntity> shownBoom = field(boom, "mList");
        assertEquals(booms.size(), shownBoom.size());
        // Index 1 checks a point other than the first, so a list that is shifted or only partly
        // copied would not pass.
        assertEquals(booms.getJSONObject(1).getFloatValue("leadingCount"), shownBoom.get(1).getLeadingCount(), 0);
        JSONObject detail = body("v3/macro_interpretations", "");
        assertEquals(detail.getJSONObject("interpretation").getString("title"), text(macro, R.id.macroTime));
        assertEquals(detail.getJSONObject("money_supply").getString("data_reason"), text(macro, R.id.moneySupplyDesc));
        assertEquals("风险提示", riskTitle(macro));
        // the screen draws on each span of the CPI chart: 1, 3 and 10 years
        assertTrue(cpi.getWidth() > 0 && money.getWidth() > 0);
        for (int span = 0; span < 3; span++) {
            // For each span the test selects it and then draws the window and each chart into a
            // throwaway bitmap. The drawing code runs for every span, and any exception fails the
            // test.
            macro.cpiIndicatorView.selectPosition(span, true);
            for (View v : new View[]{macro.getWindow().getDecorView(), cpi, money, boom}) {
                v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
            }
        }

        macro.findViewById(R.id.goMacroList).performClick();
        OverallAnalysisActivity overall = next(macro);
        // The interpretation list loads asynchronously after the screen starts.
        AppTestRunner.waitFor(() -> !((List<?>) field(overall, "list")).isEmpty());
        // next_id=1 asks for the same first page the screen shows.
        JSONArray infos = body("v3/macro_interpretations/interpretations", "next_id=1").getJSONArray("infos");
        List<OverallEntity> rows = field(overall, "list");
        assertEquals(infos.size(), rows.size());
        assertEquals(infos.getJSONObject(0).getString("title"), rows.get(0).getTitle());
    }

    @Test
    public void marketUnlockShowsTodaysAnalysisTrendAndTenYears() throws Exception {
        AnalysisScreens.ProductPage page = productPage();
        ActivityUtil.goMarketUnLockActivity(page, 1L);
        MarketUnLockActivity_ unlock = next(page);
        View bars = unlock.findViewById(R.id.barView);
        AppTestRunner.waitFor(() -> field(bars, "mList") != null && !text(unlock, R.id.stockMarketAnalysis).isEmpty());

        // The shown text is trimmed before comparing, so surrounding whitespace does not matter.
        assertEquals("今日两市小幅上涨，银行、电子板块领涨，成交温和。", text(unlock, R.id.stockMarketAnalysis).trim());
        // The ten-year data comes from the product home reply for pid 1, the same id passed when
        // opening the screen.
        JSONObject tenYears = body("v3/product/home", "pid=1");
        List<IndustryTenYearsGrowthEntity> shown = field(bars, "mList");
        assertEquals(tenYears.getJSONArray("years").size(), shown.size());
        // Compares the value at index 3 with the count of the fourth bar.
        assertEquals(tenYears.getJSONArray("values").getFloatValue(3), shown.get(3).getCount(), 0);
        assertEquals("过去十年沪深300指数平均涨幅与历年1月份的涨幅对比", text(unlock, R.id.chartTitle));
        assertEquals("风险提示", riskTitle(unlock));
    }
}
