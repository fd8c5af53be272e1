/*
 * Tests of the market tab's watchlist for a fixed logged-in user. logIn stores a session for PHONE
 * and sets its watchlist to four codes, keeping the previous list that SharedServer.watch returns.
 * putBack writes that list back after every test so others see it unchanged. openMarketTab builds
 * MainActivity_, taps the market tab and waits until the fragment tagged "tab2" has a view.
 * marketView limits lookups to that view, and column reads one text per visible row.
 */
package com.belderix.fragment.v3;

import static com.belderix.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.zixuangu.SearchGuPiaoActivityV2_;
import com.belderix.activity.zixuangu.ZXGDetailActivity_;
import com.belderix.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.SharedServer;

/** The market tab's watchlist (job 22): quotes, sorting by the header, refresh, empty state. */
@RunWith(AppTestRunner.class)
public class MarketTabTest {

    public static final String PHONE = "13800000001";
    /**
     * Holds the watchlist that was there before logIn replaced it, so putBack can restore it.
     */
    private String saved;

    @Before
    public void logIn() {
        UserUtils.saveUser(SharedServer.token(PHONE), 1, 1);
        // Three stocks and one index, listed in the order the server returns them.
        saved = SharedServer.watch(PHONE, "600000,000725,300436,000001.SHI");
    }

    @After
    public void putBack() {
        SharedServer.watch(PHONE, saved);
    }

    /** The main screen with the market tab tapped, as the user opens it. */
    public static ActivityController<MainActivity_> openMarketTab() throws Exception {
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class,
                new Intent(MainApplication.getInstance(), MainActivity_.class)).setup();
        main.get().findViewById(R.id.tabMarket).performClick();
        // marketView returns the decor view until tab2's view exists, so an identity check against
        // it works as the readiness test.
        AppTestRunner.waitFor(() -> marketView(main.get()) != main.get().getWindow().getDecorView());
        return main;
    }

    /** The market tab's own views (the hidden home tab holds views with the same ids). */
    public static View marketView(MainActivity_ main) {
        android.support.v4.app.Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab2");
        // The fallback keeps callers' findViewById working before the tab exists, searching the
        // whole window instead.
        return tab == null || tab.getView() == null ? main.getWindow().getDecorView() : tab.getView();
    }

    /** The texts of the views with id in each row of list, in order. */
    public static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are read. Rows without the id, or where it is not a TextView,
            // are skipped, so the result can be shorter than the child count.
            View cell = list.getChildAt(i).findViewById(id);
            if (cell instanceof TextView) {
                out.add(((TextView) cell).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void watchlistShowsQuotesSortsByPriceAndRefreshes() throws Exception {
        MainActivity_ main = openMarketTab().get();
        AppTestRunner.waitFor(() -> main.findViewById(R.id.listView) != null
                && column(main.findViewById(R.id.listView), R.id.item_title).size() == 4);
        ListView rows = main.findViewById(R.id.listView);
        // The unsorted order matches the codes passed to watch in logIn.
        assertEquals(Arrays.asList("东海银行", "光屏科技", "广生制药", "上证指数"), column(rows, R.id.item_title));
        assertEquals(Arrays.asList("10.21", "4.30", "44.00", "3021.56"), column(rows, R.id.item_now_price));
        assertEquals(Arrays.asList("+2.10%", "+4.88%", "+10.00%", "+0.72%"), column(rows, R.id.item_profit_rise));
        assertEquals(View.VISIBLE, main.findViewById(R.id.manager).getVisibility());

        // The price header sorts high to low, then low to high, then back to the server's order.
        View price = main.findViewById(R.id.tab_center);
        price.performClick();
        AppTestRunner.waitFor(() -> column(rows, R.id.item_title).get(0).equals("上证指数"));
        // The first click sorts by price descending: 3021.56, 44.00, 10.21, 4.30.
        assertEquals(Arrays.asList("上证指数", "广生制药", "东海银行", "光屏科技"), column(rows, R.id.item_title));
        price.performClick();
        // The second click sorts ascending, so the lowest price, 4.30, comes first.
        AppTestRunner.waitFor(() -> column(rows, R.id.item_title).get(0).equals("光屏科技"));
        // The change header sorts by rate and resets the price header.
        main.findViewById(R.id.tab_right).performClick();
        AppTestRunner.waitFor(() -> column(rows, R.id.item_title).get(0).equals("广生制药"));
        // Rates in descending order: +10.00%, +4.88%, +2.10%, +0.72%.
        assertEquals(Arrays.asList("广生制药", "光屏科技", "东海银行", "上证指数"), column(rows, R.id.item_title));

        // Every 5 s the list is fetched again and keeps the chosen order.
        SharedServer.watch(PHONE, "600000,000725,300436,000001.SHI,601398");
        // A fifth code added on the server appears at the next fetch, and the chosen rate order is
        // kept.
        AppTestRunner.waitFor(() -> column(rows, R.id.item_title).size() == 5);
        assertEquals(Arrays.asList("广生制药", "光屏科技", "东海银行", "上证指数", "北方银行"), column(rows, R.id.item_title));

        // A stock opens its detail as a stock, an index as a market.
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        Intent stock = next(main);
        assertEquals(ZXGDetailActivity_.class.getName(), stock.getComponent().getClassName());
        assertEquals("600000", stock.getStringExtra("code"));
        assertEquals(1, stock.getIntExtra("type", -1));
        rows.performItemClick(rows.getChildAt(3), 3, 0);
        // Row 3 is the index, which opens with type 0.
        assertEquals(0, next(main).getIntExtra("type", -1));
    }

    @Test
    public void emptyWatchlistOffersTheSearchAndHidesManage() throws Exception {
        // An empty code string leaves the watchlist empty before the screen is built.
        SharedServer.watch(PHONE, "");
        MainActivity_ main = openMarketTab().get();
        AppTestRunner.waitFor(() -> main.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.ll_data).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.manager).getVisibility());
        main.findViewById(R.id.iv_add).performClick();
        Intent search = next(main);
        assertEquals(SearchGuPiaoActivityV2_.class.getName(), search.getComponent().getClassName());
        // The add button opens stock search with type 1.
        assertEquals(1, search.getIntExtra("type", -1));
    }
}
