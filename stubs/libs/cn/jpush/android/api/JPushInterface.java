/*
 * Stand-in for the unserved JPush SDK (cn.jpush.android.api): there is no push service here,
 * so this install never gets a registration id and the answer is the empty string, as it is
 * before a registration.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
