/*
 * Fills a short article's detail page. The title view is hidden when there is no title. The whole
 * content, never cut, goes into a SpannableStringBuilder that DiscoverArticleViewShort.bindTopics
 * writes into before it is shown.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.discover.entity.ArticleInfo;

/**
 * Writes a short article's title and full text on its detail page, with topic and user mentions
 * clickable.
 */
public interface ShortArticleUiSetter {

    void bindTitle(TextView titleView, ArticleInfo article);

    void bindContent(TextView contentView, ArticleInfo article);

    class DefaultShortArticleUiSetter implements ShortArticleUiSetter {
        @Override
        public void bindTitle(TextView titleView, ArticleInfo article) {
            titleView.setText(article.title);
            titleView.setVisibility(TextUtils.isEmpty(article.title) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void bindContent(TextView contentView, ArticleInfo article) {
            // Null content becomes an empty builder, so bindTopics always gets a non-null builder.
            SpannableStringBuilder builder = new SpannableStringBuilder(article.content == null ? "" : article.content);
            DiscoverArticleViewShort.bindTopics(article, builder);
            // LinkMovementMethod lets clickable spans in the text react to taps; without it they
            // would show but do nothing.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(builder);
        }
    }
}
