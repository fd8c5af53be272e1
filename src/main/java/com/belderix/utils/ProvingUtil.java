/*
 * Checks input formats; the identity number check multiplies the digits by fixed weights and
 * compares a modulo result with the last character.
 */
package com.belderix.utils;

/**
 * Format checks of user input.
 */
public class ProvingUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isNumber(String value) {
        return NumberUtil.isNumeric(value);
    }

    /** A 15-digit identity card number, or an 18-digit one whose last character matches its check code. */
    public static boolean isValidCardId(String id) {
        // Fifteen-digit numbers carry no check character and pass on format alone.
        if (id != null && id.matches("\\d{15}")) return true;
        if (id == null || !id.matches("\\d{17}[\\dxX]")) return false;
        // Weighted sum of the first 17 digits. sum % 11 (0 to 10) indexes CHECK_CODES, so a
        // remainder of 2 requires 'X', and a lowercase 'x' passes after toUpperCase.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
