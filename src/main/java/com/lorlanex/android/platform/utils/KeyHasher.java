package com.lorlanex.android.platform.utils;

import java.util.Collection;

/**
 * Joins ids into one request parameter.
 */
public class KeyHasher {

    /**
     * The items' text joined with the separator; an empty text for a null or empty collection.
     */
    public static String join(String separator, Collection<?> items) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
