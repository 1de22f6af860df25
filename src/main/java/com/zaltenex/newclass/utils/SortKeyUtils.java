package com.zaltenex.newclass.utils;

/**
 * A name's sort key: its first letter, upper-cased; names that start with no letter sort last.
 */
public class SortKeyUtils {

    public static int getSortKey(String name) {
        if (name == null || name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            return Character.MAX_VALUE + 1;
        }
        return Character.toUpperCase(name.charAt(0));
    }
}
