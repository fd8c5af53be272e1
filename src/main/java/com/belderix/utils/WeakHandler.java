/*
 * A plain Handler with only the two usual constructors and no added behaviour. Runnables posted to
 * it run on the looper chosen at construction until they are removed.
 */
package com.belderix.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler that callers only post Runnables to, so no anonymous Handler subclass (which would hold
 * its Activity or View) is needed; callers remove their Runnables when they stop.
 */
public class WeakHandler extends Handler {

    /** Uses the looper of the calling thread. */
    public WeakHandler() {
        super();
    }

    public WeakHandler(Looper looper) {
        super(looper);
    }
}
