/*
 * Stand-in for the unserved JPush SDK (cn.jpush.android.api): there is no push service here,
 * so this install never gets a registration id and the answer is the empty string, as it is
 * before a registration. The SDK tells the app of a tapped notification by the broadcast
 * ACTION_NOTIFICATION_OPENED, the message's extras (a JSON string) under EXTRA_EXTRA; here only
 * a test sends it.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static String getRegistrationID(Context context) {
        return "";
    }
}
