/*
 * Article holder for the short content view. It forwards goods clicks to the shared click
 * listener. On partial binds, it re-binds only the title when the first payload entry asks for it.
 * It does not change the footer's topic setting.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewShort;

import java.util.List;

public class ShortArticleHolder extends ArticleViewHolder<DiscoverArticleViewShort> {

    public ShortArticleHolder(Context context, View itemView) {
        super(context, itemView);

        // clickListener is checked when the click happens, so a missing listener just drops the
        // goods click.
        contentView.setArticleEventListener(new DiscoverArticleViewShort.ShortEventListener() {
            @Override
            public void onGoodsClick(GoodsGroupListBean bean) {
                if (clickListener != null) {
                    clickListener.onGoodsClick(bean);
                }
            }

        });
    }

    @Override
    public void bindArticle(Context context, ArticleInfo articleInfo, int position) {
        super.bindArticle(context, articleInfo, position);
    }

    @Override
    public void bindPartialArticle(Context context, ArticleInfo articleInfo, List payload, int position) {
        // Only the first payload entry is checked, and it is cast to String. The payload therefore
        // needs at least one entry with a String first. The base partial bind runs afterwards in
        // every case.
        if ("refreshTitle".equals((String) payload.get(0))) {
            contentView.getRoot().bindTitle(articleInfo, isHotTopic());
        }

        super.bindPartialArticle(context, articleInfo, payload, position);
    }
}
