/*
 * Robolectric tests that open a stock from the market tab's watchlist and check the detail screen
 * once the shared server's data has arrived. The tests cover the quote header, the minute,
 * five-day and day K-line charts, the full-screen chart round trip, the F10 pages, notices and the
 * watchlist button. Each test borrows a MarketTabTest to log in before it runs and to put things
 * back after it. openFromWatchlist taps a row, checks which activity class the started intent
 * names, then builds and resumes that activity. Loading is asynchronous, so every check on loaded
 * content first polls with AppTestRunner.waitFor. Chart internals are read by reflection through
 * field, and rendered text is found by walking the view tree.
 */
package com.belderix.activity.zixuangu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.v3.KCStockLineActivity_;
import com.belderix.activity.v3.StockLineActivity_;
import com.belderix.fragment.v3.MarketTabTest;
import com.belderix.module.StockBaseEntity;
import com.belderix.module.v3.DayData;
import com.belderix.module.v3.MinData;
import com.belderix.utils.Util;
import com.belderix.view.v3.KlineView;
import com.belderix.view.v3.MLineView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.SharedServer;

/** A stock's detail from the watchlist (job 26): quotes, charts from the server's series, F10, news. */
@RunWith(AppTestRunner.class)
public class StockDetailTest {

    /**
     * Used only as a fixture, so this class runs under the same seeded user and server setup as
     * the market tab tests.
     */
    private final MarketTabTest market = new MarketTabTest();

    @Before
    public void logIn() {
        market.logIn();
    }

    @After
    public void putBack() {
        // Runs after every test, including those that change the watchlist at the server through
        // SharedServer.watch or the detail's add button.
        market.putBack();
    }

    /** Taps row of the market tab's watchlist and opens the screen it starts. */
    private static <T extends Activity> T openFromWatchlist(int row, Class<T> screen) throws Exception {
        MainActivity_ main = MarketTabTest.openMarketTab().get();
        // Waits until the list exists and has more than row children, because getChildAt(row)
        // returns null until the watchlist has loaded.
        AppTestRunner.waitFor(() -> main.findViewById(R.id.listView) != null
                && ((ListView) main.findViewById(R.id.listView)).getChildCount() > row);
        ListView rows = main.findViewById(R.id.listView);
        // Fires the list's item-click listener for position row as a user tap would; the id
        // argument 0 is not used by the assertions.
        rows.performItemClick(rows.getChildAt(row), row, 0);
        // The intent main started is expected to name the requested class, so a wrong routing
        // fails here rather than at build time.
        Intent detail = AppTestRunner.next(main);
        assertEquals(screen.getName(), detail.getComponent().getClassName());
        // setup drives the activity through create, start and resume, which is what sets off its
        // requests to the server.
        return Robolectric.buildActivity(screen, detail).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        // Walks from the runtime class up the superclass chain, because a field may be declared on
        // an ancestor; getDeclaredField only sees fields of the one class it is called on.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The unchecked cast is resolved by the caller's target type, so asking for the
                // wrong type fails with ClassCastException at the call site.
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // Object's superclass is null, so the search rethrows NoSuchFieldException only
                // after Object itself has been checked.
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    private static int candles(KlineView k) throws Exception {
        DayData d = field(k, "data");
        // Gives 0 while the chart has no data, so waitFor can poll this before the series arrives
        // without a NullPointerException.
        return d == null ? 0 : d.getKData().size();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for any TextView whose text contains s; unlike ProductJobsTest.text it
     * ignores visibility, so hidden views also count.
     */
    private static boolean shows(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void detailDrawsTheServersSeriesAndShowsF10AndNews() throws Exception {
        ZXGDetailActivity_ detail = openFromWatchlist(0, ZXGDetailActivity_.class);
        View header = detail.findViewById(R.id.id_stickynavlayout_topview);
        MLineView minutes = header.findViewById(R.id.mLineView);
        // Title and minute chart load separately, so both are awaited before any header field is
        // read.
        AppTestRunner.waitFor(() -> "东海银行(600000)".equals(text(detail.getWindow().getDecorView(), R.id.title)) && "10.21".equals(minutes.getPrice()));
        assertEquals("10.21", text(header, R.id.tvNowPrice));
        assertEquals("+2.10%", text(header, R.id.tvRiseRatio));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.SRTextView).startsWith("短期压力位：10.62"));
        // A single-day minute series has 241 points; the five-day tab below expects 5 × 241 = 1205
        // in the same view.
        assertEquals(241, ((MinData) field(minutes, "data")).getMinData().size());
        assertEquals("15:00", minutes.getTime());

        ViewGroup charts = header.findViewById(R.id.tabIndicatorView);
        // Tab index 1 replaces the MLineView's data, so the wait re-reads the field until its size
        // reaches 1205.
        charts.getChildAt(1).performClick();
        AppTestRunner.waitFor(() -> field(minutes, "data") != null && ((MinData) field(minutes, "data")).getMinData().size() == 5 * 241);

        // The day K-line gets the server's candles, its KDJ and its MACD, one a candle.
        charts.getChildAt(2).performClick();
        KlineView kLine = header.findViewById(R.id.kLineView);
        // The detail's day chart holds 60 candles, while the full-screen chart below is expected
        // to hold 80 for the same stock.
        AppTestRunner.waitFor(() -> candles(kLine) == 60);
        assertEquals("10.21", kLine.getClose());
        // The last candle's time must equal today's date in yyyy-MM-dd form, so the served series
        // is expected to end today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), kLine.getTime());
        // KDJ and MACD lists must match the candle count one to one, 60 each.
        assertEquals(60, ((List<?>) field(kLine, "kdjList")).size());
        assertEquals(60, ((List<?>) field(kLine, "macdList")).size());

        // Full screen opens the same chart; MACD chosen there comes back to the detail.
        header.findViewById(R.id.chartLargeIv).performClick();
        Intent full = AppTestRunner.next(detail);
        assertEquals(StockLineActivity_.class.getName(), full.getComponent().getClassName());
        // currentChart carries the index of the chart tab selected before, 2 for the day K-line.
        assertEquals(2, full.getIntExtra("currentChart", -1));
        StockLineActivity_ line = Robolectric.buildActivity(StockLineActivity_.class, full).setup().get();
        KlineView big = line.findViewById(R.id.kLineView);
        AppTestRunner.waitFor(() -> candles(big) == 80);
        line.findViewById(R.id.rbMACD).performClick();
        // Choosing MACD sets kBottomType to 2 and must fill macdList with one entry per candle, 80
        // here.
        AppTestRunner.waitFor(() -> (int) field(big, "kBottomType") == 2 && field(big, "macdList") != null
                && ((List<?>) field(big, "macdList")).size() == 80);
        line.findViewById(R.id.close).performClick();
        // Closing the full-screen chart hands the chosen bottom type back in the result intent
        // under kBottomType.
        assertEquals(2, shadowOf(line).getResultIntent().getIntExtra("kBottomType", -1));

        // F10: brief, finance and shareholders of this stock.
        View pager = detail.findViewById(R.id.id_stickynavlayout_viewpager);
        // The F10 brief page is awaited first; tabs 1 and 2 of f10Indicator then load the finance
        // and shareholder pages into the same pager.
        AppTestRunner.waitFor(() -> shows(pager, "银行") && shows(pager, "主要指标"));
        ViewGroup f10 = pager.findViewById(R.id.f10Indicator);
        f10.getChildAt(1).performClick();
        AppTestRunner.waitFor(() -> shows(pager, "2024年一季报（利润表）") && shows(pager, "1.95 元"));
        f10.getChildAt(2).performClick();
        AppTestRunner.waitFor(() -> shows(pager, "甲投资有限公司") && shows(pager, "12.5万户"));

        // Notices of the stock.
        ((TabLayout) detail.findViewById(R.id.id_stickynavlayout_indicator)).getTabAt(3).select();
        AppTestRunner.waitFor(() -> shows(pager, "东海银行公告：发布季度业绩预告"));

        // The watchlist button removes the stock at the server and can add it again.
        TextView add = header.findViewById(R.id.tvAdd);
        // The button first shows the already-added state; one click must drop 600000 from the
        // user's watchlist at the server and switch the label back.
        AppTestRunner.waitFor(() -> "－ 已添加".equals(add.getText().toString()));
        add.performClick();
        AppTestRunner.waitFor(() -> !SharedServer.watched(MarketTabTest.PHONE).contains("600000"));
        assertEquals("＋ 加自选", add.getText().toString());
    }

    @Test
    public void theInfoGridShowsVolumeAndAmountUnderTheirTitles() throws Exception {
        // Row 0 is first a stock, so both the amount and volume cells are compared.
        assertVolumeAndAmount(openFromWatchlist(0, ZXGDetailActivity_.class), true);
        // After 000001.SHI is watched, row 0 is expected to open a non-stock entry, so the second
        // call passes false and only the amount cell is checked.
        SharedServer.watch(MarketTabTest.PHONE, "000001.SHI");
        assertVolumeAndAmount(openFromWatchlist(0, ZXGDetailActivity_.class), false);
    }

    /** The cells titled 成交额 and, for a stock, 成交量(手) show the figures the server sent. */
    private static void assertVolumeAndAmount(Activity detail, boolean isStock) throws Exception {
        View header = detail.findViewById(R.id.id_stickynavlayout_topview);
        // Waits for the header's entity field and a non-empty amount cell, since cell returns ""
        // until the grid is filled.
        AppTestRunner.waitFor(() -> field(header, "entity") != null && !cell(header, "成交额").isEmpty());
        StockBaseEntity.BaseDataBean data = ((StockBaseEntity) field(header, "entity")).getBaseData();
        // The expected text goes through the same Util.translate_long_thousand call as the screen,
        // so this checks which figure lands in which cell, not the formatting.
        assertEquals(Util.translate_long_thousand(data.getAmount()), cell(header, "成交额"));
        if (isStock) {
            assertEquals(Util.translate_long_thousand(data.getVolume()), cell(header, "成交量(手)"));
        }
    }

    /**
     * Scans only the grid's attached children and returns the content of the first cell whose
     * title matches exactly, or "" when none does.
     */
    private static String cell(View header, String title) {
        RecyclerView grid = header.findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.tvTitle).equals(title)) {
                return text(grid.getChildAt(i), R.id.tvContent);
            }
        }
        return "";
    }

    @Test
    public void starMarketStockOpensItsOwnDetailAndFullScreenChart() throws Exception {
        // With 688001 watched, row 0 is expected to route to the separate KCZXGDetailActivity_
        // screen.
        SharedServer.watch(MarketTabTest.PHONE, "688001");
        KCZXGDetailActivity_ detail = openFromWatchlist(0, KCZXGDetailActivity_.class);
        View header = detail.findViewById(R.id.id_stickynavlayout_topview);
        MLineView minutes = header.findViewById(R.id.mLineView);
        AppTestRunner.waitFor(() -> "华芯微电(688001)".equals(text(detail.getWindow().getDecorView(), R.id.title)) && "50.60".equals(minutes.getPrice()));
        // No diagnosis tab for the STAR market.
        assertEquals(4, ((TabLayout) detail.findViewById(R.id.id_stickynavlayout_indicator)).getTabCount());
        // Besides the count of 4 tabs, no text under the tab indicator may contain 诊股.
        assertFalse(shows(detail.findViewById(R.id.id_stickynavlayout_indicator), "诊股"));

        header.findViewById(R.id.chartLargeIv).performClick();
        Intent full = AppTestRunner.next(detail);
        // Full screen for this stock opens KCStockLineActivity_, whose chart is a minute line of
        // one day's 241 points.
        assertEquals(KCStockLineActivity_.class.getName(), full.getComponent().getClassName());
        KCStockLineActivity_ line = Robolectric.buildActivity(KCStockLineActivity_.class, full).setup().get();
        MLineView big = line.findViewById(R.id.mLineView);
        AppTestRunner.waitFor(() -> "50.60".equals(big.getPrice()));
        assertEquals(241, ((MinData) field(big, "data")).getMinData().size());
    }
}
