/*
 * Robolectric tests of subscribing to product 2 through the guide and the step-by-step workflow,
 * and of re-signing its agreement from a product flash, against the stub server. The helpers chain
 * together: toGuide signs in a new user and reaches the guide with the first term chosen, and
 * walkToPayment goes on through the workflow intent and walkSteps to step four. The tests then act
 * on the payment sheet or on the activity results. Neither WeChat nor Alipay can answer here, so
 * the tests check that the server's orders stay unpaid and nothing is bought. Signatures are
 * checked by downloading the uploaded agreement pages and requiring more than one colour.
 */
package com.belderix.activity.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.WebActivity_;
import com.belderix.activity.v3.ProductDetailActivity_;
import com.belderix.base.ModelMap;
import com.belderix.fragment.v3.ProductListTest;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.SignTipDialogRecordUtil;
import com.belderix.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.SharedServer;

/**
 * Subscribing to product 2 from the product list: term, risk disclosure, personal data, signature,
 * then payment, which can only end unpaid here; and re-signing the agreement from a flash item.
 */
@RunWith(AppTestRunner.class)
public class SubscriptionTest {

    /** The sign tip is recorded per article for the life of the process: each test starts afresh. */
    @Before
    public void forgetSignTips() {
        SignTipDialogRecordUtil.deleteSignTipRecord();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void subscribingWalksTheStepsAndWeChatPayLeavesTheOrderUnpaid() throws Exception {
        String phone = "13800000031";
        Walk w = walkToPayment(phone, true);
        // Step four shows the chosen term and its price.
        View four = w.flow.getSupportFragmentManager().findFragmentByTag("stepFourFragment").getView();
        assertEquals("1月", ((TextView) four.findViewById(R.id.serviceTime)).getText().toString());
        assertEquals("2980元", ((TextView) four.findViewById(R.id.serviceMoney)).getText().toString());

        four.findViewById(R.id.btAgree).performClick();
        DialogFragment pay = payDialog(w.flow);
        // The title prints the amount as a double, so 2980 shows as 2980.0.
        assertEquals("本次充值金额2980.0元", ((TextView) pay.getDialog().findViewById(R.id.tvTitle)).getText().toString());
        // the user backs out of the payment sheet, then pays with WeChat (the first choice)
        pay.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A key down and up make a full back press. The wait for the dialogFragment tag to go
        // confirms the sheet was dismissed.
        pay.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppTestRunner.waitFor(() -> w.flow.getSupportFragmentManager().findFragmentByTag("dialogFragment") == null);
        four.findViewById(R.id.btAgree).performClick();
        payDialog(w.flow).getDialog().findViewById(R.id.btPay).performClick();
        // The wait is for the toast shown on the WeChat path before it hands off.
        AppTestRunner.waitFor(() -> "正在调用微信支付..".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat is not installed, so nothing answers: the flow stays on its last step, unpaid
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the flow is still open and another agree only shows a please-wait toast,
        // so the flow stays on step four.
        assertFalse(w.flow.isFinishing());
        four.findViewById(R.id.btAgree).performClick();
        assertEquals("请稍候~", ShadowToast.getTextOfLatestToast());
        // Every recorded order must be unpaid (status 0), at 2980, with both agreement pages
        // signed, and the bought list must be an empty JSON array.
        JSONArray orders = JSON.parseArray(SharedServer.orders(phone));
        assertEquals(2, orders.size());
        for (int i = 0; i < orders.size(); i++) {
            assertEquals(0, orders.getJSONObject(i).getIntValue("status"));
            assertEquals(2980, orders.getJSONObject(i).getIntValue("amount"));
            assertSigned(orders.getJSONObject(i).getString("protocolPath"));
            assertSigned(orders.getJSONObject(i).getString("protocolPath2"));
        }
        assertEquals("[]", SharedServer.bought(phone));
    }

    @Test
    public void alipayEndsUnpaidAndTheProductListStillOffersBuy() throws Exception {
        String phone = "13800000032";
        Walk w = walkToPayment(phone, false);
        w.flow.getSupportFragmentManager().findFragmentByTag("stepFourFragment").getView().findViewById(R.id.btAgree).performClick();
        DialogFragment pay = payDialog(w.flow);
        // Row 1 is the second payment choice, after WeChat.
        tap(pay.getDialog().findViewById(R.id.recyclerView), 1);
        pay.getDialog().findViewById(R.id.btPay).performClick();

        // Alipay can't be reached: the flow closes without a "paid" message
        AppTestRunner.waitFor(() -> w.flow.isFinishing());
        // The flow finishes with RESULT_OK even unpaid. Passing that result to the guide closes
        // the guide too.
        assertEquals(Activity.RESULT_OK, shadowOf(w.flow).getResultCode());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        shadowOf(w.guide).receiveResult(w.toFlow, Activity.RESULT_OK, null);
        assertTrue(w.guide.isFinishing());
        assertEquals(0, JSON.parseArray(SharedServer.orders(phone)).getJSONObject(0).getIntValue("status"));
        assertEquals("[]", SharedServer.bought(phone));
        // the list, reloaded, still offers product 2 for sale
        View tab = ProductListTest.serviceTab(w.main);
        // The reloaded list's second card (row 1) must show its buy button again.
        AppTestRunner.waitFor(() -> ProductListTest.row(ProductListTest.cards(tab), 1).findViewById(R.id.goBuy).isShown());
    }

    @Test
    public void theGuideSendsAUserWithoutRiskTestToItFirst() throws Exception {
        // With evaluated false, agree on the guide opens the risk-test dialog instead of the
        // workflow.
        Walk w = toGuide("13800000033", false);
        w.guide.findViewById(R.id.btAgree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_test_go).performClick();
        Intent test = AppTestRunner.next(w.guide);
        assertEquals(WebActivity_.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getStringExtra("url").endsWith("h5/evaluate"));
        WebActivity_ page = Robolectric.buildActivity(WebActivity_.class, test).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // the test page's last link
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "belderix://testResult");
        // That link finishes the test page. Passing its result code back to the guide then starts
        // the workflow.
        assertTrue(page.isFinishing());
        shadowOf(w.guide).receiveResult(test, shadowOf(page).getResultCode(), null);
        assertEquals(SubScriptionWorkFlowActivity_.class.getName(), AppTestRunner.next(w.guide).getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUnsignedFlashReaderResignsTheAgreement() throws Exception {
        String phone = "13800000034";
        UserUtils.saveFirstOpen(false);
        SharedServer.newUntestedUser(phone);
        UserUtils.saveUser(SharedServer.token(phone), 1, 1);
        MainActivity_ main = ProductListTest.startMain().get();
        // a product flash of product 2 opened from the live feed
        ActivityUtil.goLiveActivityByEvent(main, 401, 4, false, 2, 2, true);
        ProductDetailActivity_ flash = Robolectric.buildActivity(ProductDetailActivity_.class, AppTestRunner.next(main)).setup().get();
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent toSign = AppTestRunner.next(flash);
        assertEquals(2L, toSign.getLongExtra("uid", 0));

        SubScriptionWorkFlowActivityV3_ flow = Robolectric.buildActivity(SubScriptionWorkFlowActivityV3_.class, toSign).setup().get();
        AppTestRunner.waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag("stepOneFragment") != null);
        // pagesFit is true, so the pages are laid out short and the next buttons enable without
        // scrolling.
        View three = walkSteps(flow, phone, true);
        // In this workflow, step three's second button finishes the flow with result code 18, and
        // there is no payment step.
        assertEquals("完成", ((TextView) three.findViewById(R.id.btNextTwo)).getText().toString());
        three.findViewById(R.id.btNextTwo).performClick();
        assertTrue(flow.isFinishing());
        assertEquals(18, shadowOf(flow).getResultCode());
        // The server then lists product 2 as signed but not bought, and both pages of agreement2
        // must carry the signature.
        AppTestRunner.waitFor(() -> SharedServer.signed(phone).contains("2"));
        assertEquals("[]", SharedServer.bought(phone));
        assertSigned(JSON.parseObject(SharedServer.user(phone, "agreement2")).getString("protocolPath1"));
        assertSigned(JSON.parseObject(SharedServer.user(phone, "agreement2")).getString("protocolPath2"));
    }

    /** The uploaded agreement page at url carries what the app drew on it: it is not one colour. */
    static void assertSigned(String url) throws Exception {
        // The page image is read from the URL with AWT's ImageIO on the test JVM.
        java.awt.image.BufferedImage page = javax.imageio.ImageIO.read(new java.net.URL(url));
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                colours.add(page.getRGB(x, y));
            }
        }
        // Two or more distinct ARGB values pass. A one-colour page fails, with its URL as the
        // message.
        assertTrue(url, colours.size() > 1);
    }

    @Test
    public void theSignTipIsForTheUnsignedOnlyAndOncePerPeriod() throws Exception {
        UserUtils.saveFirstOpen(false);
        UserUtils.saveUser(SharedServer.token("13800000001"), 1, 1);
        MainActivity_ main = ProductListTest.startMain().get();
        // the seeded user signed for product 1 (flash 2), not for product 2 (flash 4)
        assertFalse(tipShown(main, 2));
        assertTrue(tipShown(main, 4));
        // Once the tip for flash 4 has been shown, opening it again shows none within the same
        // period.
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(tipShown(main, 4));
    }

    /** Opens flash id from the live feed and tells whether the sign tip came up. */
    private static boolean tipShown(MainActivity_ main, long id) throws Exception {
        // reset clears the latest dialog, so a dialog from an earlier call is not counted.
        ShadowDialog.reset();
        ActivityUtil.goLiveActivityByEvent(main, 401, id, false, 2, 0, true);
        ProductDetailActivity_ flash = Robolectric.buildActivity(ProductDetailActivity_.class, AppTestRunner.next(main)).setup().get();
        TextView name = flash.findViewById(R.id.name);
        AppTestRunner.waitFor(() -> name.getText().length() > 0);
        // The tip comes (or not) with the answer to the sign check the article's answer sent.
        AppTestRunner.waitFor(() -> ((ModelMap) ReflectionHelpers.getField(flash, "mModel")).get(6) != null);
        // Up to 20 rounds of 50 ms, about one second, waiting for a dialog. If none is showing by
        // then, no tip came up.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            AppTestRunner.waitFor(() -> true);
            Thread.sleep(50);
        }
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The screens of one subscription, from the product list to the payment step. */
    static class Walk {
        MainActivity_ main;
        SubScriptionGuideActivity_ guide;
        /**
         * The intent that started the workflow, kept so the flow's result can be delivered back to
         * the guide.
         */
        Intent toFlow;
        SubScriptionWorkFlowActivity_ flow;
    }

    /** From the launcher to the guide of product 2 ("buy" on its card), as a new user. */
    static Walk toGuide(String phone, boolean evaluated) throws Exception {
        UserUtils.saveFirstOpen(false);
        SharedServer.newUntestedUser(phone);
        // The evaluated flag decides whether agree on the guide goes to the risk test or into the
        // workflow.
        SharedServer.putUser(phone, "evaluated", evaluated);
        UserUtils.saveUser(SharedServer.token(phone), 1, 1);
        Walk w = new Walk();
        w.main = ProductListTest.startMain().get();
        ProductListTest.row(ProductListTest.cards(ProductListTest.serviceTab(w.main)), 1).findViewById(R.id.goBuy).performClick();
        w.guide = Robolectric.buildActivity(SubScriptionGuideActivity_.class, AppTestRunner.next(w.main)).setup().get();
        LinearLayout terms = w.guide.findViewById(R.id.subscribeItemContainer);
        // The guide must list exactly two terms, which load asynchronously.
        AppTestRunner.waitFor(() -> terms.getChildCount() == 2);

        // no term chosen yet
        w.guide.findViewById(R.id.btAgree).performClick();
        assertEquals("请选择付费类型", ShadowToast.getTextOfLatestToast());
        // Picks the first term, which walkToPayment expects as 1 month at 2980 with expireId 21.
        terms.getChildAt(0).performClick();
        return w;
    }

    /** On to the payment step: the user has taken the risk test. */
    static Walk walkToPayment(String phone, boolean checkMistakes) throws Exception {
        // evaluated is true, so agree goes straight to the workflow intent.
        Walk w = toGuide(phone, true);
        w.guide.findViewById(R.id.btAgree).performClick();
        w.toFlow = AppTestRunner.next(w.guide);
        assertEquals("1月", w.toFlow.getStringExtra("payType"));
        assertEquals(2980L, w.toFlow.getLongExtra("payMoney", 0));
        assertEquals(21L, w.toFlow.getLongExtra("expireId", 0));
        w.flow = Robolectric.buildActivity(SubScriptionWorkFlowActivity_.class, w.toFlow).setup().get();
        // pagesFit is false, so both pages must be scrolled to their end.
        View three = walkSteps(w.flow, phone, false);
        // the screen may tell of the upload a moment before it lets the user on
        AppTestRunner.waitFor(() -> {
            // The tap repeats inside the wait until step four is added. idle lets each fragment
            // transaction commit.
            three.findViewById(R.id.btNextTwo).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return w.flow.getSupportFragmentManager().findFragmentByTag("stepFourFragment") != null;
        });
        return w;
    }

    /**
     * Steps 1 to 3: read the disclosure, give name and ID number, read, sign and upload the
     * agreement; the two pages fit on the screen or are scrolled to their end.
     */
    static View walkSteps(FragmentActivity flow, String phone, boolean pagesFit) throws Exception {
        // step() idles before each lookup, so the transaction from the previous click has run.
        View one = step(flow, "stepOneFragment");
        View agree = one.findViewById(R.id.btAgree);
        readToEnd(one, agree, pagesFit);
        agree.performClick();

        View two = step(flow, "stepTwoFragment");
        assertEquals(phone, ((EditText) two.findViewById(R.id.etPhoneNum)).getText().toString());
        EditText id = two.findViewById(R.id.etCardId);
        // The first ID number is refused with an error toast. The second, ending in X, is
        // accepted.
        id.setText("110105194912310021");
        two.findViewById(R.id.btAgree).performClick();
        assertEquals("证件号不正确", ShadowToast.getTextOfLatestToast());
        id.setText("11010519491231002X");
        two.findViewById(R.id.btAgree).performClick();

        View three = step(flow, "stepThreeFragment");
        readToEnd(three, three.findViewById(R.id.btNextOne), pagesFit);
        three.findViewById(R.id.btNextOne).performClick();
        // After step three's first button, both agreement page images must load before signing can
        // start.
        ImageView page1 = three.findViewById(R.id.ivOne);
        ImageView page2 = three.findViewById(R.id.ivTwo);
        AppTestRunner.waitFor(() -> page1.getDrawable() != null && page2.getDrawable() != null);
        three.findViewById(R.id.btNextTwo).performClick();
        // Pressing next before signing shows a sign-and-upload toast and stays on the step.
        assertEquals("请签名上传", ShadowToast.getTextOfLatestToast());
        page1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping page one opens the signature dialog. It is a framework DialogFragment, not a
        // support one, so it is found through getFragmentManager.
        android.app.DialogFragment sign = (android.app.DialogFragment) flow.getFragmentManager().findFragmentByTag("SignDialogFragment");
        draw(sign.getDialog().findViewById(R.id.signView));
        // A stroke on the pad and then confirm upload the signed pages. The wait lasts until the
        // submitted toast appears.
        sign.getDialog().findViewById(R.id.btConfirm).performClick();
        AppTestRunner.waitFor(() -> "成功提交协议".equals(ShadowToast.getTextOfLatestToast()));
        return three;
    }

    static View step(FragmentActivity flow, String tag) {
        // Idles the main looper first so pending fragment transactions commit. The tag must then
        // exist, or the lookup throws.
        shadowOf(Looper.getMainLooper()).idle();
        return flow.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Scrolls a long page to its end, or lays out a short one; next only works from its end
     * (Robolectric's WebView has no size: its column is given the page's height).
     */
    static void readToEnd(View step, View next, boolean pageFits) {
        ScrollView scroll = step.findViewById(R.id.scrollView);
        // The page is the ScrollView's only child, and laying it out sets its height directly.
        View page = scroll.getChildAt(0);
        if (pageFits) {
            assertFalse(next.isEnabled());
            // Half the scroll height fits on screen, so next enables as soon as the page is laid
            // out.
            page.layout(page.getLeft(), 0, page.getRight(), scroll.getHeight() / 2);
            assertTrue(next.isEnabled());
            return;
        }
        // At three times the scroll height, scrolling one height still leaves the end unseen (1 +
        // 1 = 2 of 3). Scrolling two heights reaches it (2 + 1 = 3), which enables next.
        page.layout(page.getLeft(), 0, page.getRight(), 3 * scroll.getHeight());
        assertFalse(next.isEnabled());
        scroll.scrollTo(0, scroll.getHeight());
        assertFalse(next.isEnabled());
        scroll.scrollTo(0, 2 * scroll.getHeight());
        assertTrue(next.isEnabled());
    }

    /** A stroke across the signature pad. */
    static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        // One down, two moves and an up, 10 ms apart, draw a stroke from (10,10) to (160,50)
        // across the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 160, 50, 0));
    }

    /** A tap on row i of the list. */
    static void tap(RecyclerView list, int i) {
        // getChildAt counts laid-out children, so i is a visible row rather than an adapter
        // position. The final idle runs what the tap queued on the main looper.
        View row = list.getChildAt(i);
        long t = SystemClock.uptimeMillis();
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DialogFragment payDialog(FragmentActivity flow) throws Exception {
        DialogFragment[] pay = new DialogFragment[1];
        // Polls for the dialogFragment tag until its dialog exists and is showing. The assignment
        // inside the condition keeps the fragment that was found.
        AppTestRunner.waitFor(() -> (pay[0] = (DialogFragment) flow.getSupportFragmentManager().findFragmentByTag("dialogFragment")) != null
                && pay[0].getDialog() != null && pay[0].getDialog().isShowing());
        return pay[0];
    }
}
