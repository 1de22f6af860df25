/*
 * Two ways to put a video article's title into a TextView. The default falls back to the video's
 * title and hides the view when both are empty. The fallback writes article.title as it is and
 * leaves visibility alone.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.discover.entity.ArticleInfo;

/**
 * Writes a video article's title into its row.
 */
public interface ArticleUISetter {

    void bindTitle(TextView titleView, ArticleInfo article, boolean autoPlay);

    class DefaultUISetter implements ArticleUISetter {
        @Override
        public void bindTitle(TextView titleView, ArticleInfo article, boolean autoPlay) {
            // A null or empty article.title gives way to getVideoTitle(); e.g. title "" with video
            // title "Intro" shows "Intro".
            String title = TextUtils.isEmpty(article.title) ? article.getVideoTitle() : article.title;
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    class FallbackUISetter implements ArticleUISetter {
        @Override
        public void bindTitle(TextView titleView, ArticleInfo article, boolean autoPlay) {
            titleView.setText(article.title);
        }
    }
}
