/*
 * Binds one user evaluation into a comment row. It sets the name, formatted time, star count and
 * length-trimmed content, plus an optional reply rendered as HTML, a circular avatar and an
 * optional bottom padding view. Each holder keeps its own date formatter and reuses the views it
 * found in its constructor.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.entity.EvaluateBean;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsCommentModel;
import com.zaltenex.newclass.mall.goodsdetail.widget.EvaluateStarsCountView;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GoodsCommentViewHolder extends BaseRecycleViewHolder<GoodsCommentModel> {

    public ImageView headerImage;
    public TextView userNameView;
    public TextView timeView;
    // 评论星星图标
    public EvaluateStarsCountView starsView;
    // 评论的内容
    public TextView contentView;
    // 回复内容
    public TextView replyView;

    public View bottomPaddingView;

    /**
     * Formats with the default locale and time zone, so the same timestamp can read differently on
     * devices set to different zones.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public GoodsCommentViewHolder(View itemView) {
        super(itemView);
        headerImage = itemView.findViewById(R.id.item_course_evaluate_header_view);
        userNameView = itemView.findViewById(R.id.item_course_evaluate_user_name_view);
        timeView = itemView.findViewById(R.id.item_course_evaluate_time_view);
        starsView = itemView.findViewById(R.id.item_course_evaluate_stars_view);
        contentView = itemView.findViewById(R.id.item_course_evaluate_content_view);
        replyView = itemView.findViewById(R.id.item_course_evaluate_reply_view);
        bottomPaddingView = itemView.findViewById(R.id.bottom_padding);
    }

    @Override
    public void onBindViewHolder(Context context, GoodsCommentModel data, int position) {
        EvaluateBean evaluateBean = data.evaluateBean;
        userNameView.setText(evaluateBean.userName);
        // createDate is taken as milliseconds since the epoch, which is what the Date(long)
        // constructor expects.
        timeView.setText(dateFormat.format(new Date(evaluateBean.createDate)));
        starsView.setStarsCountWithDrawable(R.mipmap.mall_icon_common_star, evaluateBean.star);
        if (!TextUtils.isEmpty(evaluateBean.content)) {
            // The shortened text is written back into the bean. A 100-character comment is stored
            // as its first 70 characters plus "...", 73 in all. Binding again trims it to the same
            // 73 characters because the first 70 are unchanged.
            if (evaluateBean.content.length() > 70) {
                evaluateBean.content = evaluateBean.content.substring(0, 70) + "...";
            }
        }
        contentView.setText(evaluateBean.content);
        if (TextUtils.isEmpty(evaluateBean.replyContent)) {
            replyView.setVisibility(View.GONE);
        } else {
            // The reply is inserted into a string resource and the result is parsed as HTML, so
            // markup in either the resource or the reply changes the displayed text.
            replyView.setText(Html.fromHtml(context.getString(R.string.mall_evaluate_reply_text, evaluateBean.replyContent)));
            replyView.setVisibility(View.VISIBLE);
        }

        // Avatar loads use a placeholder and circleCrop, so the header image is always cropped to
        // a circle.
        Glide.with(context)
                .load(evaluateBean.faceUrl)
                .apply(RequestOptions.placeholderOf(R.mipmap.mall_course_evaluate_default_header_icon).circleCrop())
                .into(headerImage);
        if (data.isShowBottomPadding) {
            bottomPaddingView.setVisibility(View.VISIBLE);
        } else {
            bottomPaddingView.setVisibility(View.GONE);
        }
    }
}
