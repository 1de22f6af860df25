/*
 * Shows filter groups as one flat list in which each group header row is followed by that group's
 * item rows, and keeps the selection state of those items. `groups` and `visibleItems` are shared
 * state that `addGroup` keeps in step. `setGroups` and `resetWithGroup` clear both lists before
 * refilling them and do not notify, so callers must call `notifyDataSetChanged` afterwards. Row
 * view types come from `ListItem.type()`. Item clicks reach the shared `itemClickListener`, which
 * either picks one item per group or toggles items one by one, depending on `mode`.
 */
package com.zaltenex.newclass.studycenter.filterview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGroupRecyclerAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final int TYPE_GROUP = 1;
	public static final int TYPE_ITEM = 2;
	/**
	 * In `TYPE_GROUP` mode a click picks exactly one item in its group, and in `TYPE_ITEM` mode
	 * each click flips one item on its own; these values are compared only against `mode`, not
	 * used as view types here.
	 */
	protected int mode = TYPE_GROUP;
	protected List<FilterGroup> groups = new ArrayList<>(0);
	/**
	 * Flattened rows in display order; for example, a group with three items adds four rows: the
	 * header, then the three items.
	 */
	protected List<ListItem> visibleItems = new ArrayList<>();
	protected Context context;
	/**
	 * One listener shared by every item row, which finds its FilterItem through the view tag set
	 * in `onBindViewHolder`. In `TYPE_GROUP` mode, a click on an item that is already selected
	 * returns early, so the item's own click listener is not called. Otherwise the item's own
	 * listener runs only after the selection has changed.
	 */
	private View.OnClickListener itemClickListener = v -> {
		FilterItem item = (FilterItem) v.getTag();
		if (mode == TYPE_GROUP) {
			if (item.isSelected()) {
				return;
			}
			// Siblings are matched by identity (`==`), so the clicked instance is selected and
			// every other item of its group is cleared.
			for (int i = 0; i < item.getGroup().getItems().size(); i++) {
				FilterItem child = item.getGroup().getItems().get(i);
				if (child == item) {
					child.setSelected(true);
				} else {
					child.setSelected(false);
				}
			}
			notifyDataSetChanged();
		} else if (mode == TYPE_ITEM) {
			item.setSelected(!item.isSelected());
			notifyDataSetChanged();
		}
		if (item.getClickListener() != null) {
			item.getClickListener().onClick(v);
		}
	};

	public BaseGroupRecyclerAdapter(Context context){
	    this.context = context;
    }

	/**
	 * Null groups are skipped, and a group whose item list is null adds only its header row.
	 */
	public void addGroup(FilterGroup group) {
		if (group != null) {
			groups.add(group);
			visibleItems.add(group);
			if (group.getItems() != null) {
				visibleItems.addAll(group.getItems());
			}
		}
	}

	public int getMode() {
		return mode;
	}

	public void setGroups(List<FilterGroup> groups) {
		this.groups.clear();
		this.visibleItems.clear();
		addGroups(groups);
	}

	/**
	 * Returns the row's index inside its own group's item list, found by identity. For rows [G1,
	 * a, b, G2, c], position 2 gives 1 and position 4 gives 0. Header rows, and items not found in
	 * their group, give 0. The grid decoration uses this value to find the column.
	 */
	public int getChildIndex(int pos){
		ListItem item = getItem(pos);
        if (item.type() == FilterItem.TYPE_ITEM) {
        	FilterItem filterItem = (FilterItem) item;
			FilterGroup group = filterItem.getGroup();
			if (group.getItems() != null) {
				for (int i = 0; i < group.getItems().size(); i++) {
					if (filterItem == group.getItems().get(i)) return i;
				}
			}
        }
        return 0;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ListItem getItem(int position){
		return visibleItems.get(position);
	}

	@Override
	public int getItemCount() {
		return visibleItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).type();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Every holder made by subclasses is cast to `BaseRecycleViewHolder`.
		BaseRecycleViewHolder viewHolder = (BaseRecycleViewHolder) holder;
		ListItem item = getItem(position);
		if (item.type() == FilterItem.TYPE_ITEM) {
			FilterItem filterItem = (FilterItem) item;
			// Only item rows get the tag and the shared listener, so header rows get no click
			// handling from this adapter.
			viewHolder.itemView.setTag(filterItem);
			viewHolder.itemView.setOnClickListener(itemClickListener);
		}
		viewHolder.bind(context, item, position);
	}

	public void resetWithGroup(FilterGroup group) {
		groups.clear();
		visibleItems.clear();
		addGroup(group);
	}

	/**
	 * For each group, builds a new FilterGroup with the same id and title, holding the selected
	 * item objects themselves. Those items still report the original group from `getGroup`. When
	 * nothing in a group is selected, the group's first item is returned instead. For example,
	 * with items [all, x, y] and only y selected the result is [y], and with none selected it is
	 * [all].
	 */
	public List<FilterGroup> getSelectedGroups() {
		List<FilterGroup> filterGroups = new ArrayList<>();
		for (FilterGroup group : this.groups) {
			FilterGroup newFilterGroup = new FilterGroup();
			newFilterGroup.setId(group.getId());
			newFilterGroup.setTitle(group.getTitle());
			List<FilterItem> selectedItems = new ArrayList<>();
			for (FilterItem item : group.getItems()) {
				if (item.isSelected()) {
					selectedItems.add(item);
				}
			}
			if (selectedItems.isEmpty()) {
				selectedItems.add(group.getItems().get(0));
			}
			newFilterGroup.setItems(selectedItems);
			filterGroups.add(newFilterGroup);
		}
		return filterGroups;
	}

	public void addGroups(List<FilterGroup> groups) {
		if (groups == null) return;
		for (FilterGroup group : groups) {
			addGroup(group);
		}
	}

	/**
	 * For each record, finds the adapter group with the same id. For each adapter item, it scans
	 * the record's items and copies the selected flag from the first one with an equal value. In
	 * `TYPE_GROUP` mode, each non-matching record item passed on the way clears the flag, so an
	 * item whose value is absent from the record ends up unselected. In `TYPE_ITEM` mode such an
	 * item keeps its flag. No redraw is requested here.
	 */
	public void syncSelection(List<FilterGroup> records) {
		for (FilterGroup record : records) {
			for (FilterGroup group : groups) {
				if (group.getId() == record.getId()) {
					for (FilterItem item : group.getItems()) {
						for (FilterItem recordItem : record.getItems()) {
							if (item.getValue() == recordItem.getValue()) {
								item.setSelected(recordItem.isSelected());
								break;
							} else {
								if (mode == TYPE_GROUP) {
									item.setSelected(false);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Selects index 0 of every group and clears the rest, which restores the defaults built by
	 * FilterDataFactory, and then redraws.
	 */
	public void resetSelection() {
		List<FilterGroup> list = new ArrayList<>();
		for (FilterGroup group : groups) {
			for (int i = 0; i < group.getItems().size(); i++) {
				FilterItem item = group.getItems().get(i);
				if (i == 0) {
					item.setSelected(true);
				} else {
					item.setSelected(false);
				}
			}
		}
		this.notifyDataSetChanged();
	}

}
