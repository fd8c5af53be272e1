/*
 * Wraps one HashMap behind the instance lock; each call holds the lock for a single read or write
 * only, so a get followed by a put is not atomic.
 */
package com.belderix.base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Results a control publishes for its screen, keyed by Integer or String. Controls write from
 * worker threads and the screen reads on the main thread, so every access is synchronized; null
 * values are kept (a failed poll publishes null).
 */
public class ModelMap {
    private final Map<Object, Object> mMap = new HashMap<>();

    public synchronized void put(Object key, Object value) {
        mMap.put(key, value);
    }

    /**
     * Typed by the caller's target: an assignment takes the stored value as its own type.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Object key) {
        // A wrong target type fails with ClassCastException at the caller's assignment, not here;
        // a missing key gives null.
        return (T) mMap.get(key);
    }

    /**
     * Raw on purpose: callers cast the result to the list type they stored.
     */
    public synchronized List getList(Object key) {
        return (List) mMap.get(key);
    }
}
