/*
 * Writes article.title into a long article's title view, leaving its visibility as it is; the
 * fallback inherits this unchanged.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.widget.TextView;

import com.velrono.data.server.discover.entity.ArticleInfo;

/**
 * Writes a long article's title into its row.
 */
public interface LongUISetter {

    void setTitle(TextView titleView, ArticleInfo article, boolean isFreeOrBuy);

    class DefaultImpl implements LongUISetter {
        @Override
        public void setTitle(TextView titleView, ArticleInfo article, boolean isFreeOrBuy) {
            titleView.setText(article.title);
        }
    }

    class FallbackImpl extends DefaultImpl {
    }
}
