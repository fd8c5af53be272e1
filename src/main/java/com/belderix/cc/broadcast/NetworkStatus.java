/*
 * Network kinds NetWorkStateReceiver reports; MOBILE means any connected non-Wi-Fi network.
 */
package com.belderix.cc.broadcast;

/**
 * The kind of network the device is on.
 */
public enum NetworkStatus {
    WIFI, MOBILE, DIS_CONNETCT
}
