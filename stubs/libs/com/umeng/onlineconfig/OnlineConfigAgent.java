/*
 * Stand-in for the unserved Umeng online-config SDK (com.umeng.onlineconfig): no online
 * configuration can be had, so every parameter is the empty string and the callers use their
 * own defaults.
 */
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public String getConfigParams(Context context, String key) {
        return "";
    }
}
