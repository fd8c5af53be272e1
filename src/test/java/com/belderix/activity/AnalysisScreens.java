/*
 * Tools shared by the analysis-screen tests. They build screens the way Android starts them and
 * read views and private fields. They also post forms to the server over plain HTTP, so a test can
 * compare what a screen shows with the same JSON the app receives. A tap on a chart first forces a
 * draw, so the chart's click regions exist before the touch arrives.
 */
package com.belderix.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.base.netapi.NetApi;
import com.belderix.common.Common;
import com.belderix.module.ProductInfoV4;
import com.belderix.net.logic.WebServiceManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Helpers of the analysis-screen tests: the screen a link or button opens, the server's answer, a tap on a chart. */
final class AnalysisScreens {

    /** A screen of the product page that opens the analysis screens (the chance header's host). */
    public static class ProductPage extends BaseActivity<SingleControl> {
    }

    private AnalysisScreens() {
    }

    static ProductPage productPage() {
        // Full setup leaves the page resumed and visible before a test opens screens from it.
        return Robolectric.buildActivity(ProductPage.class).setup().get();
    }

    /** The risk tip that the splash screen fetches at the app's start. */
    static void startApp() throws Exception {
        // Common.riskTip is static, so the fetched tip stays set for the screens the test opens
        // afterwards.
        Common.riskTip = new NetApi(RuntimeEnvironment.getApplication()).getRiskTip();
    }

    /** The product's info as its page loads it. */
    static ProductInfoV4 product(long pid) {
        // blockingFirst waits on the calling thread for the first emitted item, so the test gets
        // the info without driving the looper.
        return WebServiceManager.getInstance().getApiPostService().getProductInfo(pid).blockingFirst();
    }

    /** The screen that from started last, set up as Android starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Unlike AppTestRunner.next, this does not wait, so the screen must already have been
        // started.
        assertNotNull("no screen started", intent);
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static <T> T field(Object o, String name) {
        // Reads private fields too. The caller's target type decides the cast, so a wrong type
        // fails with ClassCastException at the call site.
        return ReflectionHelpers.getField(o, name);
    }

    static String text(View v, int id) {
        // A missing id ends in a NullPointerException, and a view that is not a TextView ends in a
        // ClassCastException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String riskTitle(Activity a) {
        // The title is looked up inside riskTipView only, so a view with the title id elsewhere on
        // the screen cannot match first.
        return text(a.findViewById(R.id.riskTipView), R.id.title);
    }

    /** The body of the server's answer to a request with these form parameters. */
    static JSONObject body(String path, String form) throws IOException {
        return answer(path, form).getJSONObject("body");
    }

    /** The body of the server's answer when it is a list. */
    static JSONArray list(String path, String form) throws IOException {
        return answer(path, form).getJSONArray("body");
    }

    private static JSONObject answer(String path, String form) throws IOException {
        // The path is appended as given. Without the api.host system property the URL starts with
        // "null" and fails as malformed.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + path).openConnection();
        // With output enabled, HttpURLConnection sends a POST whose body is the form.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole answer
        // as one token. An empty answer makes next() throw NoSuchElementException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }

    /** Draws a chart view (which lays out its click regions) and taps the middle of region i. */
    static void tap(View chart, int i) {
        // Math.max keeps createBitmap from rejecting a zero-sized view that has not been laid out;
        // for example, a width of 0 becomes 1.
        chart.draw(new Canvas(Bitmap.createBitmap(Math.max(1, chart.getWidth()), Math.max(1, chart.getHeight()), Bitmap.Config.ARGB_8888)));
        // Region i must exist after the draw, or this throws IndexOutOfBoundsException.
        RectF r = ((List<RectF>) field(chart, "clickRegions")).get(i);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, read as a tap rather than a drag or a
        // long press.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
    }
}
