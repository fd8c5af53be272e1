/*
 * Rounds numbers half up to a fixed count of decimals and returns them as plain text. Every public
 * method ends in format, and text input is first screened by NumberUtil.isNumeric.
 */
package com.belderix.utils;

import java.math.BigDecimal;

/**
 * Formats prices and rates with a fixed number of decimals, rounding half up.
 */
public class DoubleUtil {

    /**
     * Going through String.valueOf rounds the shortest decimal form: 2.675 becomes "2.675" and
     * then "2.68", where the exact double would give "2.67". NaN and infinities return early
     * because BigDecimal cannot parse them.
     */
    static String format(double value, int dot) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return String.valueOf(value);
        return new BigDecimal(String.valueOf(value)).setScale(dot, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatDoubleDot2(double value) {
        return format(value, 2);
    }

    public static String formatFloatDot1(float value) {
        // Float.toString keeps 1.15f as "1.15", so one decimal gives "1.2" instead of rounding the
        // widened double's extra digits.
        return format(Double.parseDouble(Float.toString(value)), 1);
    }

    public static String formatFloatDot2(float value) {
        return format(Double.parseDouble(Float.toString(value)), 2);
    }

    /** Numeric text gets dot decimals; other text (such as "停牌") comes back unchanged. */
    public static String formatDotForNumber(String value, int dot) {
        return NumberUtil.isNumeric(value) ? format(Double.parseDouble(value), dot) : StringUtils.nullToEmpty(value);
    }
}
