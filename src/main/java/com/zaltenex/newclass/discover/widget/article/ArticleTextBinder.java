/*
 * Strategy for writing an article's title and summary into text views, with a nested default whose
 * title binding hides the view when the title is empty and whose summary binding just sets the
 * text.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.discover.entity.ArticleInfo;

public interface ArticleTextBinder {

    void bindTitle(TextView textView, ArticleInfo article);

    void bindSummary(TextView textView, ArticleInfo article);

    public class DefaultArticleTextBinder implements ArticleTextBinder {

        @Override
        public void bindTitle(TextView textView, ArticleInfo article) {
            if (TextUtils.isEmpty(article.title)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(article.title);
            }
        }

        @Override
        public void bindSummary(TextView textView, ArticleInfo article) {
            // Visibility is left as it is here, so a summary view hidden elsewhere stays hidden.
            textView.setText(article.summary);
        }
    }
}
