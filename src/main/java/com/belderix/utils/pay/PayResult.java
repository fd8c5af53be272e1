/*
 * Parses the payment result string once, in the constructor, into its resultStatus and result
 * values. The getters return null for a missing key or an empty string.
 */
package com.belderix.utils.pay;

import android.text.TextUtils;

/**
 * Reads the string the Alipay SDK returns from pay(), of the form
 * resultStatus={9000};memo={...};result={...}. resultStatus 9000 means paid, 8000 still being
 * confirmed; anything else, or an empty string, is not paid.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /** The text inside key={...}, ending at the next "};" or at the last brace; null if absent. */
    private static String valueOf(String raw, String key) {
        if (TextUtils.isEmpty(raw)) return null;
        String prefix = key + "={";
        // A key counts only at the start or right after a semicolon, so "result" is not matched
        // inside "resultStatus={...}".
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) return null;
        start = raw.indexOf(prefix, start) + prefix.length();
        int end = raw.indexOf("};", start);
        // The last field has no "};" after it. For "result={ok}", end falls back to the closing
        // brace and the value is "ok".
        if (end < 0) end = raw.lastIndexOf('}');
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
