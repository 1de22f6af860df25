package com.lorlanex.android.platform.utils;

import java.util.Collection;
import java.util.List;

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

    /** The ids as a long array, in order; an empty array for null. */
    public static long[] toLongArray(List<Integer> ids) {
        long[] result = new long[ids == null ? 0 : ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }
}
