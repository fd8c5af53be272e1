/*
 * Parses numbers that arrive as text, with a strict digits-only pattern deciding what counts as a
 * number.
 */
package com.belderix.utils;

/**
 * Checks and converts numbers that arrive as text, e.g. "-1.25" or "3.5%".
 */
public class NumberUtil {

    public static boolean isNumeric(String value) {
        // Accepts an optional sign, digits and an optional fraction: "-1.25" and "+3" pass; ".5",
        // "1.", "1e3" and " 1" fail.
        return value != null && value.matches("[-+]?\\d+(\\.\\d+)?");
    }

    /** "3.5%" gives 3.5; text that is no number (e.g. a suspended stock) gives 0. */
    public static double StringWithPercentToDouble(String value) {
        // Every '%' is removed before trimming, so " 3.5% " gives 3.5.
        String s = value == null ? "" : value.replace("%", "").trim();
        return isNumeric(s) ? Double.parseDouble(s) : 0;
    }
}
