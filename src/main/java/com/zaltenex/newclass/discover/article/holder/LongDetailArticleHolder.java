/*
 * Long-article detail holder whose header lives inside its DiscoverArticleDetailViewLong content
 * instead of the row layout, and which can release the WebView held by that content. Footer topics
 * are switched off at construction.
 */
package com.zaltenex.newclass.discover.article.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailViewLong;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;

/**
 * 长文详情 holder
 */
public class LongDetailArticleHolder extends ArticleDetailHolder<DiscoverArticleDetailViewLong> {

    public LongDetailArticleHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        footerView.setEnableTopic(false);
    }

    /**
     * Releases the WebView inside the content root; the null check covers a layout where the
     * content lookup found nothing.
     */
    public void releaseContent() {
        if (contentView != null) {
            contentView.getRoot().releaseWebView();
        }
    }

    @Override
    protected DiscoverArticleHeaderView findHeaderView(Context context, View itemView) {
        return contentView.getRoot().getDiscoverArticleHeaderView();
    }

    @Override
    public void onBind(Context context, ArticleInfo data, int position) {
        // Delegates entirely to ArticleDetailHolder.
        super.onBind(context, data, position);
    }
}
