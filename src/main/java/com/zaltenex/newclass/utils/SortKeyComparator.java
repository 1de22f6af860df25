/*
 * Orders String arguments by the numeric key SortKeyUtils.getSortKey returns for each, smallest
 * first. Each argument's key may be computed twice per comparison.
 */
package com.zaltenex.newclass.utils;

import java.util.Comparator;

public class SortKeyComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Equal keys give 0, and any non-String argument gives 1.
        return !(o1 instanceof String && o2 instanceof String) ? 1
                : SortKeyUtils.getSortKey((String) o1) < SortKeyUtils.getSortKey((String) o2) ? -1
                : SortKeyUtils.getSortKey((String) o1) > SortKeyUtils.getSortKey((String) o2) ? 1 : 0;
    }
}
