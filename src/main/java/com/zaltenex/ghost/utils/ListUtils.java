package com.zaltenex.ghost.utils;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class ListUtils {

    /** True for null and for a collection with no items. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
