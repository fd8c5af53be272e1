/*
 * Callback for objects that receive an Intent through handleIntent.
 */
package com.belderix.receiver;

import android.content.Intent;

public interface IObserver {

    void handleIntent(Intent intent);
}
