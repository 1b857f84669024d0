package com.app.learning.english.common;

import java.text.DecimalFormat;

/**
 * Formats prices with DecimalFormat; the default pattern drops trailing zeros, e.g. 19.90 gives
 * "19.9" and 20.00 gives "20".
 */
public class PriceFormatter {

    public static String format(double price) {
        return format(price, "0.##");
    }

    public static String format(double amount, String pattern) {
        return new DecimalFormat(pattern).format(amount);
    }
}
