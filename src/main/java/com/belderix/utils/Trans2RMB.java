/*
 * Converts a decimal amount to capital numerals in three steps that must run in order. roundString
 * normalises the amount to two decimals, splitNum pairs each digit with its place unit, and
 * cleanZero collapses the zeros.
 */
package com.belderix.utils;

import java.math.BigDecimal;

/**
 * Writes an amount of yuan in capital Chinese numerals, as on contracts: 3000 gives "叁仟元整",
 * 10002.5 gives "壹万零贰元伍角". Use cleanZero(splitNum(roundString(amount))).
 */
public class Trans2RMB {
    private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
    private static final String UNITS = "元拾佰仟万拾佰仟亿拾佰仟";

    /** The amount with two decimals, or "" when it is not a number or too large. */
    public String roundString(String amount) {
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            // Negative amounts and integer parts longer than twelve digits, one per entry in
            // UNITS, give "", which the later steps pass through as "".
            return value.signum() < 0 || value.toBigInteger().toString().length() > UNITS.length() ? "" : value.toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Every digit with its unit, zeros included, e.g. "壹万零仟零佰零拾贰元伍角零分". */
    public String splitNum(String amount) {
        if (amount == null || amount.isEmpty()) return "";
        int dot = amount.indexOf('.');
        String integer = dot < 0 ? amount : amount.substring(0, dot);
        // Pads the fraction so ".5" reads as "50"; with no dot both places are zero.
        String fraction = dot < 0 ? "00" : (amount.substring(dot + 1) + "00").substring(0, 2);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            // The unit is counted from the right: in "10002" the first digit takes UNITS[4], 万.
            sb.append(DIGITS.charAt(integer.charAt(i) - '0')).append(UNITS.charAt(integer.length() - 1 - i));
        }
        sb.append(DIGITS.charAt(fraction.charAt(0) - '0')).append('角');
        sb.append(DIGITS.charAt(fraction.charAt(1) - '0')).append('分');
        return sb.toString();
    }

    /** Drops the zeros a writer leaves out and ends a whole amount with "整". */
    public String cleanZero(String s) {
        if (s == null || s.isEmpty()) return "";
        // Order matters: for 100000000 the chain reaches "壹亿零万", then 零万 becomes 万 and 亿万 becomes
        // 亿, and the result ends as "壹亿元整".
        String r = s.replaceAll("零[拾佰仟]", "零").replaceAll("零+", "零")
                .replace("零亿", "亿").replace("零万", "万").replace("亿万", "亿").replace("零元", "元")
                .replace("零角零分", "整").replace("零角", "零").replace("零分", "");
        // An amount under one yuan, e.g. 0.5, leaves "元伍角" here and ends as "伍角"; zero leaves "整"
        // and becomes "零元整".
        if (r.startsWith("元")) r = r.substring(1);
        if (r.startsWith("零")) r = r.substring(1);
        return r.isEmpty() || r.equals("整") ? "零元整" : r;
    }
}
