/*
 * Forward-style holder for short articles that also passes goods taps from the content view to the
 * operation listener's onGoodsClick.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewShort;

public class ShortArticleViewHolder extends ForwardArticleViewHolder<DiscoverArticleViewShort> {
    public ShortArticleViewHolder(Context context, View itemView) {
        super(context, itemView);

        // The cast gives the lambda its target type. clickListener is checked at tap time, so a
        // listener set after construction still receives goods taps.
        contentView.setArticleEventListener((DiscoverArticleViewShort.ShortEventListener) bean -> {
            if (clickListener != null) {
                clickListener.onGoodsClick(bean);
            }
        });
    }

    @Override
    public void bindArticle(Context context, ArticleInfo item, int pos) {
        super.bindArticle(context, item, pos);
    }
}
