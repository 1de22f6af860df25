/*
 * Fills a no-data row from an EmptyItem, putting its image resource, title and hint into the bound
 * layout's image and two text views.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.view.View;

import com.zaltenex.newclass.cspro.model.EmptyItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.binding.ItemNoDataBinding;

public class CategoryViewHolder extends BaseRecycleViewHolder<EmptyItem> {
    ItemNoDataBinding binding;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // The view binding is created once per holder and reused on every rebind.
        binding = ItemNoDataBinding.bind(itemView);
    }

    @Override
    public void bindData(Context context, EmptyItem data, int position) {
        super.bindData(context, data, position);
        binding.ivErrorPage.setImageResource(data.getImageRes());
        binding.emptyView.setText(data.getTitle());
        binding.msgView.setText(data.getHint());
    }
}
