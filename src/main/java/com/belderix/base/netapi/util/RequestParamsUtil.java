/*
 * Builds query strings to append to addresses: the token parameter for web pages, and any list of
 * pairs wrapped in ampersands.
 */
package com.belderix.base.netapi.util;

import android.net.Uri;

import com.belderix.utils.UserUtils;

/**
 * Builds the query strings added to request and web page addresses.
 */
public class RequestParamsUtil {

    /**
     * The global parameters for a web page address, starting with '?': the current token.
     */
    public static String buildUrlParams() {
        return "?token=" + Uri.encode(UserUtils.getUserToken());
    }

    /**
     * Renders key/value pairs with every pair between ampersands, e.g. "?&k1=v1&k2=v2&", so a
     * pair can be matched as "&key=value&" wherever it stands. A trailing key without a value is
     * left out.
     */
    public static String buildUrlParamsV2(Object... keyAndValues) {
        StringBuilder params = new StringBuilder("?&");
        // The i + 1 < length test stops before an unpaired last key; values go through
        // String.valueOf without encoding, so ("a", null, "b") gives "?&a=null&".
        for (int i = 0; i + 1 < keyAndValues.length; i += 2) {
            params.append(keyAndValues[i]).append('=').append(keyAndValues[i + 1]).append('&');
        }
        return params.toString();
    }
}
