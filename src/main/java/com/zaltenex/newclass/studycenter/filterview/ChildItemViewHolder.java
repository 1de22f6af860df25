/*
 * Binds a FilterItem row: the title text, plus the item's selected flag on the TextView, so the
 * view's state-dependent styling follows the selection.
 */
package com.zaltenex.newclass.studycenter.filterview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class ChildItemViewHolder extends BaseRecycleViewHolder<FilterItem> {
    private TextView nameView;
    public ChildItemViewHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.text_name);
    }

    @Override
    public void bind(Context context, FilterItem item, int position) {
        nameView.setText(item.getTitle());
        nameView.setSelected(item.isSelected());
    }
}
