/*
 * Robolectric tests for the article screen, reached the way the app reaches it: a link or event
 * goes through ActivityUtil, the intent that call starts is captured with next(host), and the
 * screen is built from that intent. Each built screen passes through loaded, so checks run only
 * once the article's data has filled the author name. Tests that need a signed-in reader call
 * Screens.login() first. The subscription test starts signed out so that it can see the redirect
 * to login, then signs in partway through.
 */
package com.belderix.activity.v3;

import static com.belderix.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.Screens;
import com.belderix.activity.LoginActivity_;
import com.belderix.activity.subscription.SubScriptionGuideActivity_;
import com.belderix.activity.subscription.SubScriptionWorkFlowActivityV3_;
import com.belderix.base.ModelMap;
import com.belderix.utils.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 9: reading an article, as the feed, the banners and the institute lists open it. */
@RunWith(AppTestRunner.class)
public class ArticleTest {

    /** The article screen the router opens for a link, once the article has loaded. */
    static ProductDetailActivity_ open(String link) throws Exception {
        // The host only fires the routing call. The article screen is started separately from the
        // intent that next records, so the test holds the actual screen instance.
        Activity host = Screens.host();
        ActivityUtil.goActivityByProtocol(host, link, 1L);
        return loaded(Screens.start(ProductDetailActivity_.class, next(host)));
    }

    /**
     * The name view stays empty until the article's answer is shown, so a non-empty name marks the
     * screen as loaded. The same instance is returned so the call can wrap Screens.start.
     */
    static ProductDetailActivity_ loaded(ProductDetailActivity_ a) throws Exception {
        TextView name = a.findViewById(R.id.name);
        AppTestRunner.waitFor(() -> name.getText().length() > 0);
        return a;
    }

    @Test
    public void readFollowLikeShareAndEnlargeTheText() throws Exception {
        Screens.login();
        ProductDetailActivity_ a = open("belderix://feed_detail?id=3&type=1");
        assertEquals("价值成长团队", ((TextView) a.findViewById(R.id.name)).getText().toString());
        WebView page = a.findViewById(R.id.contentWebView);
        // The web view loads the article's page by id, so for id 3 the last loaded url ends with
        // h5/article/3.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("h5/article/3"));

        Button follow = a.findViewById(R.id.redBtn);
        assertEquals("关注", follow.getText().toString());
        // Follow toggles: each click changes the label only after its request is answered, so the
        // test waits for each label rather than asserting it right after the click.
        follow.performClick();
        AppTestRunner.waitFor(() -> follow.getText().toString().equals("已关注"));
        follow.performClick();
        AppTestRunner.waitFor(() -> follow.getText().toString().equals("关注"));

        TextView praise = a.findViewById(R.id.praise);
        assertEquals("10", praise.getText().toString());
        praise.performClick();
        AppTestRunner.waitFor(() -> praise.getText().toString().equals("11"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The toast count is taken before the second praise. After settle lets pending work run,
        // an unchanged count shows that a repeated praise raises no new toast.
        int toasts = ShadowToast.shownToastCount();
        praise.performClick();
        Screens.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        a.findViewById(R.id.share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals("医药板块中期展望", ((TextView) share.findViewById(R.id.shareTitle)).getText().toString());
        share.dismiss();

        // The title bar's right button cycles the text zoom: the first click sets 125 and the
        // second restores 100.
        a.findViewById(R.id.view_titleBar_right).performClick();
        assertEquals(125, page.getSettings().getTextZoom());
        a.findViewById(R.id.view_titleBar_right).performClick();
        assertEquals(100, page.getSettings().getTextZoom());
    }

    @Test
    public void subscribingNeedsLoginThenLeadsToTheSubscriptionGuide() throws Exception {
        // No login happens before this open, so the first click on subscribe must lead to the
        // login screen instead of subscribing.
        ProductDetailActivity_ a = open("belderix://feed_detail?id=11&type=0");
        Button subscribe = a.findViewById(R.id.redBtn);
        assertEquals("订阅", subscribe.getText().toString());
        subscribe.performClick();
        assertEquals(LoginActivity_.class.getName(), next(a).getComponent().getClassName());

        Screens.login();
        subscribe.performClick();
        // After login the same button starts the subscription guide, with cuid set to 1.
        Intent guide = next(a);
        assertEquals(SubScriptionGuideActivity_.class.getName(), guide.getComponent().getClassName());
        assertEquals(1L, guide.getLongExtra("cuid", -1));
    }

    /** A flash opened from the feed checks the user's signature with its advisor. */
    static DialogFragment signTip(long flashId) throws Exception {
        // The flash is opened through the event route rather than a link, with the flash type
        // taken from ProductDetailActivity.
        Activity host = Screens.host();
        ActivityUtil.goLiveActivityByEvent(host, 401, flashId, false, ProductDetailActivity.ARTICLE_TYPE_FLASH, true);
        ProductDetailActivity_ a = loaded(Screens.start(ProductDetailActivity_.class, next(host)));
        // The tip comes (or not) with the answer to the sign check the article's answer sent.
        AppTestRunner.waitFor(() -> ((ModelMap) ReflectionHelpers.getField(a, "mModel")).get(6) != null);
        // The tip is shown by work that runs after the answer is stored, so settle runs that work
        // before the fragment manager is searched by tag. A null result means no tip was shown.
        Screens.settle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SignTipDialog");
    }

    @Test
    public void unsignedReaderOfAFeedFlashIsAskedOnceToSign() throws Exception {
        Screens.login();
        // Flash 2 raises no tip, while flash 4 does.
        assertNull(signTip(2));
        DialogFragment tip = signTip(4);
        ((AlertDialog) tip.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the tip starts the subscription workflow for uid 2, the id of that flash's
        // advisor.
        Intent sign = next(tip.getActivity());
        assertEquals(SubScriptionWorkFlowActivityV3_.class.getName(), sign.getComponent().getClassName());
        assertEquals(2L, sign.getLongExtra("uid", -1));
        // Reopening flash 4 after confirming shows no tip again, which is the "asked once" rule.
        assertNull(signTip(4));
    }
}
