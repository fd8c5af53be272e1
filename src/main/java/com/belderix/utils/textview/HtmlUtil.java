/*
 * Turns an HTML string into styled text, using the flag-taking fromHtml on Android N and later and
 * the one-argument form before that.
 */
package com.belderix.utils.textview;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtil {
    /**
     * 解析Html的
     */
    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }
}
