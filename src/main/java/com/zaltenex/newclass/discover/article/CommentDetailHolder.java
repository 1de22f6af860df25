/*
 * Binds one comment row: avatar, user name, verified mark, time, content with highlighted replies,
 * and a like count with a liked or unliked icon. The constructor wires the clicks. The like count
 * calls onLikeClick, the avatar and the name open the author's page, and both the reply label and
 * the whole row call onReplyClick. Every handler reads the comment and position fields, which
 * onBindViewHolder and setPosition fill, so callbacks report whatever was bound last. setLikeCount
 * and setLikeState are used by binding and are also public, so the like display can be updated
 * without a full bind.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.discover.entity.CommentBean;
import com.zaltenex.newclass.discover.ArticleAuthorDetailActivity;
import com.zaltenex.newclass.discover.model.CommentDetailModel;
import com.zaltenex.newclass.discover.util.CommentTextUtil;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.utils.DateUtils2;

public class CommentDetailHolder extends BaseRecycleViewHolder<CommentDetailModel> {
    CircleImageView avatarView;
    TextView userNameView;
    TextView timeView;
    TextView contentView;
    ImageView verifiedIcon;
    TextView likeCountView;
    TextView replyView;
    /**
     * Set only through setPosition. Unlike the other holders, it is not passed on to the base
     * holder.
     */
    private int position;

    /**
     * Comment from the last non-null bind. Before any bind it is null: the like and reply handlers
     * pass null to the listener, and the author click does nothing.
     */
    private CommentBean comment;

    /**
     * Resolved once in the constructor. It is used to color the reply text of every bound comment.
     */
    int primaryColor;

    public CommentDetailHolder(View itemView, OnCommentActionListener actionListener) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.image_avator);
        userNameView = itemView.findViewById(R.id.text_comment_user);
        timeView = itemView.findViewById(R.id.text_time);
        contentView = itemView.findViewById(R.id.text_comment_content);
        verifiedIcon = itemView.findViewById(R.id.icon_v);
        likeCountView = itemView.findViewById(R.id.text_comment_like_count);
        replyView = itemView.findViewById(R.id.text_replay);
        // These lambdas read comment and position when clicked, not when they are created.
        likeCountView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onLikeClick(comment, position);
            }
        });
        View.OnClickListener userItemClickListener = v -> {
            if (comment != null) {
                // context here is the holder's field from the base class, not a binding parameter.
                ArticleAuthorDetailActivity.launch(context, comment.getUid());
            }
        };
        avatarView.setOnClickListener(userItemClickListener);
        userNameView.setOnClickListener(userItemClickListener);
        // The row and the reply label share one handler, so tapping anywhere on the row starts a
        // reply.
        View.OnClickListener onItemClickListener = v -> {
            if (actionListener != null) {
                actionListener.onReplyClick(comment, position);
            }
        };
        replyView.setOnClickListener(onItemClickListener);
        itemView.setOnClickListener(onItemClickListener);

        primaryColor = context.getResources().getColor(R.color.primary_color);
    }

    /**
     * 设置点赞数
     */
    public void setLikeCount(int count) {
        // A zero or negative count shows empty text, leaving only the like icon.
        if (count > 0) {
            likeCountView.setText(formatLikeCount(count));
        } else {
            likeCountView.setText("");
        }
    }

    /**
     * 格式化点赞数据
     */
    public String formatLikeCount(int count){
        // Integer division truncates. 9999 gives "9999", 15000 gives "1w", 9999999 gives "999w"
        // and 12345678 gives "1kw".
        if (count < 10000) {
            return "" + count;
        } else if (count < 10000000) {
            return count/10000 + "w";
        } else {
            return count/10000000 + "kw";
        }
    }



    @Override
    public void onBindViewHolder(Context context, CommentDetailModel commentDetailModel) {

        // A null model or a null comment leaves every view and the comment field unchanged.
        if (commentDetailModel != null && commentDetailModel.mCommentBean != null) {
            comment = commentDetailModel.mCommentBean;

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
            if (marginLayoutParams != null) {
                // The first comment gets a 20 dp bottom margin and the others get 10 dp. Both
                // branches set it so recycled rows do not keep the wrong gap.
                if (commentDetailModel.mIsFirstComment) {
                    marginLayoutParams.bottomMargin = DensityUtils.dpToPx(20.0F);
                } else {
                    marginLayoutParams.bottomMargin = DensityUtils.dpToPx(10.0F);
                }
            }

            //内容
            contentView.setText(CommentTextUtil.buildAtReplySpannable(comment.getContent(), primaryColor));
            //昵称
            userNameView.setText(comment.getUserName());
            //时间
            timeView.setText(com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView.publishTime(comment.getCreateTime()));
            //头像
            Glide.with(this.context).load(comment.getAvatar()).error(R.mipmap.default_ic_avatar).into(avatarView);
            // The verified mark is set in both branches so recycled rows do not keep a stale mark.
            if (comment.isV()) {
                verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                verifiedIcon.setVisibility(View.GONE);
            }

            // The count and the icon are both updated from the bound comment.
            setLikeCount(comment.getPointsNum());
            setLikeState(comment.isLikeComment());
        }
    }

    /**
     * The liked or unliked icon is placed to the left of the count text, at its intrinsic size.
     */
    public void setLikeState(boolean isLike) {
        if (isLike) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_common_item_bottom_parise_ic, 0, 0, 0);
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_common_item_bottom_not_parise_ic, 0, 0, 0);
        }
    }

    /**
     * Callbacks for comment actions. Each receives the comment and position held by the holder at
     * the time of the click.
     */
    public interface OnCommentActionListener {
        void onLikeClick(CommentBean comment, int position);
        void onReplyClick(CommentBean comment, int position);
    }

    @Override
    public void setPosition(int position) {
        // Kept only locally for the click callbacks.
        this.position = position;
    }
}
