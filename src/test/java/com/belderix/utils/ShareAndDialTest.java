/*
 * Checks the share panel and dialling from their two entry points. An article is opened through
 * ActivityUtil and shared with its share button once it has loaded. Web links are fed to the
 * WebViewClient of a page opened through goNewsDetailV2, the way a tap would reach it, and the
 * main looper is idled so their work runs. Starts are read back one at a time from the
 * application's shadow, so each check sees the next start after the previous read.
 */
package com.belderix.utils;

import static com.belderix.AppTestRunner.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.v3.ProductDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing (the share panel) and dialling, from the screens and web-page links that start them. */
@RunWith(AppTestRunner.class)
public class ShareAndDialTest {

    @Test
    public void anArticleIsSharedWithItsTitleTextLinkAndImage() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ActivityUtil.goProductDetailActivity(main, 1, ProductDetailActivity_.ARTICLE_TYPE_ADVISER);
        Activity article = open(shadowOf(main).getNextStartedActivity());
        TextView author = article.findViewById(R.id.name);
        // The share button is pressed only after the author name is filled, that is, after the
        // article's data has come in.
        AppTestRunner.waitFor(() -> author.getText().length() > 0);
        article.findViewById(R.id.share).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals("今日盘前观点：银行板块估值修复", text(panel, R.id.shareTitle));
        assertEquals("银行板块估值处于低位，关注修复机会。", text(panel, R.id.shareDesc));
        // Only the end of the link is checked, so the test holds whatever host the link is built
        // on.
        assertTrue(text(panel, R.id.shareUrl).endsWith("/h5/article/1"));
        ImageView image = panel.findViewById(R.id.shareImage);
        // The image is waited for, as it may be set after the panel shows.
        AppTestRunner.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void aShareLinkHandsTheTextToTheChosenAppOrSaysItIsMissing() throws Exception {
        WebView page = webPage();
        link(page, "belderix://share?title=T&desc=D&url=http://x/1&img=");
        Dialog panel = ShadowDialog.getLatestDialog();
        // No installed app answers the share yet, so tapping the target shows a toast and starts
        // nothing.
        panel.findViewById(R.id.shareWeixin).performClick();
        assertEquals("未安装该应用，无法分享", latestToast());
        assertNull(shadowOf(MainApplication.getInstance()).getNextStartedActivity());

        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareUI");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        // Registers an activity of package com.tencent.mm that accepts ACTION_SEND of text/plain,
        // so a lookup through the package manager now finds a target.
        shadowOf(page.getContext().getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(page.getContext().getPackageManager()).addIntentFilterForActivity(wechat, send);
        // A fresh panel is opened by tapping the link again.
        link(page, "belderix://share?title=T&desc=D&url=http://x/1&img=");
        ShadowDialog.getLatestDialog().findViewById(R.id.shareWeixinCircle).performClick();
        Intent shared = shadowOf(MainApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.tencent.mm", shared.getPackage());
        // The text is title, description and link, each on its own line.
        assertEquals("T\nD\nhttp://x/1", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dialAndTelLinksStartTheDialerWithTheNumber() throws Exception {
        WebView page = webPage();
        link(page, "belderix://dial?mobile=400-000-0001");
        assertEquals("tel:400-000-0001", nextStarted(page).getDataString());
        link(page, "tel:400-000-0002");
        Intent dial = nextStarted(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0002", dial.getDataString());

        // A dial link without mobile starts no dialer rather than one with no number.
        link(page, "belderix://dial");
        assertNull(nextStarted(page));
    }

    /** A web page of the app, opened from the main screen as the app opens one. */
    private static WebView webPage() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ActivityUtil.goNewsDetailV2(main, "页面", "http://127.0.0.1/h5/page", 0);
        return open(shadowOf(main).getNextStartedActivity()).findViewById(R.id.webView);
    }

    /** The user taps a link in the page. */
    private static void link(WebView page, String url) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The return value is not checked; only what the link starts or shows matters.
        client.shouldOverrideUrlLoading(page, url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(WebView page) {
        return shadowOf(MainApplication.getInstance()).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String latestToast() {
        // Toasts are posted to the main looper, so it is idled before the latest one is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
