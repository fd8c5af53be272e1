/*
 * Robolectric tests for the section behind the lookChina protocol link, opened from MainActivity_
 * against the stub server. The link leads to LookChinaActivity when the server records a purchase
 * for the signed-in user, and to the NewsDetailActivityV2_ promotion page otherwise. Inside the
 * section, the gold-stock lists are fetched only when the server permits. Each test starts from a
 * new main activity and signs in its own new phone, so server state does not carry between tests.
 */
package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.Screens;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.SharedServer;

/**
 * Job 28: the look-China section behind belderix://lookChina. Only a user whom the server marks as
 * having bought it gets in; the gold-stock lists load only with the server's permission.
 */
@RunWith(AppTestRunner.class)
public class LookChinaTest {

    private MainActivity_ main;

    @Before
    public void openTheApp() {
        UserUtils.saveFirstOpen(false);
        // A new MainActivity_ for each test is the screen every protocol link is opened from.
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    @Test
    public void aBuyerSeesTheSectionWithItsGoldStockLists() throws Exception {
        JobScreens.signInAsNewUser("13800000141");
        // Records purchase 1 for this phone in the server's store. Without it, the same link opens
        // the promotion page, as the next test shows.
        AppTestRunner.server().getStore().markPurchase("13800000141", 1);
        // promotion() passes the same arguments, so only the purchase differs between the two
        // outcomes.
        ActivityUtil.goActivityByProtocol(main, "belderix://lookChina", 1L);
        Intent next = AppTestRunner.next(main);
        assertEquals(LookChinaActivity.class.getName(), next.getComponent().getClassName());
        LookChinaActivity section = AppTestRunner.open(next);
        ViewGroup week = section.findViewById(R.id.linerWeekGold);
        ViewGroup quarter = section.findViewById(R.id.linerQuarterStock);
        // Both lists fill asynchronously, so the wait lasts until each has at least one child.
        AppTestRunner.waitFor(() -> week.getChildCount() > 0 && quarter.getChildCount() > 0);
        assertEquals(View.VISIBLE, section.findViewById(R.id.lin).getVisibility());
        assertTrue(FirstLaunchTest.visibleText(section.getWindow().getDecorView()).contains("本周金股：光屏科技"));
        AppTestRunner.waitFor(() -> ((TextView) section.findViewById(R.id.tvUpDateTime)).getText().toString().startsWith("更新时间:"));
        // The sticky layout's pager holds the deep-read list, which must show a row before the
        // pull-down check.
        AppTestRunner.waitFor(() -> !JobScreens.rows(section.findViewById(R.id.id_stickynavlayout_viewpager)).isEmpty());

        // Pulled down when the server has no deep reads left, the list empties.
        String deep = SharedServer.put("products", "gold", "deep", "[]");
        try {
            // Dragging the sticky layout down reloads the list from the changed server data, which
            // empties it.
            Screens.drag(section.findViewById(R.id.stickyNavLayout), 200);
            AppTestRunner.waitFor(() -> JobScreens.rows(section.findViewById(R.id.id_stickynavlayout_viewpager)).isEmpty());
        } finally {
            SharedServer.put("products", "gold", "deep", deep);
        }

        // The quarter tab opens on the current quarter; a quarter without stocks can't be chosen.
        section.findViewById(R.id.tvQuarterStock).performClick();
        assertFalse(week.isShown());
        assertTrue(section.findViewById(R.id.linerQuarterStock2).isShown());
        assertEquals(3, ((ViewGroup) section.findViewById(R.id.linerQuarterStock2)).getChildCount());
        assertEquals(View.GONE, quarter.getVisibility());
        assertFalse(section.findViewById(R.id.tvQuarterThree).isClickable());
    }

    @Test
    public void everyoneElseGetsThePromotionPage() throws Exception {
        // Signed out: the promotion page, whose "try now" asks to sign in first.
        NewsDetailActivityV2_ promo = promotion();
        promo.findViewById(R.id.tvTryNow).performClick();
        // Signed out, a tap only starts LoginActivity_.
        assertEquals(LoginActivity_.class.getName(), AppTestRunner.next(promo).getComponent().getClassName());

        // Signed in without the purchase: the same page, and "try now" only shows the VIP dialog.
        JobScreens.signInAsNewUser("13800000142");
        promo = promotion();
        promo.findViewById(R.id.tvTryNow).performClick();
        // The dialog_news_content view tells the VIP dialog apart from any other showing dialog.
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_news_content) != null);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) vip.findViewById(R.id.dialog_news_content)).getText().toString().startsWith("您还不是VIP用户"));
        // No activity starts, so the dialog is the only response.
        assertNull(shadowOf(promo).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionTheGoldStockListsAreNeitherFetchedNorShown() throws Exception {
        JobScreens.signInAsNewUser("13800000143");
        // Built directly rather than through the link, so the screen is reached without a
        // purchase.
        LookChinaActivity section = Robolectric.buildActivity(LookChinaActivity.class).setup().get();
        // The hidden header and the filled update time show that the screen's first loads are
        // done.
        AppTestRunner.waitFor(() -> section.findViewById(R.id.lin).getVisibility() == View.GONE
                && ((TextView) section.findViewById(R.id.tvUpDateTime)).length() > 0);
        // Time enough for a list request the screen should not have made.
        Thread.sleep(300);
        // idle then delivers anything queued on the main looper, so a late list reply would have
        // added children by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) section.findViewById(R.id.linerWeekGold)).getChildCount());
        assertEquals(0, ((ViewGroup) section.findViewById(R.id.linerQuarterStock)).getChildCount());
    }

    /**
     * Opens the link and checks that it lands on the promotion page with its try-now bar visible.
     * Callers sign in first or not, as the case needs.
     */
    private NewsDetailActivityV2_ promotion() throws Exception {
        ActivityUtil.goActivityByProtocol(main, "belderix://lookChina", 1L);
        Intent next = AppTestRunner.next(main);
        assertEquals(NewsDetailActivityV2_.class.getName(), next.getComponent().getClassName());
        NewsDetailActivityV2_ promo = AppTestRunner.open(next);
        assertEquals(View.VISIBLE, promo.findViewById(R.id.linerTryNow).getVisibility());
        return promo;
    }
}
