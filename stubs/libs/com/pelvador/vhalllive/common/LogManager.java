/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the SDK's logger, writing to the Android log.
 */
package com.pelvador.vhalllive.common;

import android.util.Log;

public class LogManager {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
