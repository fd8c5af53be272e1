/*
 * tap() broadcasts JPush's opened-notification action with a JSON extras string, idles the main
 * looper so the app's receiver handles it, and returns the activity start that followed, or null.
 * Each test first sets the app's state, either main screen open or activity stack emptied, since
 * the start-the-app message depends on it.
 */
package com.belderix.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.SplashActivity_;
import com.belderix.activity.WebActivity_;
import com.belderix.activity.v3.ProductDetailActivity_;
import com.belderix.utils.ActivityStackControlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

/** A tapped push notification, as JPush broadcasts it to the receiver the manifest registers. */
@RunWith(AppTestRunner.class)
public class PushReceiverTest {

    @Test
    public void aTappedNotificationOpensTheScreenItNames() throws Exception {
        Robolectric.buildActivity(MainActivity_.class).setup();
        Intent web = tap("{\"messageType\":101,\"weburl\":\"http://127.0.0.1/h5/notice\",\"text\":\"活动通知\"}");
        assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
        // The captured intent is only recorded, so the web screen is built from it here to see
        // what it loads and shows.
        WebActivity_ page = Robolectric.buildActivity(WebActivity_.class, web).setup().get();
        // startsWith allows the screen to load weburl with something added after it.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("http://127.0.0.1/h5/notice"));
        assertEquals("活动通知", ((TextView) page.findViewById(R.id.view_titlebar_title)).getText().toString());

        // The JSON ids are numbers but reach the screen as the String extra id, while type stays
        // an int extra, as the 403 message shows below.
        Intent opinion = tap("{\"messageType\":401,\"opinionId\":1,\"type\":1}");
        assertEquals(ProductDetailActivity_.class.getName(), opinion.getComponent().getClassName());
        assertEquals("1", opinion.getStringExtra("id"));
        Intent article = tap("{\"messageType\":403,\"detailId\":2,\"type\":2}");
        assertEquals("2", article.getStringExtra("id"));
        assertEquals(2, article.getIntExtra("type", -1));
    }

    @Test
    public void theMainScreenMessageStartsTheAppOnlyWhenItIsNotOpen() throws Exception {
        // finishProgram empties the activity stack, so the app looks closed and message 100 starts
        // the splash screen; once MainActivity is set up, the same message starts nothing.
        ActivityStackControlUtil.finishProgram();
        Intent start = tap("{\"messageType\":100}");
        assertEquals(SplashActivity_.class.getName(), start.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity_.class).setup();
        assertNull(tap("{\"messageType\":100}"));
    }

    @Test
    public void aMessageItCannotReadOpensNothing() throws Exception {
        Robolectric.buildActivity(MainActivity_.class).setup();
        // Bad JSON and an unknown messageType are both dropped without a throw reaching the test.
        assertNull(tap("not json"));
        assertNull(tap("{\"messageType\":999}"));
    }

    /** JPush's broadcast for a tapped notification with these extras; returns the screen started. */
    private static Intent tap(String extras) {
        MainApplication app = MainApplication.getInstance();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Robolectric delivers the broadcast on the main looper, and idling it runs the receiver
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the start it returns, so the next tap does not see it
        // again.
        return shadowOf(app).getNextStartedActivity();
    }
}
