/*
 * Binds a FilterGroup's title to the header row.
 */
package com.zaltenex.newclass.studycenter.filterview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class GroupViewHolder extends BaseRecycleViewHolder<FilterGroup> {
	private TextView titleView;

	public GroupViewHolder(View view) {
		super(view);
		titleView = view.findViewById(R.id.text_title);
	}

	@Override
	public void bind(Context context, FilterGroup data, int position) {
		titleView.setText(data.getTitle());
	}
}
