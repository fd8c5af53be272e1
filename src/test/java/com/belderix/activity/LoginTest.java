/*
 * Logs in through the login screen from two gates, the lookChina promo's "try now" and a buy link
 * for product 1, both reached while signed out. The tests type a phone and password, then check
 * the stored session, the activity result, and which screen follows. Changes made to the server's
 * user record with putUser are undone in finally, so other tests see the same user. Before each
 * test the user is signed out and Common.riskTip is replaced.
 */
package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.common.Common;
import com.belderix.module.RiskTipEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UserUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.belderix.AppTestRunner;

import stubserver.SharedServer;

/** Logging in with phone and password from the app's login gates. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * Every test logs in as this server user, and "test1234" is the password the tests treat as
     * correct.
     */
    static final String PHONE = "13800000001";

    @Before
    public void signOut() {
        UserUtils.saveUser("", 0, 0);
        // The risk tip that the splash screen fetches at the app's start.
        Common.riskTip = new RiskTipEntity();
    }

    @Test
    public void loginFromTryNowStoresTheUserAndReturnsToThePromoPage() throws Exception {
        // Clears regId so that the later wait can see the login set it.
        SharedServer.putUser(PHONE, "regId", null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.goActivityByProtocol(home, "belderix://lookChina", 0L);
        Intent toPromo = shadowOf(home).getNextStartedActivity();
        NewsDetailActivityV2_ promo = Robolectric.buildActivity(NewsDetailActivityV2_.class, toPromo).setup().get();
        promo.findViewById(R.id.tvTryNow).performClick();

        Intent toLogin = shadowOf(promo).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class, toLogin).setup().get();
        login(login, PHONE, "test1234");
        // The login reply arrives asynchronously, and a finishing screen marks success.
        AppTestRunner.waitFor(login::isFinishing);
        assertTrue(UserUtils.isLogin());
        // The role type from the login reply is stored in the "user" preferences.
        assertEquals(1, MainApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).getInt("roleType", 0));
        // From the promo gate, login hands RESULT_OK back to its caller and starts nothing, so the
        // user returns to the promo page.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The risk tip and the regId are updated by requests made after login. Risk type 3 must
        // come with the description checked below.
        AppTestRunner.waitFor(() -> Common.riskTip.getUserRiskType() == 3 && SharedServer.user(PHONE, "regId") != null);
        assertEquals("您的风险承受能力为：平衡型", Common.riskTip.getUserRiskTypeDesc());
    }

    @Test
    public void loginFromABuyLinkOpensTheMainScreenOrTheRiskQuestionnaire() throws Exception {
        LoginActivity_ login = loginFromBuyLink();
        AppTestRunner.waitFor(login::isFinishing);
        // A user already marked as evaluated goes on to MainActivity_.
        assertEquals(MainActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        UserUtils.saveUser("", 0, 0);
        // putUser returns the previous value, which finally puts back so the user stays evaluated
        // for later tests.
        String old = SharedServer.putUser(PHONE, "evaluated", "false");
        try {
            LoginActivity_ again = loginFromBuyLink();
            AppTestRunner.waitFor(again::isFinishing);
            Intent next = shadowOf(again).getNextStartedActivity();
            assertEquals(NewsDetailActivityV2_.class.getName(), next.getComponent().getClassName());
            assertTrue(UserUtils.isLogin());
            // the questionnaire: the user answers 平衡型 and taps 完成 on the result page
            NewsDetailActivityV2_ test = AppTestRunner.open(next);
            WebView web = test.findViewById(R.id.webView);
            // The questionnaire page is fetched over HTTP from the URL the WebView loaded. The
            // regex takes the first link whose href holds level=3.
            Matcher answer = Pattern.compile("href=\"([^\"]*level=3[^\"]*)\"").matcher(fetch(shadowOf(web).getLastLoadedUrl()));
            assertTrue(answer.find());
            // The answer link is HTML-escaped in the page, so "&amp;" is turned back into "&"
            // before fetching. The result page's first belderix: link is the one followed.
            Matcher done = Pattern.compile("href=\"(belderix:[^\"]*)\"").matcher(fetch(answer.group(1).replace("&amp;", "&")));
            assertTrue(done.find());
            // Handing the link to the screen's WebViewClient acts as a tap in the page. The app
            // must claim it by returning true and close the questionnaire.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done.group(1)));
            assertTrue(test.isFinishing());
            assertEquals("true", SharedServer.user(PHONE, "evaluated"));
        } finally {
            SharedServer.putUser(PHONE, "evaluated", old);
        }
    }

    @Test
    public void aShortPhoneOrAWrongPasswordKeepsTheUserOut() throws Exception {
        LoginActivity_ login = loginFromBuyLink(PHONE.substring(1), "test1234");
        // The phone check happens within the click, so the toast is there without waiting.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        login(login, PHONE, "wrong-password");
        // This toast comes from the server's reply, so the test waits for it.
        AppTestRunner.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin());
    }

    private static LoginActivity_ loginFromBuyLink() {
        return loginFromBuyLink(PHONE, "test1234");
    }

    private static LoginActivity_ loginFromBuyLink(String phone, String password) {
        LoginActivity_ login = openLoginFromBuyLink();
        login(login, phone, password);
        return login;
    }

    /** A server link to buy product 1, followed while logged out, and the login screen it opens. */
    static LoginActivity_ openLoginFromBuyLink() {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.goActivityByProtocol(web, "belderix://buy?cuid=1", 0L);
        Intent toLogin = shadowOf(web).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), toLogin.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity_.class, toLogin).setup().get();
    }

    static String fetch(String url) throws Exception {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream a single token. An empty body makes next()
            // throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    static void login(LoginActivity_ login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // Clicks only after both fields are set, because the screen reads them on click.
        login.findViewById(R.id.login_button).performClick();
    }
}
