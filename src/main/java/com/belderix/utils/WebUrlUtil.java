/*
 * Appends token, platform and version query parameters to web addresses before they are loaded.
 * The token comes from UserUtils and the version from AppUtils.
 */
package com.belderix.utils;

import android.net.Uri;

/**
 * Adds the caller's token and the platform to the address of a web page from the app's servers,
 * so the page can tell who is looking.
 */
public class WebUrlUtil {

    /** http(s) addresses get token, platform and version; other addresses are returned as given. */
    public static String buildWebUrlParams(String url) {
        // startsWith("http") also lets "https" addresses through.
        if (url == null || !url.startsWith("http")) return url;
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("token", UserUtils.getUserToken())
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("version", AppUtils.getVersionName())
                .build().toString();
    }
}
