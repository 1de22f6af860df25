/*
 * List holder for a DiscoverArticleViewDelete body that leaves its content root without a click
 * handler and marks the view visible on every bind.
 */
package com.zaltenex.newclass.discover.article.holder;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.article.ForwardContentViewHolder;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewDelete;

public class DeleteArticleHolder extends ForwardContentViewHolder<DiscoverArticleViewDelete> {

    public DeleteArticleHolder(Context context, View itemView) {
        super(context, itemView);
        // Runs after super, so it drops whatever listener the content root holds at that point; a
        // tap on the body then runs no handler.
        contentView.getRoot().setOnClickListener(null);
    }

    @Override
    public void onBind(Context context, ArticleInfo data, int pos) {
        super.onBind(context, data, pos);
        // Called after super.onBind each time, so this is the last value set on the row for this
        // bind.
        contentView.setViewVisible(true);
    }
}
