/*
 * Steps that screen tests build on. They create activities through Robolectric's full setup, feed
 * raw touch events into views, and rely on AppTestRunner.waitFor so that main-looper tasks, worker
 * threads and the server can catch up before a test asserts.
 */
package com.belderix;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belderix.utils.UserUtils;

import org.robolectric.Robolectric;

import stubserver.SharedServer;

/** Steps shared by the tests of the home tab, feed, article, institute and service screens. */
public final class Screens {

    private Screens() {
    }

    /** Starts a screen in touch mode, as after the user's first touch. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Set before the activity is built, so the screen is created already in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A plain screen to call the app's routers from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Gives work whose absence a test checks about a second to happen. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        // The condition ignores the app and watches only the clock, so the main looper keeps
        // idling in 50 ms steps for one real second.
        AppTestRunner.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The rows of a pull-to-refresh list, without its loading header and footer. */
    public static int rows(ListView list) {
        // Example: an adapter count of 12 with one loading header and one footer gives 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A finger put on the middle of v and moved by dy pixels (negative: up). */
    public static void drag(View v, float dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The coordinates are local to v, so only its size matters, not its position on screen.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each a tenth further along. With dy = -200 the finger goes to
        // y-20, y-40 and so on up to y-200, so listeners see a gradual drag rather than one jump.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        // A condition that is already true still idles the main looper once for 50 ms, letting
        // work posted by the gesture run.
        AppTestRunner.waitFor(() -> true);
    }

    /** Signs the seeded user in (phone 13800000001, who bought product 1 and signed for advisor 1). */
    public static void login() {
        UserUtils.saveUser(SharedServer.token("13800000001"), 1, 1);
    }
}
