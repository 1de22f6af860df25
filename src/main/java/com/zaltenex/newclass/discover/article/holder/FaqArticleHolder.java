/*
 * List holder that binds a DiscoverArticleViewFAQ body through ForwardContentViewHolder and adds
 * no behaviour of its own.
 */
package com.zaltenex.newclass.discover.article.holder;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.article.ForwardContentViewHolder;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewFAQ;

public class FaqArticleHolder extends ForwardContentViewHolder<DiscoverArticleViewFAQ> {

    public FaqArticleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onBind(Context context, ArticleInfo data, int position) {
        // Delegates entirely to ForwardContentViewHolder.
        super.onBind(context, data, position);
    }
}
