package com.zaltenex.ghost.utils;

/**
 * Text helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
