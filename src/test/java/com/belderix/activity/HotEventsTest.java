/*
 * Opens the hot-event list and one event's screen through protocol links started from
 * MainActivity_, then checks what each screen shows and what each tap starts. Every link is
 * started from main with ActivityUtil, taken with AppTestRunner.next and built with
 * AppTestRunner.open. Rows are read back through JobScreens.rows and compared with view state such
 * as the colour strip, the stock chips and the extras of started intents. Setup only marks the
 * first open as done and builds main, which serves as the starting context.
 */
package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.v3.product.ProductDataIndustryActivity_;
import com.belderix.activity.v3.product.ProductDataStockActivity_;
import com.belderix.activity.zixuangu.ZXGDetailActivity_;
import com.belderix.module.HotEventEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UserUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 30: hot events from belderix://hotEvent, and one event's stocks (belderix://productEvents). */
@RunWith(AppTestRunner.class)
public class HotEventsTest {

    private MainActivity_ main;

    @Before
    public void openTheApp() {
        // Skips the first-launch flow so MainActivity_ comes up directly.
        UserUtils.saveFirstOpen(false);
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    @Test
    public void theListShowsEventsWithTheirStocksAndLeadsToStockAndIndustry() throws Exception {
        ActivityUtil.goActivityByProtocol(main, "belderix://hotEvent", 1L);
        HotEventListActivity list = AppTestRunner.open(AppTestRunner.next(main));
        // Waits for the stub's three events to arrive.
        AppTestRunner.waitFor(() -> JobScreens.rows(list.getWindow().getDecorView()).size() == 3);
        List<HotEventEntity> events = JobScreens.rows(list.getWindow().getDecorView());
        assertEquals("面板价格企稳回升", events.get(0).getTitle());
        assertEquals("银行板块估值修复", events.get(2).getTitle());
        // Past the last event the cursor brings nothing new.
        list.onPullUpToRefresh(null);
        // There is nothing to wait for, so pending work is settled and the count is checked to be
        // still 3.
        JobScreens.settle();
        assertEquals(3, JobScreens.rows(list.getWindow().getDecorView()).size());

        View row = JobScreens.text(list.getWindow().getDecorView(), "面板价格企稳回升");
        // Climbs from the title's TextView through its parents to the HotEventItemView holding it.
        // The strip, chips and row click below are all read from that one row.
        while (!(row instanceof com.belderix.view.HotEventItemView)) {
            row = (View) row.getParent();
        }
        String gains = events.get(0).getGains();
        assertTrue(gains.startsWith("+") || gains.startsWith("-"));
        int strip = ((ColorDrawable) row.findViewById(R.id.colorRegion).getBackground()).getColor();
        // The strip colour depends only on the sign of gains: a leading "+" selects the first
        // constant and "-" the second. The full ARGB int is compared.
        assertEquals(gains.startsWith("+") ? 0xB0FF3B30 : 0xB006AE59, strip);

        ViewGroup chips = row.findViewById(R.id.relateStocks);
        HotEventEntity.StockBean first = events.get(0).getCodes().get(0);
        // A chip's text is the stock name, one space, then its gains. For example, name "X" with
        // gains "+2.1%" gives "X +2.1%".
        assertEquals(first.getName() + " " + first.getGains(), ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(0).performClick();
        Intent stock = AppTestRunner.next(list);
        assertEquals(ZXGDetailActivity_.class.getName(), stock.getComponent().getClassName());
        // A chip opens ZXGDetailActivity_ with that stock's code, while a click on the row itself
        // opens the industry detail.
        assertEquals(first.getCode(), stock.getStringExtra("code"));

        row.performClick();
        Intent industry = AppTestRunner.next(list);
        assertEquals(HotIndustryDetailActivity_.class.getName(), industry.getComponent().getClassName());
        assertEquals("801080", industry.getStringExtra("industryCode"));
    }

    @Test
    public void aSelectedEventShowsItsStocksAndAnOtherOneNone() throws Exception {
        ActivityUtil.goActivityByProtocol(main, "belderix://productEvents?pid=1&id=1", 1L);
        EventChanceActivity event = AppTestRunner.open(AppTestRunner.next(main));
        ViewGroup stocks = event.findViewById(R.id.stockContainer);
        // Waits until both stock rows of event 1 are added; the title is checked after that.
        AppTestRunner.waitFor(() -> stocks.getChildCount() == 2);
        assertEquals("面板涨价", ((TextView) event.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, event.findViewById(R.id.llStock).getVisibility());
        stocks.getChildAt(0).performClick();
        Intent stock = AppTestRunner.next(event);
        assertEquals(ProductDataStockActivity_.class.getName(), stock.getComponent().getClassName());
        assertEquals("000725", stock.getStringExtra("code"));
        // The pid from the link reaches the stock intent as a long extra.
        assertEquals(1L, stock.getLongExtra("pid", 0));
        event.findViewById(R.id.stockList).performClick();
        Intent industry = AppTestRunner.next(event);
        assertEquals(ProductDataIndustryActivity_.class.getName(), industry.getComponent().getClassName());
        // stockList opens the industry data screen for the event's industry code.
        assertEquals("801080", industry.getStringExtra("id"));

        ActivityUtil.goActivityByProtocol(main, "belderix://productEvents?pid=1&id=2", 1L);
        EventChanceActivity other = AppTestRunner.open(AppTestRunner.next(main));
        // Event 2 adds no stock rows, so the title filling in is what marks the load as done.
        AppTestRunner.waitFor(() -> ((TextView) other.findViewById(R.id.title)).length() > 0);
        assertEquals(View.GONE, other.findViewById(R.id.llStock).getVisibility());
        assertEquals(0, ((ViewGroup) other.findViewById(R.id.stockContainer)).getChildCount());
    }
}
