/*
 * Shows a title with an optional left icon and pads it according to whether the item is
 * highlighted and whether it is the first row.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.cspro.studyplan.TitleItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

public class TitleViewHolder extends BaseRecycleViewHolder<TitleItem> {
    private boolean isFirst;
    public int paddingSide = DensityUtils.dp2px(15.0F);
    public int paddingBottom = DensityUtils.dp2px(20.0F);
    public int paddingTopFirst = DensityUtils.dp2px(30.0F);
    public int paddingTopFirstSpaced = DensityUtils.dp2px(22.0F);
    public int paddingTopSmall = DensityUtils.dp2px(7.0F);

    public TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
    }

    @Override
    public void bindData(Context context, TitleItem data) {
        // Stored for applyPosition, which uses the value from the most recent bindData.
        this.isFirst = data.highlighted;
        titleView.setText(data.title);
        // The icon id goes to the left drawable; an id of 0 leaves that side without a drawable.
        titleView.setCompoundDrawablesWithIntrinsicBounds(data.iconResId, 0, 0, 0);
    }

    @Override
    public void applyPosition(int position) {
        super.applyPosition(position);
        // Highlighted rows get 15dp bottom padding and a top of 22dp at position 0 or 7dp later.
        // Other rows get a 20dp bottom and a top of 30dp at position 0 or 15dp later. The sides
        // are always 15dp.
        if (isFirst) {
            if (position == 0) {
                titleView.setPadding(paddingSide, paddingTopFirstSpaced, paddingSide, paddingSide);
            } else {
                titleView.setPadding(paddingSide, paddingTopSmall, paddingSide, paddingSide);
            }
        } else {
            if (position == 0) {
                titleView.setPadding(paddingSide, paddingTopFirst, paddingSide, paddingBottom);
            } else {
                titleView.setPadding(paddingSide, paddingSide, paddingSide, paddingBottom);
            }
        }
    }
}
