/*
 * Gives each item half the column gap on both sides and half the row gap above and below. The
 * first row's top half and the last row's bottom half are replaced by the top and bottom spaces.
 */
package com.zaltenex.edu.component.input.expression.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid's items: the gap between columns and rows, and the space above the first row
 * and below the last.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int columnSpace;
    private final int rowSpace;
    private final int topSpace;
    private final int bottomSpace;

    public GridItemDecoration(int space) {
        this(space, space);
    }

    public GridItemDecoration(int columnSpace, int rowSpace) {
        this(columnSpace, rowSpace, 0, 0);
    }

    public GridItemDecoration(int columnSpace, int rowSpace, int topSpace, int bottomSpace) {
        this.columnSpace = columnSpace;
        this.rowSpace = rowSpace;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        // Any other layout manager counts as one column, so every item is its own row.
        if (parent.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
            spanCount = ((androidx.recyclerview.widget.GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int row = position / spanCount;
        // For example, 10 items in 4 columns fill rows 0, 1 and 2, with items 8 and 9 on lastRow
        // 2. A single row gets both topSpace and bottomSpace.
        int lastRow = count == 0 ? 0 : (count - 1) / spanCount;
        // Two neighbours add up to one full columnSpace between them, and the outer edges get half
        // of it. An odd space loses one pixel to integer division.
        outRect.left = columnSpace / 2;
        outRect.right = columnSpace / 2;
        outRect.top = row == 0 ? topSpace : rowSpace / 2;
        outRect.bottom = row == lastRow ? bottomSpace : rowSpace / 2;
    }
}
