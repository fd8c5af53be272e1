/*
 * Callback interface with one no-argument method, refreshCallback, for implementers to handle.
 */
package com.belderix.view.v3;

public interface StickNavHeaderRefreshCallback {
    void refreshCallback();
}
