/*
 * Forward-style article holder typed to the video content view, taking all its constructor and
 * bind behaviour from ForwardArticleViewHolder.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewVideo;

public class VideoArticleViewHolder extends ForwardArticleViewHolder<DiscoverArticleViewVideo> {
    public VideoArticleViewHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    public void bindArticle(Context context, ArticleInfo item, int pos) {
        // Adds nothing beyond the parent bind.
        super.bindArticle(context, item, pos);
    }
}
