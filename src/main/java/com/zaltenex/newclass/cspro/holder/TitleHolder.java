/*
 * Binds a tip row. It sets the tip text when the text is non-empty, and switches the root view's
 * side margins between 16dp and 0 using the item's isVisible flag.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.newclass.cspro.studyplan.ReviewTipsItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.binding.TaskReviewTipsBinding;

/**
 * 提示信息 item
 */
public class TitleHolder extends BaseRecycleViewHolder<ReviewTipsItem> {
    private TaskReviewTipsBinding binding;

    public TitleHolder(View itemView) {
        super(itemView);
        binding = TaskReviewTipsBinding.bind(itemView);

    }

    @Override
    public void bindData(Context context, ReviewTipsItem data, int position) {
        super.bindData(context, data, position);
        // Empty or null tips leave the text the view already has.
        if (!TextUtils.isEmpty(data.getTips())) {
            binding.tvTipsMsg.setText(data.getTips());
        }

        // The cast requires the root view's parent to be a ConstraintLayout; any other parent
        // throws a ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.clTipsRoot.getLayoutParams();
        if (data.isVisible()) {
            layoutParams.leftMargin = DensityUtils.dpToPx(16.0F);
            layoutParams.rightMargin = DensityUtils.dpToPx(16.0F);
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }

        // The edited params are set back on the view so the new margins are applied to its layout.
        binding.clTipsRoot.setLayoutParams(layoutParams);
    }

}
