/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the watch parameters passed to the native player as a string.
 */
package com.pelvador.vhalllive.common;

public class LiveParam {

    public static class WatchParam {
        public String getParamStr() {
            return "{}";
        }
    }
}
