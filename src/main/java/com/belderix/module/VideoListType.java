/*
 * Four list kinds whose toString returns a lowercase key, so Type_TOPIC prints as "topic"; valueOf
 * still needs the constant name.
 */
package com.belderix.module;

public enum  VideoListType {
    Type_CATEGORY("category"),
    Type_TOPIC("topic"),
    Type_CHANNEL("channel"),
    Type_LECTURER("lecturer");

    private final String type;

    VideoListType(String s) {
        type = s;
    }

    @Override
    public String toString() {
        return type;
    }
}
