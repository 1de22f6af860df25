/*
 * Fills the text of a short article's list row, which is held in titleView. The default cuts the
 * content to MAX_LINES at the given width and shows the full-text label only when it did. It then
 * lets bindTopics add spans to the shown text and makes them tappable. The fallback shows the
 * whole plain content with the label hidden.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.discover.entity.ArticleInfo;

/**
 * Writes a short article's text into its row: the list form cuts it to a few lines and shows the
 * "full text" label, with topic and user mentions clickable.
 */
public interface ShortUISetter {

    int MAX_LINES = 5;

    void setContent(TextView showTotalView, TextView titleView, ArticleInfo article, boolean isFreeOrBuy, int contentWidth);

    class DefaultImpl implements ShortUISetter {
        @Override
        public void setContent(TextView showTotalView, TextView titleView, ArticleInfo article, boolean isFreeOrBuy, int contentWidth) {
            String text = article.content == null ? "" : article.content;
            // A width of zero or less skips measuring, so the full text shows with no label; a
            // non-null result means the text was shortened.
            String cut = contentWidth > 0 ? DiscoverArticleViewShort.ellipsizeText(titleView, contentWidth, MAX_LINES, text) : null;
            showTotalView.setVisibility(cut != null ? View.VISIBLE : View.GONE);
            SpannableStringBuilder builder = new SpannableStringBuilder(cut != null ? cut : text);
            DiscoverArticleViewShort.bindTopics(article, builder);
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            titleView.setText(builder);
            // Visibility goes by the uncut text, so null or empty content hides the view even
            // though a builder was set.
            titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    class FallbackImpl implements ShortUISetter {
        @Override
        public void setContent(TextView showTotalView, TextView titleView, ArticleInfo article, boolean isFreeOrBuy, int contentWidth) {
            showTotalView.setVisibility(View.GONE);
            titleView.setText(article.content);
            titleView.setVisibility(TextUtils.isEmpty(article.content) ? View.GONE : View.VISIBLE);
        }
    }
}
