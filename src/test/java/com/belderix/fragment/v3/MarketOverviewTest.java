/*
 * Tests of the market tab's Shanghai/Shenzhen overview and of its index polling. A MarketTabTest
 * instance supplies the same user and the watchlist save and restore. texts() walks a view tree
 * depth-first and collects the text of every TextView with a given id, because each card or row
 * repeats the same ids. The first test waits until indices, industries and the rankings list are
 * all bound, checks their texts and click targets, then builds the index detail activity from the
 * recorded Intent. The second test follows HuShenFragment.refreshIndexTask as the watchlist and
 * the overview take turns.
 */
package com.belderix.fragment.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.IndustryListActivity_;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.v3.StockListActivity_;
import com.belderix.activity.zixuangu.ZXGDetailActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The market tab's Shanghai/Shenzhen overview (job 25): indices, hot industries, rankings. */
@RunWith(AppTestRunner.class)
public class MarketOverviewTest {

    private final MarketTabTest market = new MarketTabTest();

    @Before
    public void logIn() {
        market.logIn();
    }

    @After
    public void putBack() {
        market.putBack();
    }

    /**
     * Parents come before children, and children in index order, so the list follows layout order
     * and lines up with the expected lists.
     */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // A matching id on a view that is not a TextView is ignored, but that view's children are
        // still searched.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void overviewShowsIndicesHotIndustriesAndGainers() throws Exception {
        MainActivity_ activity = MarketTabTest.openMarketTab().get();
        View main = MarketTabTest.marketView(activity);
        AppTestRunner.waitFor(() -> main.findViewById(R.id.huShen) != null);
        main.findViewById(R.id.huShen).performClick();
        // The sections load independently, so all conditions are checked together. Excluding ""
        // rejects index cards bound before their text is filled, and at least 3 allows the
        // rankings list to show more rows.
        AppTestRunner.waitFor(() -> main.findViewById(R.id.shareIndexContent) != null
                && texts(main.findViewById(R.id.shareIndexContent), R.id.shareIndex).size() == 3
                && !texts(main.findViewById(R.id.shareIndexContent), R.id.shareIndex).contains("")
                && texts(main.findViewById(R.id.hotIndustryView), R.id.industryName).size() == 3
                && main.findViewById(R.id.id_stickynavlayout_viewpager).findViewById(R.id.id_stickynavlayout_innerscrollview) != null
                && texts(main.findViewById(R.id.id_stickynavlayout_viewpager).findViewById(R.id.id_stickynavlayout_innerscrollview), R.id.name).size() >= 3);
        ViewGroup cards = main.findViewById(R.id.shareIndexContent);
        assertEquals(Arrays.asList("上证指数", "深证成指", "创业板指"), texts(cards, R.id.shareIndex));
        assertEquals(Arrays.asList("3021.56", "9468.20", "1912.35"), texts(cards, R.id.price));
        assertEquals(Arrays.asList("医药生物", "电子", "银行"), texts(main.findViewById(R.id.hotIndustryView), R.id.industryName));
        ListView gainers = (ListView) main.findViewById(R.id.id_stickynavlayout_viewpager).findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals(Arrays.asList("广生制药", "光屏科技", "东海银行"), texts(gainers, R.id.name).subList(0, 3));
        // The three TabLayout titles come in tab order from the market tab's own views.
        assertEquals(Arrays.asList("涨幅榜", "跌幅榜", "换手率榜"), Arrays.asList(
                tab(MarketTabTest.marketView(activity), 0), tab(MarketTabTest.marketView(activity), 1), tab(MarketTabTest.marketView(activity), 2)));

        // An index card opens the index as a market; the industries lead to their stocks.
        cards.getChildAt(0).performClick();
        Intent index = AppTestRunner.next(activity);
        assertEquals(ZXGDetailActivity_.class.getName(), index.getComponent().getClassName());
        // An index opens with type 0, where a watchlist stock opens with type 1, as MarketTabTest
        // checks.
        assertEquals("000001.SHI", index.getStringExtra("code"));
        assertEquals(0, index.getIntExtra("type", -1));
        // findViewById returns the first industry name, and its parent is the clickable industry
        // item.
        View firstIndustry = (View) main.findViewById(R.id.hotIndustryView).findViewById(R.id.industryName).getParent();
        firstIndustry.performClick();
        Intent plate = AppTestRunner.next(activity);
        assertEquals(StockListActivity_.class.getName(), plate.getComponent().getClassName());
        main.findViewById(R.id.industryTitle).performClick();
        assertEquals(IndustryListActivity_.class.getName(), AppTestRunner.next(activity).getComponent().getClassName());

        // The index detail shows no support/pressure line and the three rankings as its tabs.
        ZXGDetailActivity_ detail = Robolectric.buildActivity(ZXGDetailActivity_.class, index).setup().get();
        // The title joins the index name and its code once the detail data has loaded.
        AppTestRunner.waitFor(() -> "上证指数(000001.SHI)".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        // The support/pressure line is hidden through its parent container, not through the label
        // itself.
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.SRTextView).getParent()).getVisibility());
        assertEquals(3, ((TabLayout) detail.findViewById(R.id.id_stickynavlayout_indicator)).getTabCount());
    }

    private static String tab(View main, int i) {
        return ((TabLayout) main.findViewById(R.id.id_stickynavlayout_indicator)).getTabAt(i).getText().toString();
    }

    @Test
    public void indexPollingStopsWhenTheWatchlistIsShown() throws Exception {
        MainActivity_ main = MarketTabTest.openMarketTab().get();
        AppTestRunner.waitFor(() -> main.findViewById(R.id.huShen) != null);
        main.findViewById(R.id.huShen).performClick();
        // The overview fragment sits in the child manager of the fragment tagged "tab2", and it
        // exists only after the huShen button is tapped.
        AppTestRunner.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab2")
                .getChildFragmentManager().findFragmentByTag("huShenFragment") != null);
        HuShenFragment huShen = (HuShenFragment) main.getSupportFragmentManager().findFragmentByTag("tab2")
                .getChildFragmentManager().findFragmentByTag("huShenFragment");
        // refreshIndexTask is read directly from the fragment, which this test can do because it
        // shares the fragment's package; it is null until polling starts.
        AppTestRunner.waitFor(() -> huShen.refreshIndexTask != null && huShen.refreshIndexTask.isRun());
        main.findViewById(R.id.stock).performClick();
        // Showing the watchlist stops the index polling, and tapping huShen again restarts it on
        // the same fragment object.
        AppTestRunner.waitFor(() -> !huShen.refreshIndexTask.isRun());
        main.findViewById(R.id.huShen).performClick();
        AppTestRunner.waitFor(() -> huShen.refreshIndexTask.isRun());
        assertTrue(huShen.isVisible());
        assertFalse(huShen.isHidden());
    }
}
