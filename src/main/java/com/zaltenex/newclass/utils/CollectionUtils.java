/*
 * Treats a null collection as empty, so callers need no null check.
 */
package com.zaltenex.newclass.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
