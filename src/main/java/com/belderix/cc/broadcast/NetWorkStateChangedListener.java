/*
 * Callback that gets the current network kind after each connectivity change.
 */
package com.belderix.cc.broadcast;

/**
 * Told the new network kind each time connectivity changes.
 */
public interface NetWorkStateChangedListener {
    void onNetWorkStateChanged(NetworkStatus networkStatus);
}
