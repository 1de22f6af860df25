/*
 * Selectable option row holding a title, an int value, a reference back to its group, a selected
 * flag and an optional click listener. `type()` returns 2, the same number as
 * BaseGroupRecyclerAdapter.TYPE_ITEM. The adapter reads and changes the selected flag, and calls
 * the click listener after updating the selection.
 */
package com.zaltenex.newclass.studycenter.filterview;

import android.view.View;

import androidx.annotation.Nullable;

import com.lorlanex.android.platform.model.ListItem;

public class FilterItem implements ListItem {
	public static final int TYPE_ITEM = 2;
	private FilterGroup group;
	private String title;
	private int value;
	private boolean selected = false;
	/**
	 * Called by the adapter with the clicked row view, after the selection has changed.
	 */
	private View.OnClickListener clickListener;

	public void setGroup(FilterGroup group) {
		this.group = group;
	}

	public String getTitle() {
		return title;
	}

	public FilterGroup getGroup() {
		return group;
	}

	public int getValue() {
		return value;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		FilterItem other = (FilterItem) obj;
		// Equal when the values match and both refer to the same group instance.
		if (other.value == this.value && other.getGroup() == this.getGroup()) {
			return true;
		}
		return false;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public int type() {
		return TYPE_ITEM;
	}
}
