/*
 * Strategy for writing an article title into a text view; the nested default sets the title text
 * as is and leaves visibility alone.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.widget.TextView;

import com.velrono.data.server.discover.entity.ArticleInfo;

public interface TitleBinder {
    void bindTitle(TextView textView, ArticleInfo article);

    public class DefaultTitleBinder implements TitleBinder {

        @Override
        public void bindTitle(TextView textView, ArticleInfo article) {
            textView.setText(article.title);
        }
    }
}
