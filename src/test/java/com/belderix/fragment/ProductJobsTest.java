/*
 * Robolectric tests of the screens of a product the seeded user has bought, opened inside
 * MainActivity's service tab as the app opens them. Each test taps entries, then checks the
 * intents that were started, content loaded from the shared server, dialogs and WebView URLs,
 * waiting with AppTestRunner.waitFor wherever data loads asynchronously. The main field holds the
 * screen built by the current test, and next() pops activities started from it. next() therefore
 * only works after openProduct or an explicit build has set main. Tests that edit server data with
 * SharedServer.put keep the returned old value and restore it in a finally block. The view helpers
 * flatten visible text, find views by type, and send tap gestures at coordinates.
 */
package com.belderix.fragment;

import static com.belderix.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.HotEventListActivity;
import com.belderix.activity.HotIndustryDetailActivity_;
import com.belderix.activity.IndustryAnalysisActivity_;
import com.belderix.activity.IndustryStockPoolActivity_;
import com.belderix.activity.MacroDetailActivity_;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.MarketUnLockActivity_;
import com.belderix.activity.NoticeListActivity;
import com.belderix.activity.PreferredStockActivity;
import com.belderix.activity.ProductFlashListActivity;
import com.belderix.activity.ProductFragment;
import com.belderix.activity.ProductIndustryActivity_;
import com.belderix.activity.ProductNeiCanDetailActivity_;
import com.belderix.activity.ProductNeiCanHistoryActivity;
import com.belderix.activity.ProductStockDetailActivity_;
import com.belderix.activity.RecommendStockActivity_;
import com.belderix.activity.SampleStockActivity;
import com.belderix.activity.SpecialStocksActivity;
import com.belderix.activity.SpecialWebActivity;
import com.belderix.activity.VideoInfoActivity_;
import com.belderix.activity.WeekGoldStockActivity;
import com.belderix.activity.v3.PoolAnalysisListActivity;
import com.belderix.activity.v3.SmartStockActivity_;
import com.belderix.activity.v3.StockPoolDetailActivity_;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.activity.zixuangu.ZXGDetailActivity_;
import com.belderix.net.rx.RxManager;
import com.belderix.utils.UserUtils;
import com.belderix.view.guideview.view.HightLightView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.SharedServer;

/** Jobs on a product the seeded user has bought (product 1), opened as the service tab opens it. */
@RunWith(AppTestRunner.class)
public class ProductJobsTest {

    /**
     * Set by openProduct and by unboughtProductIsNotEntered; next() and lastChild read from
     * whichever screen was built last.
     */
    private MainActivity_ main;

    @Before
    public void logIn() {
        // Runs before every test, storing the token the shared server issues for the seeded phone
        // number.
        UserUtils.saveUser(SharedServer.token("13800000001"), 1, 1);
    }

    /** MainActivity as ActivityUtil.goProductActivity(activity, 1) starts it; waits for the chance tab. */
    private ProductFragment openProduct() throws Exception {
        // mainTabPosition 1 is the tab the wait below finds under tag tab1; pid 1 picks the
        // product the seeded user owns.
        Intent intent = new Intent().putExtra("isNeedRemoveAllFragments", false).putExtra("mainTabPosition", 1)
                .putExtra("mainChildTabType", 1).putExtra("pid", 1L);
        main = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
        // A one-element array lets the lambda pass the found fragment out, since captured locals
        // must be effectively final.
        ProductFragment[] product = new ProductFragment[1];
        AppTestRunner.waitFor(() -> {
            ServiceFragment service = (ServiceFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
            product[0] = (ProductFragment) service.getChildFragmentManager().findFragmentByTag("productFragment");
            // Returns true only once the chance fragment's view exists, since every caller starts
            // by looking up views inside it.
            return product[0] != null && product[0].chanceFragment != null && product[0].chanceFragment.getView() != null;
        });
        return product[0];
    }

    @Test
    public void aClosedServiceTabNoLongerFollowsTheGuidesBackEvents() throws Exception {
        ActivityController<MainActivity_> screen = Robolectric.buildActivity(MainActivity_.class,
                new Intent().putExtra("mainTabPosition", 1)).setup();
        ServiceFragment service = (ServiceFragment) screen.get().getSupportFragmentManager().findFragmentByTag("tab1");
        // A back event posted on the bus while the screen lives is recorded in backResult.
        new RxManager().post("back", "back");
        assertEquals("back", service.backResult);
        screen.pause().stop().destroy();
        // After destroy, a second post with a different value must leave backResult as back,
        // showing that the destroyed fragment no longer receives the event.
        new RxManager().post("back", "unback");
        assertEquals("back", service.backResult);
    }

    @Test
    public void chanceOverviewShowsTheProductAndLeadsToItsScreens() throws Exception {
        ProductFragment product = openProduct();
        View chance = product.chanceFragment.getView();
        RecyclerView radar = chance.findViewById(R.id.chanceRadarRecyclerView);
        RecyclerView futures = chance.findViewById(R.id.hotEventRecyclerView);
        // The product name, the radar rows and the futures list load separately; more than one
        // futures item is required because position 1 is bound below.
        AppTestRunner.waitFor(() -> text(chance).contains("光屏科技") && radar.getChildCount() > 0
                && futures.getAdapter().getItemCount() > 1);
        assertTrue(text(product.getView()).contains("金股优选"));
        assertTrue(text(radar).contains("银行"));
        // First use: the radar guide covers the screen and holds the back key until it is tapped.
        View guide = lastChild(main);
        assertTrue(guide instanceof HightLightView);
        // While the guide covers the screen, a back press must not finish the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        guide.performClick();
        assertFalse(lastChild(main) instanceof HightLightView);
        // Tapping the guide removes it and clears the first-open flag, so the guide is not shown
        // again.
        assertFalse(UserUtils.isFirstOpenRadarStrategy());

        assertNext(chance, R.id.upToDownTabDaPan, MarketUnLockActivity_.class);
        assertNext(chance, R.id.upToDownTabStockRecommend, RecommendStockActivity_.class);
        assertNext(chance, R.id.upToDownTabIndusAnalysis, IndustryAnalysisActivity_.class);
        assertNext(chance, R.id.upToDownTabMacro, MacroDetailActivity_.class);
        assertNext(chance, R.id.textMoreChance, PreferredStockActivity.class);
        assertNext(chance, R.id.ivEntry, ProductFlashListActivity.class);
        radar.getChildAt(0).performClick();
        assertEquals(HotIndustryDetailActivity_.class.getName(), next().getComponent().getClassName());
        // Creates and binds a holder for position 1 directly instead of finding it on screen, so
        // the click does not depend on that row being laid out.
        RecyclerView.ViewHolder row = futures.getAdapter().createViewHolder(futures, futures.getAdapter().getItemViewType(1));
        futures.getAdapter().bindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals(SpecialWebActivity.class.getName(), next().getComponent().getClassName());

        // The rising industries: the index first, then the industries, each leading to its analysis.
        chance.findViewById(R.id.tabFKLH).performClick();
        View seven = chance.findViewById(R.id.riseTopSevenView);
        // Switching to this tab brings up another guide overlay, which must be dismissed before
        // the chart can be tapped.
        AppTestRunner.waitFor(() -> lastChild(main) instanceof HightLightView);
        lastChild(main).performClick();
        assertTrue(text(chance).contains("过去十年"));
        // Draws the view once into a bitmap of its own size before it is tapped.
        seven.draw(new Canvas(Bitmap.createBitmap(seven.getWidth(), seven.getHeight(), Bitmap.Config.ARGB_8888)));
        // The tap lands at 1.5/8 of the width and half the height; for an 800 px wide view that is
        // x = 150. The intent it starts must carry pos 1.
        tap(seven, seven.getWidth() * 1.5f / 8, seven.getHeight() / 2f);
        Intent industry = next();
        assertEquals(ProductIndustryActivity_.class.getName(), industry.getComponent().getClassName());
        assertEquals(1L, industry.getLongExtra("pid", 0));
        assertEquals(1, industry.getIntExtra("pos", 0));
        assertTrue(industry.getStringExtra("industryCode").startsWith("801"));
    }

    @Test
    public void stockPicksAndPools() throws Exception {
        View chance = openProduct().chanceFragment.getView();
        chance.findViewById(R.id.upToDownTabStockRecommend).performClick();
        RecommendStockActivity_ picks = start(RecommendStockActivity_.class, next());
        AppTestRunner.waitFor(() -> text(picks.findViewById(R.id.newestRecommendStock)).contains("北方银行"));
        RecyclerView more = picks.findViewById(R.id.recyclerView);
        // The list of more picks is expected to hold exactly three rows.
        AppTestRunner.waitFor(() -> more.getChildCount() == 3);
        // The pools by industry, institution and event; the event pool holds the product's events' stocks.
        int[] pools = {R.id.industryStockPool, R.id.agencyStockPool, R.id.eventStockPool};
        for (int t = 1; t <= 3; t++) {
            // Copies the loop variable, because the lambda below may only capture effectively
            // final locals.
            int type = t;
            picks.findViewById(pools[type - 1]).performClick();
            // Pops the intent the pool button started; its type extra must equal the button's
            // index plus one.
            Intent toPool = shadowOf(picks).getNextStartedActivity();
            assertEquals(type, toPool.getIntExtra("type", 0));
            IndustryStockPoolActivity_ pool = start(IndustryStockPoolActivity_.class, toPool);
            if (type == 3) {
                // The title opens the list of the product's events.
                pool.findViewById(R.id.centerTitle).performClick();
            }
            // Pools 1 and 2 list stocks; pool 3, after its title is tapped, lists the product's
            // events, so different text is awaited.
            AppTestRunner.waitFor(() -> text(pool.getWindow().getDecorView()).contains(type == 3 ? "面板涨价" : "东海银行"));
        }

        // The month filters: the last one, three and six months of picks.
        picks.findViewById(R.id.layoutMoreTap).performClick();
        PreferredStockActivity history = start(PreferredStockActivity.class, shadowOf(picks).getNextStartedActivity());
        ListView rows = rows(history);
        AppTestRunner.waitFor(() -> rows.getAdapter() != null && count(rows) == 3);
        // Three months of picks is expected to give 4 rows, against 3 for the default one month.
        history.findViewById(R.id.textThirdMonth).performClick();
        // A second tap within half a second is ignored.
        history.findViewById(R.id.textSixMonth).performClick();
        AppTestRunner.waitFor(() -> count(rows) == 4);
        // Sleeps past the half-second window, and the count must still be 4, showing the ignored
        // tap has no late effect.
        Thread.sleep(600);
        assertEquals(4, count(rows));
        history.findViewById(R.id.textSixMonth).performClick();
        // The same six-month tap is now accepted and gives 5 rows.
        AppTestRunner.waitFor(() -> count(rows) == 5);

        more.getChildAt(0).performClick();
        ProductStockDetailActivity_ detail = start(ProductStockDetailActivity_.class, shadowOf(picks).getNextStartedActivity());
        AppTestRunner.waitFor(() -> text(detail.findViewById(R.id.noticeContent)).contains("估值低位，分红稳定。"));
        // The header names the picked stock itself, over its own minute line.
        AppTestRunner.waitFor(() -> text(detail.findViewById(R.id.headerView)).startsWith("东海银行\n600000\n10.21\n"));
        detail.findViewById(R.id.goStockAnalysis).performClick();
        StockPoolDetailActivity_ analysis = start(StockPoolDetailActivity_.class, shadowOf(detail).getNextStartedActivity());
        AppTestRunner.waitFor(() -> text(analysis.getWindow().getDecorView()).contains("风险提示"));
        // The opinion row leads on once the stock's evaluation has arrived.
        AppTestRunner.waitFor(() -> analysis.findViewById(R.id.opinion).performClick() && shadowOf(analysis).peekNextStartedActivity() != null);
        PoolAnalysisListActivity articles = start(PoolAnalysisListActivity.class, shadowOf(analysis).getNextStartedActivity());
        ListView articleRows = rows(articles);
        AppTestRunner.waitFor(() -> articleRows.getAdapter() != null && articleRows.getAdapter().getCount() > 0);

        // The gold stocks of the week, the sample stocks and the unusual moves, as the app opens them.
        WeekGoldStockActivity week = start(WeekGoldStockActivity.class, new Intent());
        AppTestRunner.waitFor(() -> text(week.getWindow().getDecorView()).contains("本周金股：光屏科技"));
        SampleStockActivity sample = start(SampleStockActivity.class, new Intent());
        AppTestRunner.waitFor(() -> text(sample.getWindow().getDecorView()).contains("东海银行"));
        SpecialStocksActivity special = start(SpecialStocksActivity.class, new Intent());
        AppTestRunner.waitFor(() -> text(special.getWindow().getDecorView()).contains("光屏科技"));
        special.findViewById(R.id.stockNameView).performClick();
        // Tapping the stock name in the unusual moves list must open the stock detail screen.
        assertEquals(ZXGDetailActivity_.class.getName(), shadowOf(special).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts only data rows; for example an adapter count of 5 with one header and one footer
     * gives 3.
     */
    private static int count(ListView rows) {
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private static ListView rows(Activity screen) {
        // The pull-to-refresh list wraps the real ListView, which holds the adapter and the header
        // and footer counts.
        return ((PullToRefreshListView) screen.findViewById(R.id.refresh_list)).getRefreshableView();
    }

    private static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // setClass points any intent, captured or blank, at the given screen, and setup takes it
        // through resume.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void strategyAndDataTabs() throws Exception {
        // Turns isDisplayMaster on for product 0 of the products list at the server; the old value
        // is kept and restored in finally.
        String master = SharedServer.put("products", "products", 0, "isDisplayMaster", "true");
        try {
            ProductFragment product = openProduct();
            product.getView().findViewById(R.id.rbCeLue1).performClick();
            AppTestRunner.waitFor(() -> product.getChildFragmentManager().findFragmentByTag("strategyFragment") != null);
            WebFragment strategy = (WebFragment) product.getChildFragmentManager().findFragmentByTag("strategyFragment");
            assertTrue(strategy instanceof ScrollViewWebFragment);
            WebView strategyPage = strategy.getView().findViewById(R.id.webView);
            String url = shadowOf(strategyPage).getLastLoadedUrl();
            assertTrue(url.contains("h5/strategy/1"));
            // The page's strategy-explanation link opens the explanation dialog.
            Matcher link = Pattern.compile("href=\"(belderix://dialog[^\"]*)\"").matcher(fetch(url));
            assertTrue(link.find());
            // A link of the app's scheme that no screen knows is left to the page.
            assertFalse(shadowOf(strategyPage).getWebViewClient().shouldOverrideUrlLoading(strategyPage, "belderix://nosuch"));
            // The href was read as raw HTML, so &amp; must become & before the URL is handed to
            // the client.
            assertTrue(shadowOf(strategyPage).getWebViewClient().shouldOverrideUrlLoading(strategyPage, link.group(1).replace("&amp;", "&")));
            Dialog explanation = ShadowDialog.getLatestDialog();
            assertTrue(explanation.isShowing());
            assertEquals("金股优选策略说明", ((TextView) explanation.findViewById(R.id.title_one)).getText().toString());
            assertEquals("回测周期:1997年1月1日-2024年12月31日", ((TextView) explanation.findViewById(R.id.title_date)).getText().toString());
            explanation.findViewById(R.id.dialog_sure).performClick();
            assertFalse(explanation.isShowing());

            product.getView().findViewById(R.id.rbData2).performClick();
            // After rbData2 is clicked, rbData1 is expected to be the checked button.
            assertTrue(((RadioButton) product.getView().findViewById(R.id.rbData1)).isChecked());
            AppTestRunner.waitFor(() -> product.getChildFragmentManager().findFragmentByTag("dataFragment") != null);
            Fragment data = product.getChildFragmentManager().findFragmentByTag("dataFragment");
            RecyclerView grid = data.getView().findViewById(R.id.recyclerView);
            // At least three grid tiles are needed for the loop below, and the master web page is
            // hosted in a child fragment of the data fragment.
            AppTestRunner.waitFor(() -> grid.getChildCount() >= 3 && data.getChildFragmentManager().findFragmentByTag("webFragment") != null);
            WebFragment masterPage = (WebFragment) data.getChildFragmentManager().findFragmentByTag("webFragment");
            AppTestRunner.waitFor(() -> masterPage.getView() != null);
            assertTrue(shadowOf((WebView) masterPage.getView().findViewById(R.id.webView)).getLastLoadedUrl().contains("h5/master"));

            // Banner and grid open their screens by protocol.
            ((ViewGroup) ((ViewGroup) data.getView().findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
            assertEquals(HotEventListActivity.class.getName(), next().getComponent().getClassName());
            Class<?>[] targets = {IndustryStockPoolActivity_.class, SpecialStocksActivity.class, SmartStockActivity_.class};
            for (int i = 0; i < targets.length; i++) {
                View tile = grid.getChildAt(i);
                // Taps each tile's centre through the grid's touch handling; tile coordinates are
                // relative to the grid, which is why the tap is sent to the grid.
                tap(grid, tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f);
                assertEquals(targets[i].getName(), next().getComponent().getClassName());
            }
        } finally {
            // Restores the saved flag even when an assertion fails, so later tests see the
            // original product data.
            SharedServer.put("products", "products", 0, "isDisplayMaster", master);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void internalReferenceOpensAColumnAndItsHistory() throws Exception {
        // Empties the url of entry 2 in the server's columns list and keeps the old value for the
        // finally block.
        String url = SharedServer.put("products", "columns", 2, "url", "");
        try {
            ProductFragment product = openProduct();
            product.getView().findViewById(R.id.rbNeiCan1).performClick();
            AppTestRunner.waitFor(() -> product.getChildFragmentManager().findFragmentByTag("neiCanFragment") != null);
            View neiCan = product.getChildFragmentManager().findFragmentByTag("neiCanFragment").getView();
            RecyclerView columns = neiCan.findViewById(R.id.recyclerView);
            AppTestRunner.waitFor(() -> text(columns).contains("盘前内参") && text(columns).contains("行业跟踪"));
            // A column with nothing in it yet says so.
            tapChild(columns, 2);
            // The dialog text must match exactly.
            assertEquals("文章更新中，先去其他频道看看吧！", dialogText());
            ShadowDialog.getLatestDialog().dismiss();
            // A column the user's purchase does not include is locked.
            assertTrue(text(columns.getChildAt(3)).contains("深度内参"));
            tapChild(columns, 3);
            assertTrue(dialogText().contains("您无查看此栏目的权限"));
            ShadowDialog.getLatestDialog().dismiss();
            // The column at row 1 opens with a url ending in h5/column/2, which the detail's
            // WebView is then expected to load.
            tapChild(columns, 1);
            Intent toColumn = next();
            assertTrue(toColumn.getStringExtra("url").endsWith("h5/column/2"));
            ProductNeiCanDetailActivity_ column = start(ProductNeiCanDetailActivity_.class, toColumn);
            assertTrue(shadowOf((WebView) column.findViewById(R.id.webView)).getLastLoadedUrl().contains("h5/column/2"));
            column.findViewById(R.id.history).performClick();
            ProductNeiCanHistoryActivity history = start(ProductNeiCanHistoryActivity.class, shadowOf(column).getNextStartedActivity());
            AppTestRunner.waitFor(() -> text(history.getWindow().getDecorView()).contains("盘前内参（前日）"));
        } finally {
            SharedServer.put("products", "columns", 2, "url", url);
        }
    }

    @Test
    public void productMenuLeadsToNoticesVideoPhonesAndIntroduction() throws Exception {
        ProductFragment product = openProduct();
        // Each menu entry is tried in turn; opened keeps the intent of each, indexed like items.
        int[] items = {R.id.noticeView, R.id.videoView, R.id.touSuViewContainer, R.id.keFuView, R.id.productIntroView};
        Intent[] opened = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            // The menu is opened again on each pass, because choosing an entry closes the dialog.
            product.getView().findViewById(R.id.menuView1).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(menu.isShowing());
            menu.findViewById(items[i]).performClick();
            assertFalse(menu.isShowing());
            opened[i] = next();
        }
        product.getView().findViewById(R.id.menuView1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelView).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel only closes the menu; nothing is started.
        assertEquals(null, next());
        // Entries 2 and 3 start dial intents, each with its own tel: number.
        assertEquals("tel:400-000-0002", opened[2].getDataString());
        assertEquals("tel:400-000-0001", opened[3].getDataString());
        assertEquals(NewsDetailActivityV2_.class.getName(), opened[4].getComponent().getClassName());

        VideoInfoActivity_ video = start(VideoInfoActivity_.class, opened[1]);
        assertTrue(text(video.getWindow().getDecorView()).contains("金股优选介绍"));
        NoticeListActivity notices = start(NoticeListActivity.class, opened[0]);
        AppTestRunner.waitFor(() -> text(notices.getWindow().getDecorView()).contains("服务时间调整通知"));
        ListView rows = find(notices.getWindow().getDecorView(), ListView.class);
        // The first data row sits after the headers, so its child index and its position both
        // equal the header count.
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getChildAt(first), first, 0);
        assertEquals(ProductStockDetailActivity_.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }

    /** A product the user has not bought offers buying and its detail, not its screens; its paid column stays locked. */
    @Test
    public void unboughtProductIsNotEntered() throws Exception {
        // Child tab type 0 shows the list of product cards instead of a single product.
        Intent intent = new Intent().putExtra("mainTabPosition", 1).putExtra("mainChildTabType", 0);
        main = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
        AppTestRunner.waitFor(() -> find(main.getWindow().getDecorView(), ListView.class) != null);
        ListView cards = find(main.getWindow().getDecorView(), ListView.class);
        // Needs at least two cards, and goProduct visible on the first, which marks it as the
        // bought product.
        AppTestRunner.waitFor(() -> cards.getChildCount() > 1
                && card(cards, 0).findViewById(R.id.goProduct).getVisibility() == View.VISIBLE);
        View bought = card(cards, 0);
        View unbought = card(cards, 1);
        assertEquals(View.GONE, unbought.findViewById(R.id.goProduct).getVisibility());
        assertEquals(View.VISIBLE, unbought.findViewById(R.id.goBuy).getVisibility());
        // Tapping the unbought card's background opens an article. Tapping the bought one starts
        // the service tab on pid 1.
        unbought.findViewById(R.id.productBg).performClick();
        assertEquals(NewsDetailActivityV2_.class.getName(), next().getComponent().getClassName());
        bought.findViewById(R.id.productBg).performClick();
        Intent enter = next();
        assertEquals(1, enter.getIntExtra("mainTabPosition", 0));
        assertEquals(1L, enter.getLongExtra("pid", 0));

        // Product 2 opened all the same (as a finished risk test opens it): its column is locked.
        Intent toProduct2 = new Intent().putExtra("mainTabPosition", 1).putExtra("mainChildTabType", 1).putExtra("pid", 2L);
        main = Robolectric.buildActivity(MainActivity_.class, toProduct2).setup().get();
        ProductFragment[] product = new ProductFragment[1];
        AppTestRunner.waitFor(() -> {
            ServiceFragment service = (ServiceFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
            product[0] = (ProductFragment) service.getChildFragmentManager().findFragmentByTag("productFragment");
            // Unlike openProduct, this wait does not require the chance fragment's view.
            return product[0] != null && product[0].chanceFragment != null;
        });
        product[0].getView().findViewById(R.id.rbNeiCan1).performClick();
        AppTestRunner.waitFor(() -> product[0].getChildFragmentManager().findFragmentByTag("neiCanFragment") != null);
        RecyclerView columns = product[0].getChildFragmentManager().findFragmentByTag("neiCanFragment").getView().findViewById(R.id.recyclerView);
        AppTestRunner.waitFor(() -> text(columns).contains("价值内参"));
        tapChild(columns, 0);
        // The locked dialog's text must match exactly, and no screen may be started.
        assertEquals("您无查看此栏目的权限，如需查看此栏目请联系客服升级您的服务。客服电话400-000-0003", dialogText());
        assertEquals(null, next());
    }

    /** The row of the list's item at index, after its headers. */
    private static View card(ListView list, int index) {
        // getChildAt counts only attached rows, so the first visible position is subtracted; with
        // one header and nothing scrolled, index 1 is child 2.
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    private static String fetch(String url) throws Exception {
        // A Scanner using the start-of-input delimiter returns the whole stream as one token;
        // try-with-resources closes the stream.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Fails unless the most recent dialog is showing, then returns the text of its textView.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.textView)).getText().toString();
    }

    private static void tapChild(RecyclerView list, int index) {
        View child = list.getChildAt(index);
        // Taps the child's centre; its left and top are relative to the list, which is why the
        // event goes to the list.
        tap(list, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f);
    }

    /**
     * Depth-first search that also tests the root; returns the first match in child order, or null
     * when none.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return (V) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads from main's started intents, so it only works after main is set.
     */
    private void assertNext(View root, int id, Class<? extends Activity> screen) {
        root.findViewById(id).performClick();
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    private Intent next() {
        // Pops the next intent started by main, or returns null when none is waiting, which the
        // menu and locked-column tests assert.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The decor view's last child is drawn on top, which is where the guide overlay is expected.
     */
    private static View lastChild(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private static void tap(View v, float x, float y) {
        // A down event at time t and an up event 50 ms later at the same point form a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Concatenates the text of visible, non-empty TextViews in tree order, each followed by a
     * newline; for example, the detail header is expected to begin 东海银行\n600000\n10.21\n.
     */
    static String text(View v) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE contributes nothing, and neither do its children, so hidden
        // groups are skipped whole.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
