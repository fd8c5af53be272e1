/*
 * Puts a random number from 100 to 999 before and after the string, then Base64-encodes the result
 * on one line.
 */
package com.belderix.utils;

import android.util.Base64;

public class Base64Util {

    public static String getStringToBase64(String str) {
        String header = str + (int) Math.round(Math.random() * 899 + 100);
        String result = (int) Math.round(Math.random() * 899 + 100) + header;
        return Base64.encodeToString(result.getBytes(), Base64.NO_WRAP);
    }

}
