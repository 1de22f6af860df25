/*
 * Detail holder that adds a forwarded-content view under the usual header, content, footer and
 * banner.
 */
package com.zaltenex.newclass.discover.article.holder;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.R;

public class ForwardArticleHolder extends ArticleDetailHolder {
    protected DiscoverForwardContentView forwardContentView;

    public ForwardArticleHolder(Context context, View itemView) {
        super(context, itemView);
        // Looked up after the parent constructor and used in onBind without a null check, so the
        // layout needs text_forward_content.
        forwardContentView = itemView.findViewById(R.id.text_forward_content);
    }

    @Override
    public void onBind(Context context, ArticleInfo data, int pos) {
        super.onBind(context, data, pos);
        // Bound after the parent so it gets the same article that is now in the row's tag.
        forwardContentView.bindContent(data);
    }
}
