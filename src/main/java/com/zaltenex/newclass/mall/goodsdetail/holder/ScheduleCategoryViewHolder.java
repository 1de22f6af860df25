/*
 * Shows the second-level category name of a schedule heading row. The text view is found once in
 * the constructor and its text is replaced on each bind; the numeric category id is not displayed.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ScheduleCategoryModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class ScheduleCategoryViewHolder extends BaseRecycleViewHolder<ScheduleCategoryModel> {

    public TextView secondCategoryNameView;

    public ScheduleCategoryViewHolder(View itemView) {
        super(itemView);
        secondCategoryNameView = itemView.findViewById(R.id.item_schedule_second_category_name);
    }

    @Override
    public void onBindViewHolder(Context context, ScheduleCategoryModel data, int position) {
        secondCategoryNameView.setText(data.secondCategoryName);
    }
}
