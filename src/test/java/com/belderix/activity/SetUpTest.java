/*
 * Covers the settings screen opened from MainActivity_'s set-up tab, with users seeded on the stub
 * server. The cases are a buyer whose orders and product service are listed, a new user with
 * neither, logout, and the about page. setUpFromMain builds MainActivity_, clicks the tab and
 * opens the next started intent. text() gathers the screen's visible text through
 * FirstLaunchTest.visibleText. Content checks wait on text() because lists and details fill in
 * after their screens open.
 */
package com.belderix.activity;

import static com.belderix.AppTestRunner.next;
import static com.belderix.AppTestRunner.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.SharedServer;

/** The settings screen that MainActivity's 设置 button opens, and the screens it leads to. */
@RunWith(AppTestRunner.class)
public class SetUpTest {

    @Test
    public void myOrdersLeadToTheOrderDetailAndItsHotline() throws Exception {
        // Signs in as the seeded buyer 13800000001 with the token the stub server holds for that
        // number.
        UserUtils.saveUser(SharedServer.token("13800000001"), 0, 1);
        Activity setUp = setUpFromMain();
        setUp.findViewById(R.id.myOrder).performClick();
        Activity orders = open(next(setUp));
        // The order list loads after the screen opens, so the test waits for a known order number
        // to appear.
        AppTestRunner.waitFor(() -> text(orders).contains("E20240101001"));
        // The newline requires the product name to end its line, so a longer name that merely
        // starts with it does not match.
        assertTrue(text(orders).contains("行业研究方法\n"));
        ListView list = orders.findViewById(android.R.id.list);
        // The first child after the header views is the first order; its detail link opens the
        // order detail screen.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.goOrderDetailTv).performClick();

        Activity detail = open(next(orders));
        AppTestRunner.waitFor(() -> text(detail).contains("订单编号：E20240101001"));
        assertTrue(text(detail).contains("订单金额：￥299.00元"));
        detail.findViewById(R.id.orderKeFu).performClick();
        // Taken straight from the detail activity's shadow, because a dial intent is not opened as
        // a screen.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0004", dial.getDataString());

        // the refunded order tells when its refund was done
        list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.goOrderDetailTv).performClick();
        Activity refunded = open(next(orders));
        AppTestRunner.waitFor(() -> text(refunded).contains("订单编号：E20240101002"));
        // The expected day is 18 days before now, in the local time zone. For example, 18 *
        // 86400000 ms = 1,555,200,000 ms, so a run on the 20th expects the 2nd of that month.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 18 * 86400000L));
        assertTrue(text(refunded).contains("退款时间：" + day + " 14:30"));
    }

    @Test
    public void productServiceShowsTheBoughtProductWithItsContractAndRiskDisclosure() throws Exception {
        UserUtils.saveUser(SharedServer.token("13800000001"), 0, 1);
        Activity setUp = setUpFromMain();
        setUp.findViewById(R.id.productService).performClick();
        Activity service = open(next(setUp));
        AppTestRunner.waitFor(() -> text(service).contains("服务中"));
        assertTrue(text(service).contains("金股优选\n"));

        service.findViewById(R.id.showContract).performClick();
        Intent contract = next(service);
        assertEquals(NewsDetailActivityV2_.class.getName(), contract.getComponent().getClassName());
        // Only the end of the URL is checked, since its start comes from the stub server's
        // address.
        assertTrue(contract.getStringExtra("url").endsWith("/h5/contract/1"));
        service.findViewById(R.id.showRiskTip).performClick();
        assertEquals("我的风险揭示书", next(service).getStringExtra("title"));
    }

    @Test
    public void aUserWhoBoughtNothingHasNoServiceAndNoOrders() throws Exception {
        // newUser returns a token for a fresh account with no purchases.
        UserUtils.saveUser(SharedServer.newUser("13800000099"), 0, 1);
        Activity setUp = setUpFromMain();
        setUp.findViewById(R.id.productService).performClick();
        Activity service = open(next(setUp));
        // An empty service list is reported by a toast, and the contract link stays hidden.
        AppTestRunner.waitFor(() -> "暂无服务".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, service.findViewById(R.id.showContract).getVisibility());

        setUp.findViewById(R.id.myOrder).performClick();
        Activity orders = open(next(setUp));
        ListView list = orders.findViewById(android.R.id.list);
        AppTestRunner.waitFor(() -> list.getEmptyView() != null);
        // Header and footer views are subtracted, so only data rows are counted, and there must be
        // none.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        UserUtils.saveUser(SharedServer.token("13800000001"), 0, 1);
        Activity setUp = setUpFromMain();
        View logout = setUp.findViewById(R.id.logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertFalse(UserUtils.isLogin());
        // Logging out finishes the settings screen, so a fresh one is built to see the signed-out
        // state.
        assertTrue(setUp.isFinishing());
        Activity again = setUpFromMain();
        assertEquals(View.GONE, again.findViewById(R.id.logout).getVisibility());
        again.findViewById(R.id.productService).performClick();
        open(next(again));
        // Signed out, the service screen still opens, but its load ends in a toast asking the user
        // to log in.
        AppTestRunner.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutShowsTheVersionAndSaysWhenNoNewerOneIsServed() throws Exception {
        Activity setUp = setUpFromMain();
        setUp.findViewById(R.id.aboutUs).performClick();
        Activity about = open(next(setUp));
        assertTrue(text(about).contains("版本号：1.0"));
        about.findViewById(R.id.about_us_update).performClick();
        // The stub server offers no newer version, so the update check ends in this toast.
        AppTestRunner.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    static Activity setUpFromMain() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.tabSetUp).performClick();
        return open(next(main));
    }

    static String text(Activity a) {
        return FirstLaunchTest.visibleText(a.getWindow().getDecorView());
    }
}
