/*
 * Three play states whose toString returns the Chinese label given to each constant; name() and
 * valueOf still use the constant names.
 */
package com.belderix.module;

public enum VideoPlayType {

    TYPE_PREDICT("预告"), TYPE_LIVING("直播中"), TYPE_PLAY_BACK("回放");

    private final String type;

    VideoPlayType(String s) {
        type = s;
    }

    @Override
    public String toString() {
        return type;
    }
}
