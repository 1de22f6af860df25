/*
 * Detail holder for a DiscoverArticleViewComment body whose footer has topics switched off;
 * binding adds nothing to ArticleDetailHolder.
 */
package com.zaltenex.newclass.discover.article.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewComment;

public class CommentArticleHolder extends ArticleDetailHolder<DiscoverArticleViewComment> {

    public CommentArticleHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        // Topics are switched off once here, after the parent has found footerView, and onBind
        // never turns them back on.
        footerView.setEnableTopic(false);
    }

    @Override
    public void onBind(Context context, ArticleInfo data, int position) {
        super.onBind(context, data, position);
    }
}
