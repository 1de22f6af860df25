/*
 * Abbreviates counts: values below 1000 as plain digits, thousands with "k", and ten-thousands
 * with "w", each with at most one truncated decimal.
 */
package com.zaltenex.newclass.discover.util;

public class CountFormatter {

    public static String formatCount(int count) {

        String result = "";
        int decimal = 1000;
        if (count < 1000) {
            result = count + result;
        } else {
            String unit = "k";
            if (count >= 10000) {
                unit = "w";
                decimal = 10000;
            }
            int remainder = count % decimal;
            // The decimal digit is the remainder divided by a tenth of the unit, and it is dropped
            // when zero: 1500 → "1.5k", 1050 → "1k", 1999 → "1.9k", 12345 → "1.2w".
            result = count / decimal + (remainder >= decimal / 10 ? "." + remainder / (decimal / 10) + unit : "" + unit);
        }
        return result;
    }
}
