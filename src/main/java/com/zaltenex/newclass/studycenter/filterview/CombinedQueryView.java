/*
 * A white panel that lays out filter groups in a two-column grid above two buttons. The left
 * button resets each group to its first item and then calls `onReset`. The right button passes
 * `getSelectedGroups()` to `onConfirm`. The adapter, layout manager and decoration are created
 * together on the first `setGroupData` call. So `getSelectedSet`, `syncGroupSelection` and both
 * buttons depend on `setGroupData` having run first.
 */
package com.zaltenex.newclass.studycenter.filterview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class CombinedQueryView extends ConstraintLayout {
	private RecyclerView recyclerView;
	private TextView leftButton;
	private TextView rightButton;
	private FilterAdapter adapter;
	private int gridSpacing;
	private int defaultSpacing;
	private OnQueryEventListener eventListener;

	public CombinedQueryView(@NonNull Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// A clickable view consumes the touches it receives, so taps on empty parts of the panel
		// stop here.
		setClickable(true);
		// 9dp converted to pixels; this is the gap the grid decoration places between columns and
		// rows.
		gridSpacing = defaultSpacing = DensityUtils.dp2px(9f);
		LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_combined_view, this, true);
		recyclerView = findViewById(R.id.recycle_view);
		leftButton = findViewById(R.id.left_button);
		rightButton = findViewById(R.id.right_button);
		leftButton.setOnClickListener(v -> {
			adapter.resetSelection();
			if (eventListener != null) {
				eventListener.onReset();
			}
		});
		rightButton.setOnClickListener(v -> {
			if (eventListener != null) {
				eventListener.onConfirm(adapter.getSelectedGroups());
			}
		});
		setBackgroundColor(Color.WHITE);
	}

	/**
	 * Two columns, with headers widened to the full row by GroupedGridLayoutManager. The
	 * decoration is built without edge spacing and gets the same span count.
	 */
	private void setupRecyclerView() {
		adapter = new FilterAdapter(getContext());
		GridLayoutManager layoutManager = new GroupedGridLayoutManager(getContext(), 2,
		    adapter);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(
		    new GridSpacingItemDecoration(layoutManager.getSpanCount(), gridSpacing,
		        false));
	}

	public List<FilterGroup> getSelectedSet() {
		return this.adapter.getSelectedGroups();
	}

	/**
	 * Each call adds the status bar height on top of the current top padding.
	 */
	public void addStatusBarPadding() {
		setPadding(getPaddingLeft(),
		    getPaddingTop() + DensityUtils.getStatusBarHeight(getContext()),
		    getPaddingRight(), getPaddingBottom());
	}

	public void setGroupData(List<FilterGroup> groups) {
		if (adapter == null) {
			setupRecyclerView();
		}
		// `setGroups` only rebuilds the lists, so the redraw is requested here.
		adapter.setGroups(groups);
		adapter.notifyDataSetChanged();
	}

	public void setOnEventListener(OnQueryEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public CombinedQueryView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CombinedQueryView(@NonNull Context context, @Nullable AttributeSet attrs,
	    int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public void syncGroupSelection(List<FilterGroup> records) {
		this.adapter.syncSelection(records);
	}

	public interface OnQueryEventListener {
		void onReset();

		void onConfirm(List<FilterGroup> filterSets);
	}

	/**
	 * Inner class, so it reads the enclosing view's context through the inherited `context` field.
	 */
	public class FilterAdapter extends BaseGroupRecyclerAdapter {

		public FilterAdapter(Context context) {
			super(context);
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
		    int viewType) {
			switch (viewType) {
			// View type 1 is what FilterGroup.type() returns, so header rows get GroupViewHolder
			// and item rows get ChildItemViewHolder.
			case 1:
				return new GroupViewHolder(
				    LayoutInflater.from(context).inflate(R.layout.sc_layout_combined_query_view_group, parent, false));
			case FilterItem.TYPE_ITEM:
				return new ChildItemViewHolder(
				    LayoutInflater.from(context).inflate(R.layout.sc_layout_combined_query_view_item, parent, false));
			default:
				return null;
			}
		}
	}
}
