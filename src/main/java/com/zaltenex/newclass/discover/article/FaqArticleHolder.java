/*
 * Article holder for the FAQ content view. It turns off topic display in the footer when
 * constructed and leaves all binding to the base ArticleViewHolder.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewFAQ;

public class FaqArticleHolder extends ArticleViewHolder<DiscoverArticleViewFAQ> {

    public FaqArticleHolder(Context context, View itemView) {
        super(context, itemView);
        footerView.setEnableTopic(false);
    }

    @Override
    public void bindArticle(Context context, ArticleInfo articleInfo, int position) {
        super.bindArticle(context, articleInfo, position);
    }
}
