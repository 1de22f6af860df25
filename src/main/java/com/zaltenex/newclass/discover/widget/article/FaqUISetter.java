/*
 * Fills a question-and-answer row. The default writes the title and cuts the question to MAX_LINES
 * at the given width, showing the full-text label only when a cut happened. The fallback keeps the
 * same title writing but shows the whole question with the label hidden.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.discover.entity.ArticleInfo;

/**
 * Writes a question-and-answer article's title and question into its row; the list form cuts the
 * question to a few lines and shows the "full text" label.
 */
public interface FaqUISetter {

    int MAX_LINES = 3;

    void setTitle(TextView titleView, ArticleInfo article, boolean isFreeOrBuy);

    void setContent(TextView showTotalView, TextView questionView, ArticleInfo article, int contentWidth);

    class DefaultImpl implements FaqUISetter {
        @Override
        public void setTitle(TextView titleView, ArticleInfo article, boolean isFreeOrBuy) {
            titleView.setText(article.title);
        }

        @Override
        public void setContent(TextView showTotalView, TextView questionView, ArticleInfo article, int contentWidth) {
            String text = article.content == null ? "" : article.content;
            // Without a positive width nothing is measured and cut stays null; a non-null result
            // from ellipsizeText is taken as the shortened question.
            String cut = contentWidth > 0 ? DiscoverArticleViewShort.ellipsizeText(questionView, contentWidth, MAX_LINES, text) : null;
            // The label's visibility follows cut, so it appears only for a shortened question.
            showTotalView.setVisibility(cut != null ? View.VISIBLE : View.GONE);
            questionView.setText(cut != null ? cut : text);
        }
    }

    class FallbackImpl extends DefaultImpl {
        @Override
        public void setContent(TextView showTotalView, TextView questionView, ArticleInfo article, int contentWidth) {
            showTotalView.setVisibility(View.GONE);
            questionView.setText(article.content);
        }
    }
}
