/*
 * Grid layout in which rows of type 1 (group headers) fill the whole row and every other row takes
 * one column, read from the adapter for each position.
 */
package com.zaltenex.newclass.studycenter.filterview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class GroupedGridLayoutManager extends GridLayoutManager {
	private BaseGroupRecyclerAdapter adapter;
	public GroupedGridLayoutManager(Context context, int spanCount, BaseGroupRecyclerAdapter adapter) {
		super(context, spanCount);
		this.adapter = adapter;
		setupSpanSizeLookup();
	}

	private void setupSpanSizeLookup(){
		super.setSpanSizeLookup(new SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// If no adapter was given, every position spans the full row.
				int spanCount = getSpanCount();
				if (adapter != null) {
					int type = adapter.getItem(position).type();
					spanCount = 1;
					// group headers span the full row
					if (type == 1) {
						return getSpanCount();
					}
				}
				return spanCount;
			}
		});
	}
}
