/*
 * Stand-in for the unserved com.gw.aoplibrary library: the around advice of @AsyncMethod
 * methods. b() gives the single instance; a(joinPoint) runs joinPoint.proceed() once on a small
 * fixed pool of named worker threads and returns null at once. The woven bodies post their own
 * results, so nothing is posted back here; a Throwable from a body is logged.
 */
package com.gw.aoplibrary;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncAspect {
    private static final String TAG = "AsyncAspect";
    private static final int POOL_SIZE = 4;
    private static final AsyncAspect INSTANCE = new AsyncAspect();

    private final ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AsyncMethod-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    public static AsyncAspect b() {
        return INSTANCE;
    }

    public Object a(final ProceedingJoinPoint joinPoint) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    joinPoint.proceed();
                } catch (Throwable t) {
                    Log.e(TAG, "@AsyncMethod " + joinPoint.getSignature() + " failed", t);
                }
            }
        });
        return null;
    }
}
