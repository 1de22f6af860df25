/*
 * A review-styled knowledge item that reuses the parent item's layout and data binding. initView
 * restyles the container with its own background, a 46dp height and 15dp side padding, and shrinks
 * the type icon to 9dp. bindData swaps in the review icon after the parent has bound the data.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.velrono.data.server.cspro.entity.CSProReportKnowledge;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

public class CSProStudyReviewKnowledgeItemView extends CSProStudyReportKnowledgeItemView {
    public CSProStudyReviewKnowledgeItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData(int position, CSProReportKnowledge knowloegeItemBean) {
        super.bindData(position, knowloegeItemBean);
        // Set after super.bindData so this icon replaces whatever the parent bound.
        mIvType.setImageResource(R.drawable.cspro_study_review_item_icon);
    }

    @Override
    protected void initView() {
        // The parent's setup runs first, and these size and padding changes are applied on top of
        // it.
        super.initView();
        mRlDataContainer.setBackgroundResource(R.drawable.cspro_study_review_item_bg);
        // The cast requires the container's layout params to be RelativeLayout ones. The height is
        // changed on the params object in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlDataContainer.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(getContext(),46.0F);
        int dp15 = DensityUtils.dp2px(getContext(),15.0F);
        mRlDataContainer.setPadding(dp15,0,dp15,0);
        int dp9 = DensityUtils.dp2px(getContext(),9.0F);
        mIvType.getLayoutParams().height = dp9;
        mIvType.getLayoutParams().width = dp9;

    }
}
