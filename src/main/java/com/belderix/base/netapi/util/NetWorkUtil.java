/*
 * Reports whether an active network is connected. One shared instance keeps the application
 * context rather than the caller's, so holding it does not keep an activity alive.
 */
package com.belderix.base.netapi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, checked before each request.
 */
public class NetWorkUtil {
    private static NetWorkUtil instance;
    private final Context mContext;

    public NetWorkUtil(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized NetWorkUtil getInstance(Context context) {
        // The first caller's context is used; later calls reuse the instance and ignore their own
        // context.
        if (instance == null) {
            instance = new NetWorkUtil(context);
        }
        return instance;
    }

    public boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
