/*
 * Puts a comment article's content into the forward view, and the fallback inherits the default
 * unchanged, so both behave alike.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.discover.entity.ArticleInfo;

/**
 * Writes a course comment article's text into its row.
 */
public interface CommentUISetter {

    void setForwardText(TextView forwardView, ArticleInfo article);

    class DefaultImpl implements CommentUISetter {
        @Override
        public void setForwardText(TextView forwardView, ArticleInfo article) {
            forwardView.setText(article.content);
            // Null or empty content sets the view to GONE, so it takes no space in the row.
            forwardView.setVisibility(TextUtils.isEmpty(article.content) ? View.GONE : View.VISIBLE);
        }
    }

    class FallbackImpl extends DefaultImpl {
    }
}
