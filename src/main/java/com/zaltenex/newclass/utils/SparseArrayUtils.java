package com.zaltenex.newclass.utils;

import android.util.SparseArray;

/**
 * Copies between sparse arrays.
 */
public class SparseArrayUtils {

    /** Makes target hold exactly source's entries (nothing when source is null). */
    public static <T> void copy(SparseArray<T> source, SparseArray<T> target) {
        target.clear();
        if (source == null) {
            return;
        }
        for (int i = 0; i < source.size(); i++) {
            target.put(source.keyAt(i), source.valueAt(i));
        }
    }
}
