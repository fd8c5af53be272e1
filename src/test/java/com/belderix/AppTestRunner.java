/*
 * Runs the app's tests under Robolectric with its own class loading and cleanup. The constructor
 * touches SharedServer so the server exists before any test method runs. The stubserver package is
 * kept out of the sandbox, so test code and app code see one server state. After each test the
 * Lifecycle tears down leftover screens and the shared timer. The static helpers idle the main
 * looper in short slices until a condition holds, which lets tests wait for work done on worker
 * threads and by the server.
 */
package com.belderix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belderix.utils.ActivityStackControlUtil;
import com.belderix.utils.PeriodTimerUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.SharedServer;
import stubserver.StubServer;

/**
 * Robolectric runner for the app's tests: the stand-in server starts before any app class is
 * loaded, and its package stays out of the sandbox so that tests and server share one store.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Called only for its effect of creating the shared server; the returned value is not
        // needed here.
        SharedServer.get();
    }

    public static StubServer server() {
        return SharedServer.get();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * Static state outlives a test in the sandbox: after each test the screens still open are
     * paused and destroyed, as when the user leaves the app (their polls stop), and the app's
     * shared timer is cancelled and replaced, so nothing of one test runs into the next.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            try {
                // The field is reached by reflection; get(null) works only because the field is
                // static.
                Field open = ActivityStackControlUtil.class.getDeclaredField("activities");
                open.setAccessible(true);
                List<?> activities = (List<?>) open.get(null);
                // Iterates over a copy, because destroying a screen may remove it from this same
                // list, which would otherwise throw ConcurrentModificationException.
                for (Object activity : new ArrayList<>(activities)) {
                    try {
                        ActivityController.of((Activity) activity).pause().stop().destroy();
                    } catch (RuntimeException e) {
                        // a screen the test left half-built; it is dropped below
                    }
                }
                // Cleared even for screens that failed to tear down, so none of them is still
                // listed in the next test.
                activities.clear();
                Field timer = PeriodTimerUtil.class.getDeclaredField("timer");
                timer.setAccessible(true);
                ((Timer) timer.get(null)).cancel();
                timer.set(null, new Timer(true));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes in stubserver load on the normal class loader, so their static state exists once
        // and is shared with the runner's constructor, instead of each sandbox getting its own
        // copy.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver").build();
    }

    /** The next screen that from started, waiting for it. */
    public static Intent next(Activity from) throws Exception {
        // A one-element array lets the lambda hand the intent back out, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so successive calls yield
        // successive started screens.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the screen that intent names, as the app's launch would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) throws Exception {
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in order, so the screen ends up
        // fully shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (its clock moving on too) until the condition holds (worker threads and the server run meanwhile). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, while idleFor moves the looper's clock 50 ms per
        // pass. For example, main-thread work delayed by 3 s runs after about 60 passes.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so a condition already true returns
            // after one pass even when time is up.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The real pause gives worker threads and the server time to answer between looper
            // passes.
            Thread.sleep(20);
        }
    }
}
