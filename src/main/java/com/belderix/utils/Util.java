/*
 * Static helpers for the quote screens: a null-or-empty test for collections and two number
 * formatters that leave the rounding itself to DoubleUtil.
 */
package com.belderix.utils;

import java.util.Collection;

/**
 * Collection checks and number formatting for quote screens.
 */
public class Util {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** Numeric text rounded to dot decimals; other text unchanged. */
    public static String saveNumFromat(String value, int dot) {
        return DoubleUtil.formatDotForNumber(value, dot);
    }

    /** Large amounts in 万 (10^4) or 亿 (10^8) with two decimals, e.g. 123456789 gives "1.23亿". */
    public static String translate_long_thousand(long value) {
        long abs = Math.abs(value);
        // The largest unit is tested first, so 123456789 takes the 亿 branch. The sign survives
        // because value, not abs, is divided, so -123456789 gives a negative 亿 amount.
        if (abs >= 100000000L) return DoubleUtil.format(value / 100000000d, 2) + "亿";
        if (abs >= 10000L) return DoubleUtil.format(value / 10000d, 2) + "万";
        return String.valueOf(value);
    }
}
