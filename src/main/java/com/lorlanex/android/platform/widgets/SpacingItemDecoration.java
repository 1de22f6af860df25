/*
 * Splits a fixed gap between neighbouring grid cells so that every column ends up the same width.
 * The column is the adapter position modulo the span count, which fits only layouts where each
 * item takes one span. A layout manager that is not a GridLayoutManager counts as one column.
 */
package com.lorlanex.android.platform.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid; with includeEdge the outer edges get the gap too.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;
    private final int rowSpacing;

    public SpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.rowSpacing = spacing;
    }

    /** Gaps between columns and between rows, none at the outer edges. */
    public SpacingItemDecoration(int spacing, int rowSpacing) {
        this.spacing = spacing;
        this.includeEdge = false;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // With spacing 12 and 3 columns, columns 0, 1, 2 get left 12, 8, 4 and right 4, 8, 12,
            // so the edges get 12 and each inner gap 4 + 8 = 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same 12 and 3 columns: left 0, 4, 8 and right 8, 4, 0, so the outer edges
            // get nothing and the inner gaps are still 12; rows after the first get rowSpacing on
            // top.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = rowSpacing;
            }
        }
    }
}
