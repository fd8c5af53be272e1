/*
 * Fills the dialer with a number through ACTION_DIAL, which needs no call permission.
 */
package com.belderix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the dialer with a number filled in; the user still places the call.
 */
public class TelUtil {

    public static void goActionDial(Context context, String tel) {
        if (context == null || TextUtils.isEmpty(tel)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // NEW_TASK lets a non-Activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
