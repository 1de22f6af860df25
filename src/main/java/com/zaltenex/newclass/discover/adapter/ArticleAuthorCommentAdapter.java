/*
 * Binds author comments into RecyclerView rows: onCreateViewHolder inflates a row,
 * CommentViewHolder caches its child views, and onBindViewHolder fills them from the item at each
 * position. The showTips flag is set through setShowTips and decides whether the last row shows
 * the tips view. Visibility is set in both branches so a recycled row does not keep state from an
 * earlier item.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.discover.entity.AuthorComment;
import com.velrono.data.server.entity.EvaluateBean;
import com.zaltenex.newclass.mall.goodsdetail.widget.EvaluateStarsCountView;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CircleImageView;

import com.lorlanex.android.platform.utils.DateUtils2;

public class ArticleAuthorCommentAdapter extends AbstractBaseRecycleViewAdapter<AuthorComment> {

    /**
     * When true, only the last row shows the tips view; the default of false hides the tips on
     * every row.
     */
    private boolean showTips = false;
    public ArticleAuthorCommentAdapter(Context context) {
        super(context);
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public boolean getShowTips(){
        return this.showTips;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder itemHolder = (CommentViewHolder) holder;
            EvaluateBean evaluateBean = getItem(position);
            // With 5 items and showTips true, position 4 shows the tips and positions 0 to 3 hide
            // them. This runs before the null check, so a row with a null item still gets the
            // right tips state.
            if (this.showTips && position == getDatas().size() - 1){
                itemHolder.tipsView.setVisibility(View.VISIBLE);
            }else{
                itemHolder.tipsView.setVisibility(View.GONE);
            }
            // A null item leaves the remaining views as the recycled holder had them.
            if(evaluateBean == null) return;

            itemHolder.contentView.setText(evaluateBean.content);
            itemHolder.userNameView.setText(evaluateBean.userName);
            itemHolder.timeView.setText(DateUtils2.formatTime(evaluateBean.createDate));

            // If the avatar fails to load, the default avatar image is shown instead.
            Glide.with(mContext).load(evaluateBean.faceUrl).error(R.mipmap.default_ic_avatar).into(itemHolder.avatarView);
            itemHolder.starsView.setStarsCount(evaluateBean.star);
            // An empty or null reply hides the reply line. Otherwise the reply is put into a
            // formatted string resource and shown as HTML.
            if (TextUtils.isEmpty(evaluateBean.replyContent)) {
                itemHolder.replyView.setVisibility(View.GONE);
            } else {
                itemHolder.replyView.setText(Html.fromHtml(mContext.getString(R.string.mall_evaluate_reply_text, evaluateBean.replyContent)));
                itemHolder.replyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root view's layout params, so they are set here
        // to full width and content height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_item_layout_author_comment, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new CommentViewHolder(view);
    }

    private class CommentViewHolder extends RecyclerView.ViewHolder {
        View tipsView;
        CircleImageView avatarView;
        TextView userNameView;
        TextView contentView;
        TextView timeView;
        TextView replyView;

        public EvaluateStarsCountView starsView;
        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);

            tipsView = itemView.findViewById(R.id.view_all_show_tips);
            avatarView = itemView.findViewById(R.id.image_avatar);
            userNameView = itemView.findViewById(R.id.text_comment_user);
            timeView = itemView.findViewById(R.id.text_time);
            contentView = itemView.findViewById(R.id.text_comment_content);
            starsView = itemView.findViewById(R.id.item_course_evaluate_stars_view);
            replyView = itemView.findViewById(R.id.item_course_evaluate_reply_view);
        }
    }
}
