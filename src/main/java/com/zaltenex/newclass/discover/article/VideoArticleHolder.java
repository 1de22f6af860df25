/*
 * Article holder for the video content view that adds nothing of its own. Construction and binding
 * both go straight to the base ArticleViewHolder, and the footer's topic setting is left
 * unchanged.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewVideo;

public class VideoArticleHolder extends ArticleViewHolder<DiscoverArticleViewVideo> {

    public VideoArticleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindArticle(Context context, ArticleInfo articleInfo, int position) {
        super.bindArticle(context, articleInfo, position);
    }
}
