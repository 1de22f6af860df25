package com.lorlanex.android.platform.widgets;

/**
 * Even gaps between the cells of a grid list, under the name some screens use: the same rule as
 * SpacingItemDecoration (the column count is read from the list's GridLayoutManager).
 */
public class GridSpacingItemDecoration extends SpacingItemDecoration {

    public GridSpacingItemDecoration(int spacing, boolean includeEdge) {
        super(spacing, includeEdge);
    }

    public GridSpacingItemDecoration(int spacing, int rowSpacing) {
        super(spacing, rowSpacing);
    }
}
