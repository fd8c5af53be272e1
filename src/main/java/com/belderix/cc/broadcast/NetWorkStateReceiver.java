/*
 * Maps each connectivity broadcast to one of three NetworkStatus values and reports it to the
 * listener given at construction, once per broadcast even if the kind is unchanged.
 */
package com.belderix.cc.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for ConnectivityManager.CONNECTIVITY_ACTION; passes the network kind now in use to
 * the listener: WIFI, MOBILE for any other connected network, or DIS_CONNETCT.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private final NetWorkStateChangedListener listener;

    public NetWorkStateReceiver(NetWorkStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with other actions are ignored, and so are all broadcasts when the receiver
        // was built without a listener.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || listener == null) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service or no active network counts as disconnected, and so does an active
        // network that is not yet connected.
        if (info == null || !info.isConnected()) {
            listener.onNetWorkStateChanged(NetworkStatus.DIS_CONNETCT);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            listener.onNetWorkStateChanged(NetworkStatus.WIFI);
        } else {
            listener.onNetWorkStateChanged(NetworkStatus.MOBILE);
        }
    }
}
