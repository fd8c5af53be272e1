package com.belderix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belderix.utils.PeriodTimerUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Timer;
import java.util.concurrent.Callable;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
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
     * The app's periodic tasks run on one timer thread that outlives a test (the screens of a test
     * are never paused); after each test that timer is cancelled and replaced, so no task of one
     * test posts to the screens of the next.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            try {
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
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver").build();
    }

    /** Runs the main looper (its clock moving on too) until the condition holds (worker threads and the server run meanwhile). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
