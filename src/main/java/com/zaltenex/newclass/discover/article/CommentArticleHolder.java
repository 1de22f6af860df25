/*
 * Article holder for the comment layout. It forwards goods clicks from the comment content view to
 * the shared click listener and turns off topic display in the footer. All binding is left to the
 * base ArticleViewHolder.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewComment;

public class CommentArticleHolder extends ArticleViewHolder<DiscoverArticleViewComment> {

    public CommentArticleHolder(Context context, View itemView) {
        super(context, itemView);

        // clickListener is read when the click happens, so a listener set after construction is
        // still used. With none set, goods clicks are dropped.
        contentView.setArticleEventListener(new DiscoverArticleViewComment.CommentEventListener() {
            @Override
            public void onGoodsClick(GoodsGroupListBean bean) {
                if (clickListener != null) {
                    clickListener.onGoodsClick(bean);
                }
            }

        });

        // The footer of a comment article does not show topics.
        footerView.setEnableTopic(false);
    }

    @Override
    public void bindArticle(Context context, ArticleInfo articleInfo, int position) {
        // Binding goes entirely through the base holder.
        super.bindArticle(context, articleInfo, position);
    }
}
