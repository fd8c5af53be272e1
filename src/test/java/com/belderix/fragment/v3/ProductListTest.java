/*
 * Tests of the service tab's product cards for users in different states. startMain grants the
 * permissions the splash requests, runs the splash and follows its recorded Intent to
 * MainActivity_. serviceTab taps the tab and idles the main looper so the fragment view exists.
 * cards waits for at least two cards, and row indexes only children that hold a goBuy button. Each
 * test sets the user with UserUtils and SharedServer, then checks button visibility, recorded
 * Intents, and the detail page's WebViewClient, which is called directly with URLs.
 */
package com.belderix.fragment.v3;

import static com.belderix.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.activity.LoginActivity_;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.SplashActivity_;
import com.belderix.activity.subscription.SubScriptionGuideActivity_;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.SharedServer;

/** The service tab's product cards: bought state, risk level, detail, enter and buy. */
@RunWith(AppTestRunner.class)
public class ProductListTest {

    @Test
    public void serviceTabShowsCardsByBoughtStateAndOpensDetailProductAndBuy() throws Exception {
        // Turning off the first-open flag makes the splash go straight to the main screen, as
        // startMain expects.
        UserUtils.saveFirstOpen(false);
        UserUtils.saveUser(SharedServer.token("13800000001"), 1, 1);
        ActivityController<MainActivity_> app = startMain();
        MainActivity_ main = app.get();
        View tab = serviceTab(main);
        ListView cards = cards(tab);

        TextView level = tab.findViewById(R.id.userLevel);
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals("您的风险承受能力为：平衡型", level.getText().toString());
        // product 1 is bought: "enter" only; product 2 is not: "detail" and "buy"
        assertEquals(View.VISIBLE, row(cards, 0).findViewById(R.id.goProduct).getVisibility());
        // isShown is used because goBuy's own visibility can be VISIBLE while a parent hides it.
        assertFalse(row(cards, 0).findViewById(R.id.goBuy).isShown());
        assertEquals(View.GONE, row(cards, 1).findViewById(R.id.goProduct).getVisibility());
        assertTrue(row(cards, 1).findViewById(R.id.goBuy).isShown());

        row(cards, 1).findViewById(R.id.goDetail).performClick();
        Intent detail = next(main);
        assertEquals(NewsDetailActivityV2_.class.getName(), detail.getComponent().getClassName());
        // A default of 0 makes a missing type extra fail the check for 1.
        assertEquals(1, detail.getIntExtra("type", 0));
        assertTrue(detail.getStringExtra("url").endsWith("product/detail?pid=2"));
        NewsDetailActivityV2_ page = Robolectric.buildActivity(NewsDetailActivityV2_.class, detail).setup().get();
        // The product page's right title button dials the product line, a number different from
        // the home menu's.
        page.findViewById(R.id.view_titleBar_right).performClick();
        Intent dial = next(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0003", dial.getDataString());

        row(cards, 1).findViewById(R.id.goBuy).performClick();
        Intent buy = next(main);
        assertEquals(SubScriptionGuideActivity_.class.getName(), buy.getComponent().getClassName());
        assertEquals(2L, buy.getLongExtra("cuid", 0));

        row(cards, 0).findViewById(R.id.goProduct).performClick();
        Intent product = next(main);
        assertEquals(MainActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("mainTabPosition", -1));
        assertEquals(1, product.getIntExtra("mainChildTabType", -1));
        assertEquals(1L, product.getLongExtra("pid", -1));
        // the main screen is single-task: the same one now shows product 1 in its service tab
        app.newIntent(product);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tab1").getChildFragmentManager().findFragmentByTag("productFragment"));
    }

    @Test
    public void enterAsksForTheRiskTestFirstAndBuyAsksAGuestToLogIn() throws Exception {
        UserUtils.saveFirstOpen(false);
        SharedServer.newUntestedUser("13800000021");
        // The purchase is recorded for product 2, so card 1 offers "enter", which an untested user
        // cannot reach directly.
        AppTestRunner.server().getStore().markPurchase("13800000021", 2);
        UserUtils.saveUser(SharedServer.token("13800000021"), 1, 1);
        MainActivity_ main = startMain().get();
        ListView cards = cards(serviceTab(main));

        // product 2 asks for the risk test, which this user has not taken
        row(cards, 1).findViewById(R.id.goProduct).performClick();
        Intent test = next(main);
        assertEquals(NewsDetailActivityV2_.class.getName(), test.getComponent().getClassName());
        assertEquals("风险评测", test.getStringExtra("title"));
        assertTrue(test.getStringExtra("url").endsWith("h5/evaluate"));
        NewsDetailActivityV2_ page = Robolectric.buildActivity(NewsDetailActivityV2_.class, test).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // the page's last link: the test is done, on to the product
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "belderix://testResult");
        assertTrue(page.isFinishing());
        Intent product = next(page);
        assertEquals(MainActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals(2L, product.getLongExtra("pid", -1));

        // a guest who taps "buy" is asked to log in first
        UserUtils.saveUser("", 0, 0);
        row(cards, 0).findViewById(R.id.goBuy).performClick();
        assertEquals(LoginActivity_.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void weChatPayLinkInTheProductPageGoesToWeChatAndLeavesTheProductUnbought() throws Exception {
        UserUtils.saveFirstOpen(false);
        SharedServer.newUntestedUser("13800000022");
        UserUtils.saveUser(SharedServer.token("13800000022"), 1, 1);
        MainActivity_ main = startMain().get();
        row(cards(serviceTab(main)), 1).findViewById(R.id.goDetail).performClick();
        NewsDetailActivityV2_ page = Robolectric.buildActivity(NewsDetailActivityV2_.class, next(main)).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The loaded product URL carries the user's token as a query parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("product/detail?pid=2&token="));

        // the page's WeChat H5 pay link is reloaded with the Referer WeChat checks
        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=stub2";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay);
        // The client reloads the pay URL itself, adding a Referer header.
        assertEquals(pay, shadowOf(web).getLastLoadedUrl());
        assertEquals("http://wv.referer.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        // that page hands the payment to the WeChat app, which is not installed
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=stub2"));
        Intent weChat = next(page);
        assertEquals(Intent.ACTION_VIEW, weChat.getAction());
        assertEquals("weixin", weChat.getData().getScheme());
        // No activity resolves the weixin scheme here, so the payment never completes.
        assertNull(page.getPackageManager().resolveActivity(weChat, 0));

        // nothing was paid: the card still offers "buy"
        page.finish();
        main.findViewById(R.id.tabService).performClick();
        // Tapping the tab again rebuilds the cards after the page closes, and the test waits until
        // card 1 offers "buy" again.
        AppTestRunner.waitFor(() -> row(cards(serviceTab(main)), 1).findViewById(R.id.goBuy).isShown());
        // bought returns the user's purchases as a JSON array string, and "[]" means none.
        assertEquals("[]", SharedServer.bought("13800000022"));
    }

    /** From the launcher (not the first open) to the main screen, as the app goes. */
    public static ActivityController<MainActivity_> startMain() throws Exception {
        // Granting these permissions up front keeps the splash from stopping to ask for them.
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // next(splash) is the Intent the splash started, and it already holds whatever extras the
        // splash passes to the main screen.
        Intent toMain = next(splash);
        return Robolectric.buildActivity(MainActivity_.class, toMain).setup();
    }

    /** Taps the service tab and returns its view. */
    public static View serviceTab(MainActivity_ main) {
        main.findViewById(R.id.tabService).performClick();
        // Without idling, the tab's fragment transaction may not have run and getView could return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    /** The service tab's product list once its cards are on screen. */
    public static ListView cards(View tab) throws Exception {
        // The pull-to-refresh wrapper holds its inner ListView under android.R.id.list.
        ListView list = tab.findViewById(R.id.refresh_list).findViewById(android.R.id.list);
        AppTestRunner.waitFor(() -> rows(list).size() >= 2);
        return list;
    }

    public static View row(ListView list, int i) {
        return rows(list).get(i);
    }

    private static List<View> rows(ListView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children with a goBuy button count as cards, so index 0 is the first card
            // whatever headers sit above it.
            if (list.getChildAt(i).findViewById(R.id.goBuy) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }
}
