/*
 * Sets spacing around grid item rows and gives header rows no spacing. An item's column is taken
 * from its index inside its group, not from its adapter position, so each group's items start
 * again at column 0 below their full-width header.
 */
package com.zaltenex.newclass.studycenter.filterview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int spanCount;
	private int spacing;
	private boolean includeEdge;

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view); // item position
		BaseGroupRecyclerAdapter adapter = (BaseGroupRecyclerAdapter) parent.getAdapter();
		// Header rows span the full width and get no offsets.
		if (adapter.getItem(position).type() == 1) {
			// 组视图特殊处理
			return;
		}
		int childIndex = adapter.getChildIndex(position);
		// Index 3 in a two-column grid gives column 1.
		int column = childIndex % spanCount; // item column

		if (includeEdge) {
			// With spacing 9 and spanCount 2, integer division gives column 0 left 9 and right 4,
			// and column 1 left 5 and right 9.
			outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
			outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

			if (childIndex < spanCount) { // top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; // item bottom
		} else {
			// With spacing 9 and spanCount 2, column 0 gets left 0 and right 5, and column 1 gets
			// left 4 and right 0, which leaves a 9px gap between them. Rows after the first in a
			// group get a top gap.
			outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
			outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
			if (childIndex >= spanCount) {
				outRect.top = spacing; // item top
			}
		}
	}
}
