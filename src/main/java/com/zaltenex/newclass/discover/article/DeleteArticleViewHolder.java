/*
 * Forward-style holder for a deleted article, whose embedded content is always shown but does
 * nothing when tapped.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewDelete;

public class DeleteArticleViewHolder extends ForwardArticleViewHolder<DiscoverArticleViewDelete> {
    public DeleteArticleViewHolder(Context context, View itemView) {
        super(context, itemView);

        // Removes the root click listener that the parent constructor has just attached.
        contentView.getRoot().setOnClickListener(null);
    }

    @Override
    public void bindArticle(Context context, ArticleInfo item, int pos) {
        super.bindArticle(context, item, pos);

        // Runs after the parent bind, overriding the parent's hide when there is no root parent.
        contentView.setViewVisible(true);
    }
}
