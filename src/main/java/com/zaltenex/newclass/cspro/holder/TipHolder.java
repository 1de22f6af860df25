/*
 * Shows a DelayTaskItem's text in a single text view through view binding, with no click handling.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zaltenex.newclass.cspro.studyplan.DelayTaskItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.binding.DelayTaskItemBinding;

/**
 * 简单的文本占位View
 */
public class TipHolder extends BaseRecycleViewHolder<DelayTaskItem> {
    private DelayTaskItemBinding binding;

    public TipHolder(View itemView) {
        super(itemView);
        binding = DelayTaskItemBinding.bind(itemView);
    }

    @Override
    public void bindData(Context context, DelayTaskItem data, int position) {
        super.bindData(context, data, position);
        // Empty or null text leaves whatever the view already shows, either the layout default or
        // a previous bind.
        if (!TextUtils.isEmpty(data.getText())) {
            binding.text.setText(data.getText());
        }
    }

}
