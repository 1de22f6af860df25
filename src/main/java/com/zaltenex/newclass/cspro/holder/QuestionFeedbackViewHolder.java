/*
 * Shows one feedback entry: the description and the type, each after a plain five-character label
 * with the value in bold, then the attached photos when there are any, and either the reply text
 * or a not-replied marker.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.zaltenex.newclass.cspro.model.FeedbackItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.binding.CsproItemFeedbackBinding;

public class QuestionFeedbackViewHolder extends BaseRecycleViewHolder<FeedbackItem> {
    CsproItemFeedbackBinding binding;

    public QuestionFeedbackViewHolder(View itemView) {
        super(itemView);
        binding = CsproItemFeedbackBinding.bind(itemView);
    }

    @Override
    public void bindData(Context context, FeedbackItem data, int position) {
        super.bindData(context, data, position);

        String content = "问题描述：" + data.getFeedbackInfo().getContent();
        SpannableString spannableString = new SpannableString(content);
        // The label and its full-width colon make five characters, so bolding from index 5 to the
        // end bolds only the feedback content.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.textQuestionContent.setText(spannableString);
        String typeMessage = "";
        // Type 1 is labelled as problem feedback, 0 as a product suggestion, and any other value
        // as other.
        if (data.getFeedbackInfo().getType() == 1) {
            typeMessage = "问题反馈";
        } else if (data.getFeedbackInfo().getType() == 0) {
            typeMessage = "产品建议";
        } else {
            typeMessage = "其他";
        }

        // This label is also 5 characters, so bolding again starts at 5.
        SpannableString spannableType = new SpannableString("问题类型：" + typeMessage);
        spannableType.setSpan(new StyleSpan(Typeface.BOLD), 5, spannableType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.textQuestionType.setText(spannableType);

        // A null or empty photo list hides the picture list instead of passing the list to it.
        if (data.getFeedbackInfo().getPhotoPathList() == null || data.getFeedbackInfo().getPhotoPathList().size() <= 0) {
            binding.picRecyclerView.setVisibility(View.GONE);
        } else {
            binding.picRecyclerView.setVisibility(View.VISIBLE);
            binding.picRecyclerView.setPhotos(data.getFeedbackInfo().getPhotoPathList());
        }


        // A null or empty reply hides the sign, title and content views and shows the not-replied
        // text. A reply does the reverse, and each branch sets all four visibilities so recycled
        // rows stay consistent.
        if (TextUtils.isEmpty(data.getFeedbackInfo().getQuestionReply())) {
            binding.textReplySign.setVisibility(View.GONE);
            binding.textReplyTitle.setVisibility(View.GONE);
            binding.textReplyContent.setVisibility(View.GONE);
            binding.textNotReply.setVisibility(View.VISIBLE);
        } else {
            binding.textNotReply.setVisibility(View.GONE);
            binding.textReplySign.setVisibility(View.VISIBLE);
            binding.textReplyTitle.setVisibility(View.VISIBLE);
            binding.textReplyContent.setVisibility(View.VISIBLE);
            binding.textReplyContent.setText(data.getFeedbackInfo().getQuestionReply());
        }
    }
}
