/*
 * Detail holder for a DiscoverArticleDetailViewShort body that uses ArticleDetailHolder unchanged,
 * with the footer topic list left enabled.
 */
package com.zaltenex.newclass.discover.article.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailViewShort;

public class ShortDetailArticleHolder extends ArticleDetailHolder<DiscoverArticleDetailViewShort> {

    public ShortDetailArticleHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
    }

    @Override
    public void onBind(Context context, ArticleInfo data, int position) {
        // Delegates entirely to ArticleDetailHolder.
        super.onBind(context, data, position);

    }
}
