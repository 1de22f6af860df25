/*
 * Binds a section title row, setting the model's title text on every bind.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemTitleModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class TitleItemHolder extends BaseRecycleViewHolder<ItemTitleModel> {

    public TextView titleView;

    public TitleItemHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.text_title);
    }

    @Override
    public void onBindViewHolder(Context context, ItemTitleModel data, int position) {
        // Unlike AllInfoHolder, there is no empty check here, so an empty or null title clears any
        // text left from an earlier bind.
        titleView.setText(data.titleStr);
    }


}
