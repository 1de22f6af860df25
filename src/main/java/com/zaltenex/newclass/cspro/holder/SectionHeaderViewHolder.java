/*
 * Shows a section header with a title and a type icon, and sets the row's margins by its position
 * so that the first header gets extra top space.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.newclass.cspro.studyplan.ImageTitleItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

public class SectionHeaderViewHolder extends BaseRecycleViewHolder<ImageTitleItem> {

    /**
     * Converted from dp to pixels once per holder: 15, 20 and 30 dp.
     */
    public int sideMargin = DensityUtils.dp2px(15.0F);
    public int bottomMargin = DensityUtils.dp2px(20.0F);
    public int firstTopMargin = DensityUtils.dp2px(30.0F);

    public TextView titleView;
    public ImageView typeIcon;

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
        typeIcon = itemView.findViewById(R.id.iv_type);
    }

    @Override
    public void bindData(Context context, ImageTitleItem data) {
        if (data == null) {
            return;
        }
        titleView.setText(data.title);
        try {
            // Any exception while setting the icon is printed and swallowed, so the title still
            // shows.
            typeIcon.setImageResource(data.imageResId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void applyPosition(int position) {
        super.applyPosition(position);
        // The cast requires the item view's layout params to be margin params. Row 0 gets a 30dp
        // top margin and later rows 15dp, with a 20dp bottom and 15dp left margin in both cases.
        // Setting the params again makes a recycled view apply the new margins.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (position == 0) {
            marginLayoutParams.topMargin = firstTopMargin;
            marginLayoutParams.bottomMargin = bottomMargin;
            marginLayoutParams.leftMargin = sideMargin;
        } else {
            marginLayoutParams.topMargin = sideMargin;
            marginLayoutParams.bottomMargin = bottomMargin;
            marginLayoutParams.leftMargin = sideMargin;
        }
        itemView.setLayoutParams(marginLayoutParams);
    }
}
