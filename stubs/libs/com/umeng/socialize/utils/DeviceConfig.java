/*
 * Stand-in for the unserved Umeng share SDK (com.umeng.socialize): the Context the share SDK
 * keeps. Nothing here sets it; it stays null until the app's own code assigns it.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
