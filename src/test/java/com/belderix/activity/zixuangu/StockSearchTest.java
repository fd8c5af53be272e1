/*
 * Drives the stock search screen opened from the market tab and checks both its results and the
 * server-side watchlist. Each test opens the market tab through the shared MarketTabTest helper,
 * taps the search entry, and builds the search activity from the intent that tap produced. The
 * search helper types a query and waits until the list settles to the expected rows. Adding a
 * stock is checked in two places: in the stub server's stored watchlist, and in the market tab's
 * list once that tab resumes.
 */
package com.belderix.activity.zixuangu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.MainActivity_;
import com.belderix.fragment.v3.MarketTabTest;
import com.belderix.view.SearchGuPiaoItemViewV2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.SharedServer;

/** Searching a stock from the market tab and adding it to the watchlist (job 23). */
@RunWith(AppTestRunner.class)
public class StockSearchTest {

    /**
     * One MarketTabTest instance carries the login before each test and the restore after it, so
     * its logIn and putBack must stay paired.
     */
    private final MarketTabTest market = new MarketTabTest();
    private MainActivity_ main;

    @Before
    public void logIn() {
        market.logIn();
    }

    @After
    public void putBack() {
        market.putBack();
    }

    private SearchGuPiaoActivityV2_ openSearch(ActivityController<MainActivity_> controller) throws Exception {
        // Kept in a field because the first test later reads the market tab's list from this same
        // activity after the search screen closes.
        main = controller.get();
        // The search button may not be inflated when setup returns, so clicking before this wait
        // could hit a null view.
        AppTestRunner.waitFor(() -> main.findViewById(R.id.search) != null);
        main.findViewById(R.id.search).performClick();
        Intent search = AppTestRunner.next(main);
        // The market tab opens search with type 1; an intent without the extra reads as -1 and
        // fails here.
        assertEquals(1, search.getIntExtra("type", -1));
        // Building the activity from the captured intent stands in for the launch that Robolectric
        // does not perform on its own.
        return Robolectric.buildActivity(SearchGuPiaoActivityV2_.class, search).setup().get();
    }

    /** Types text and waits for the answer to it. */
    private static List<SearchGuPiaoItemViewV2> search(SearchGuPiaoActivityV2_ screen, String text, int expected) throws Exception {
        // The ListView is looked up from the edit box's root view by the platform id
        // android.R.id.list, so it is the list in the same window as the box.
        ListView list = screen.findViewById(R.id.search_gupiao_edit).getRootView().findViewById(android.R.id.list);
        ((TextView) screen.findViewById(R.id.search_gupiao_edit)).setText(text);
        // Matching on the first row's name plus code, not only on the row count, stops an earlier
        // query's rows from satisfying the wait; with expected 0 only the count is checked.
        AppTestRunner.waitFor(() -> list.getAdapter() != null && rows(list).size() == expected
                && (expected == 0 || (name(rows(list).get(0)) + code(rows(list).get(0))).contains(text)));
        return rows(list);
    }

    /**
     * Only laid-out children of type SearchGuPiaoItemViewV2 are collected, so header or footer
     * views and rows scrolled out of view are not counted.
     */
    private static List<SearchGuPiaoItemViewV2> rows(ListView list) {
        List<SearchGuPiaoItemViewV2> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof SearchGuPiaoItemViewV2) {
                out.add((SearchGuPiaoItemViewV2) list.getChildAt(i));
            }
        }
        return out;
    }

    private static String code(View row) {
        return ((TextView) row.findViewById(R.id.stockCode)).getText().toString();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.stockName)).getText().toString();
    }

    @Test
    public void addingAFoundStockPutsItInTheWatchlist() throws Exception {
        ActivityController<MainActivity_> controller = MarketTabTest.openMarketTab();
        SearchGuPiaoActivityV2_ screen = openSearch(controller);
        // A query of "北方" must settle to exactly one row whose name or code contains it.
        SearchGuPiaoItemViewV2 row = search(screen, "北方", 1).get(0);
        assertEquals("北方银行", name(row));
        // A hidden stockDesc marks a stock that is not yet in the watchlist; after the status tap
        // it turns visible.
        assertEquals(View.GONE, row.findViewById(R.id.stockDesc).getVisibility());

        row.findViewById(R.id.stockStatus).performClick();
        AppTestRunner.waitFor(() -> row.findViewById(R.id.stockDesc).getVisibility() == View.VISIBLE);
        // The stored watchlist keeps its earlier codes in order and gains the new code at the end.
        assertEquals("600000,000725,300436,000001.SHI,601398", SharedServer.watched(MarketTabTest.PHONE));

        // Back on the market tab the watchlist is fetched again and shows the new stock.
        screen.findViewById(R.id.tv_cancel).performClick();
        assertTrue(screen.isFinishing());
        // Pausing and resuming the main activity is what makes the market tab fetch the watchlist
        // again.
        controller.pause().resume();
        AppTestRunner.waitFor(() -> MarketTabTest.column(main.findViewById(R.id.listView), R.id.item_title).contains("北方银行"));
    }

    @Test
    public void queryMatchingNothingShowsNoRowsAndRowsOpenTheirDetail() throws Exception {
        SearchGuPiaoActivityV2_ screen = openSearch(MarketTabTest.openMarketTab());
        // A query with no match has to settle to zero rows before the empty-box check runs.
        search(screen, "不存在", 0);

        // The search key on an empty box asks for a code or name.
        TextView box = screen.findViewById(R.id.search_gupiao_edit);
        box.setText("");
        // The search action is fired directly on the box with an empty text, so the toast comes
        // from the editor action path and not from the text watcher.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestRunner.waitFor(() -> "请输入股票代码或名称".equals(ShadowToast.getTextOfLatestToast()));

        // A stock already listed shows as added; a STAR-market code opens its own detail screen.
        SearchGuPiaoItemViewV2 listed = search(screen, "6000", 1).get(0);
        // A visible stockDesc here shows the stock is already in the watchlist.
        assertEquals(View.VISIBLE, listed.findViewById(R.id.stockDesc).getVisibility());
        // The list is taken from the row's parent and reused for the later STAR-market row, which
        // the same ListView shows.
        ListView list = (ListView) listed.getParent();
        // The row is clicked through the list at its adapter position, so the list's item click
        // handler runs.
        list.performItemClick(listed, list.getPositionForView(listed), 0);
        Intent stock = AppTestRunner.next(screen);
        assertEquals(ZXGDetailActivity_.class.getName(), stock.getComponent().getClassName());
        assertEquals("600000", stock.getStringExtra("code"));
        assertEquals(1, stock.getIntExtra("type", -1));

        // A "688" query must settle to one row; unlike the row above, it opens
        // KCZXGDetailActivity_.
        SearchGuPiaoItemViewV2 star = search(screen, "688", 1).get(0);
        list.performItemClick(star, list.getPositionForView(star), 0);
        Intent kc = AppTestRunner.next(screen);
        assertEquals(KCZXGDetailActivity_.class.getName(), kc.getComponent().getClassName());
        assertEquals("688001", kc.getStringExtra("code"));
    }
}
