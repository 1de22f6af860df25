package com.lorlanex.android.platform.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Random picks for the pages that show a few items out of many.
 */
public final class RandomUtils {

    private RandomUtils() {
    }

    /** count different numbers from 0 to bound - 1, in random order (all of them when count exceeds bound). */
    public static int[] getRandomNumbers(int bound, int count) {
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < bound; i++) {
            all.add(i);
        }
        Collections.shuffle(all);
        int size = Math.min(count, bound);
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = all.get(i);
        }
        return result;
    }
}
