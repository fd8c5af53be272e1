/*
 * Tests of the live-hall feed under the home header, built on HomeTabTest.home(). feed() unwraps
 * the PullToRefreshListView and waits for the first page of ten rows, item() maps a feed row to
 * its adapter position past the header views, and row() finds the visible LiveItemView for an item
 * id. toEnd() drags until the second page is in, which brings the list to 13 rows. Read state
 * comes from IsArticleReadUtil, and tests that add to SharedServer's "articles" list undo it in
 * finally.
 */
package com.belderix.fragment.v3;

import static com.belderix.Screens.drag;
import static com.belderix.AppTestRunner.next;
import static com.belderix.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.Screens;
import com.belderix.activity.LoginActivity_;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.subscription.SubScriptionGuideActivity_;
import com.belderix.activity.v3.ProductDetailActivity_;
import com.belderix.module.LiveEntityV3;
import com.belderix.utils.IsArticleReadUtil;
import com.belderix.utils.UserUtils;
import com.belderix.view.v3.LiveItemView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.SharedServer;

/** Job 8: the live-hall feed under the home header. */
@RunWith(AppTestRunner.class)
public class LiveFeedTest {

    static ListView feed(MainActivity_ main) throws Exception {
        ListView list = ((PullToRefreshListView) HomeTabTest.tab(main).findViewById(R.id.refresh_list)).getRefreshableView();
        AppTestRunner.waitFor(() -> rows(list) == 10);
        return list;
    }

    static LiveEntityV3 item(ListView list, int row) {
        // The adapter counts header views before feed items. With one header, item(list, 2) reads
        // adapter position 3, the third feed item.
        return (LiveEntityV3) list.getAdapter().getItem(list.getHeaderViewsCount() + row);
    }

    /** The row on screen that shows the feed item with the given id. */
    static LiveItemView row(ListView list, long id) {
        // Only children currently laid out are searched, so an item scrolled off screen ends in
        // the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Headers and other non-LiveItemView children are skipped. getPositionForView maps
            // each row view back to its adapter position to read the entity's id.
            if (v instanceof LiveItemView && ((LiveEntityV3) list.getItemAtPosition(list.getPositionForView(v))).getId() == id) {
                return (LiveItemView) v;
            }
        }
        throw new AssertionError("no row for " + id);
    }

    @Test
    public void feedPagesShowsNewItemsFromThePollAndMarksWhatWasRead() throws Exception {
        // The read mark is stored before the screen is built, so item 4 is already shown as read
        // on first load.
        IsArticleReadUtil.addToRead("4", System.currentTimeMillis());
        MainActivity_ main = HomeTabTest.home();
        View tab = HomeTabTest.tab(main);
        ListView list = feed(main);
        assertTrue(item(list, 0).isTop());
        // Row 0 is the pinned item and row 2 holds id 4.
        assertTrue(item(list, 2).getId() == 4 && item(list, 2).isRead());

        // Loading the second page first makes the count 13, so the later checks see the poll add
        // exactly one row.
        toEnd(tab, list);

        SharedServer.add("content", "articles", "{\"id\":99,\"type\":1,\"eventType\":401,\"cuid\":2,\"pid\":2,\"t\":\"1 00:00\",\"title\":\"盘中观点\",\"desc\":\"盘中新观点。\"}");
        try {
            // The sticky layout is dragged in the same negative direction toEnd uses, then the
            // test waits for the poll's new-item tip.
            drag(tab.findViewById(R.id.stickyNavLayout), -1000);
            TextView tip = tab.findViewById(R.id.tvTip);
            AppTestRunner.waitFor(() -> tip.getVisibility() == View.VISIBLE);
            assertEquals("1条新消息", tip.getText().toString());
            // While the tip is showing, the new item is held back and the list keeps 13 rows.
            assertEquals(13, rows(list));
            tip.performClick();
            assertEquals(View.GONE, tip.getVisibility());
            assertEquals(14, rows(list));
            // Tapping the tip inserts item 99 at row 1, just below the pinned row 0.
            assertEquals(99, item(list, 1).getId());
        } finally {
            SharedServer.removeLast("content", "articles");
        }

        // Row 99 can only be found once the list is back at its top, because row() looks at
        // visible children only.
        AppTestRunner.waitFor(() -> list.getFirstVisiblePosition() == 0);
        LiveItemView row = row(list, 99);
        row.findViewById(R.id.rl).performClick();
        Intent article = next(main);
        assertEquals(ProductDetailActivity_.class.getName(), article.getComponent().getClassName());
        assertEquals("99", article.getStringExtra("id"));
        assertEquals(2, article.getIntExtra("type", -1));
        assertTrue(article.getBooleanExtra("isFromLive", false));
        assertTrue(IsArticleReadUtil.isRead("99"));
        // Opening the item stores it as read, and the row's text turns gray without a reload.
        assertEquals(main.getResources().getColor(R.color.gray_999999), ((TextView) row.findViewById(R.id.tvContent)).getCurrentTextColor());
    }

    @Test
    public void authorTapNeedsLoginThenOpensTheBoughtProductOrTheSubscription() throws Exception {
        ListView list = feed(HomeTabTest.home());
        row(list, 1).findViewById(R.id.tvName).performClick();
        // The guest's tap on item 1's author starts login. The list's context is the main
        // activity, which holds the recorded Intent.
        assertEquals(LoginActivity_.class.getName(), next((MainActivity_) list.getContext()).getComponent().getClassName());

        Screens.login();
        // A fresh main screen is needed after Screens.login because the first one was built for a
        // guest.
        MainActivity_ main = HomeTabTest.home();
        list = feed(main);
        row(list, 1).findViewById(R.id.tvName).performClick();
        Intent product = next(main);
        assertEquals(MainActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("mainTabPosition", -1));
        // Item 1's author is product 1, which this user has bought, so the tap returns to
        // MainActivity_ at tab position 1 with pid 1.
        assertEquals(1L, product.getLongExtra("pid", -1));

        // Item 4's author is cuid 2, which this user has not bought, so the tap leads to the
        // subscription guide.
        row(list, 4).findViewById(R.id.tvName).performClick();
        Intent guide = next(main);
        assertEquals(SubScriptionGuideActivity_.class.getName(), guide.getComponent().getClassName());
        assertEquals(2L, guide.getLongExtra("cuid", -1));

        // the product item at the feed's end, for a user who has not bought product 1: its subscription
        UserUtils.saveUser(SharedServer.newUser("13800000081"), 1, 1);
        main = HomeTabTest.home();
        list = feed(main);
        toEnd(HomeTabTest.tab(main), list);
        // Item 11 is on the second page, so toEnd must run first or row() will not find it.
        row(list, 11).findViewById(R.id.rl).performClick();
        Intent subscribe = next(main);
        assertEquals(SubScriptionGuideActivity_.class.getName(), subscribe.getComponent().getClassName());
        assertEquals(1L, subscribe.getLongExtra("cuid", -1));
    }

    /** Drags the feed up to its end, which loads the second page, and on to the end of that. */
    static void toEnd(View tab, ListView list) throws Exception {
        View pull = tab.findViewById(R.id.refresh_list);
        // Each loop makes at most ten drags and stops once the last adapter position is visible.
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            drag(pull, -300);
        }
        // Pulls up again while no load runs, until the second page is in.
        AppTestRunner.waitFor(() -> {
            // The drag sits inside the waited condition, so each check that finds fewer than 13
            // rows and no load in progress pulls once more. Skipping drags during a load avoids
            // stacking requests.
            if (rows(list) < 13 && !((PullToRefreshListView) pull).isRefreshing()) {
                drag(pull, -300);
            }
            return rows(list) == 13;
        });
        // After the second page arrives, the list is longer, so it is dragged again to its new
        // end.
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            drag(pull, -300);
        }
    }
}
