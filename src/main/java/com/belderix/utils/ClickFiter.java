/*
 * Debounces taps with two independent static timestamps: filter() returns true when called again
 * within 300 ms of its previous call, and subFilter() within 500 ms.
 */
package com.belderix.utils;

public class ClickFiter {
    private static long lastClickTime = 0;
    private static long subLastClickTime = 0;
    public static final long INTERVAL = 300;
    public static final long SUBINTERVAL = 500;

    public static boolean filter() {
        long time = System.currentTimeMillis();
        boolean filter;
        if (time - lastClickTime > INTERVAL) {
            filter = false;
        } else {
            filter = true;
        }
        // The timestamp advances even on filtered calls, so taps every 200 ms stay filtered
        // indefinitely.
        lastClickTime = time;
        return filter;
    }

    public static boolean subFilter() {
        long time = System.currentTimeMillis();
        boolean filter;
        if (time - subLastClickTime > SUBINTERVAL) {
            filter = false;
        } else {
            filter = true;
        }
        subLastClickTime = time;
        return filter;
    }
}
