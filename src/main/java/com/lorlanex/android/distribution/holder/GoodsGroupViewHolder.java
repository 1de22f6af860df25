/*
 * Row holder that passes a goods group bean to the card view in its layout, which does the drawing
 * itself. Null data leaves the row as it was last bound.
 */
package com.lorlanex.android.distribution.holder;

import android.content.Context;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.distribution.binding.MallItemCourseBinding;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class GoodsGroupViewHolder extends BaseRecycleViewHolder<GoodsGroupListBean> {

    private MallItemCourseBinding binding;

    public GoodsGroupViewHolder(MallItemCourseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBindViewHolder(Context context, GoodsGroupListBean data, int position) {
        super.onBindViewHolder(context, data, position);
        if (data != null) {
            binding.goodsCardView.bind(data);
        }
    }
}
