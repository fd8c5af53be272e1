/*
 * Null-tolerant text helpers: emptiness and blankness tests, conversion of any value to text with
 * null as "", and amount formatting. Most public methods are aliases that forward to isEmpty,
 * isNotBlank or nullToEmpty.
 */
package com.belderix.utils;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks and conversions for values shown as text. An Object counts as empty when it
 * is null, or a CharSequence, Collection or Map with no elements.
 */
public class StringUtils {

    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        // Any other type counts as present, so an empty array or a zero is not empty here, and
        // neither is a string of spaces such as " ".
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean hasValue(Object value) {
        return isNotEmpty(value);
    }

    /** True when the text holds more than white space. */
    public static boolean isNotBlank(String value) {
        // Unlike isEmpty, text of only spaces or tabs counts as absent.
        return value != null && value.trim().length() > 0;
    }

    public static boolean hasText(String value) {
        return isNotBlank(value);
    }

    public static boolean startWithHttp(String url) {
        return url != null && url.startsWith("http");
    }

    /** The value as text, "" for null. */
    public static String nullToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String returnStr(Object value) {
        return nullToEmpty(value);
    }

    public static String toSafeString(Object value) {
        return nullToEmpty(value);
    }

    public static String safeString(Object value) {
        return nullToEmpty(value);
    }

    public static String toDisplayString(Object value) {
        return nullToEmpty(value);
    }

    public static String toStringOrEmpty(Object value) {
        return nullToEmpty(value);
    }

    public static String toText(Object value) {
        return nullToEmpty(value);
    }

    public static String getNotEmptyString(Object value) {
        return nullToEmpty(value);
    }

    public static String valueOf(CharSequence value) {
        return nullToEmpty(value);
    }

    /** Groups thousands and keeps up to two decimals; text that is not a number is kept as is. */
    public static String formatAmount(String amount) {
        try {
            // "1234567.891" gives "1,234,567.89" and "1000" gives "1,000", with separators from
            // the default locale. Null or non-numeric text makes parseDouble throw, and the catch
            // returns the input, or "" for null.
            return new DecimalFormat("#,##0.##").format(Double.parseDouble(amount));
        } catch (Exception e) {
            return nullToEmpty(amount);
        }
    }
}
