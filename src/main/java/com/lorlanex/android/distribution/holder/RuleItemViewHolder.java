/*
 * Row holder for a rule entry made of a title and a description, hiding whichever of the two is
 * empty.
 */
package com.lorlanex.android.distribution.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorlanex.android.distribution.binding.DistributionRuleItemBinding;
import com.lorlanex.android.distribution.data.bean.DistributionRuleItemBean;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class RuleItemViewHolder extends BaseRecycleViewHolder<DistributionRuleItemBean> {

    private DistributionRuleItemBinding binding;

    public RuleItemViewHolder(DistributionRuleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBindViewHolder(Context context, DistributionRuleItemBean item, int position) {
        super.onBindViewHolder(context, item, position);

        if (item != null) {
            // Both views are set to visible or gone on every bind, so a reused row whose previous
            // item lacked a title or description shows correctly again. TextUtils.isEmpty treats
            // null and the empty string alike.
            if (TextUtils.isEmpty(item.getTitle())) {
                binding.tvTitle.setVisibility(View.GONE);
            } else {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(item.getTitle());
            }

            if (TextUtils.isEmpty(item.getDescription())) {
                binding.tvDescription.setVisibility(View.GONE);
            } else {
                binding.tvDescription.setVisibility(View.VISIBLE);
                binding.tvDescription.setText(item.getDescription());
            }
        }
    }
}
