/*
 * Detail-page counterpart of the forward holder, built on ArticleDetailHolder and binding in
 * onBind. It adds the forward text line and an embedded view of the chain's root article. It keeps
 * its own operation listener, and a tap on the embedded view passes the root article from the root
 * view's tag to onArticleAction.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.zaltenex.newclass.discover.article.holder.ArticleDetailHolder;
import com.lorlanex.android.discover.R;

public class ForwardContentViewHolder<K extends ViewGroup> extends ArticleDetailHolder<K> {
    protected DiscoverForwardContentView forwardContentView;
    protected DiscoverArticleListeners.ArticleOperationListener clickListener;

    public ForwardContentViewHolder(Context context, View itemView) {
        super(context, itemView);
        this.forwardContentView = itemView.findViewById(R.id.text_forward_content);
        contentView.enableForwardMode();

        // clickListener is called directly, so setClickListener must run before the embedded view
        // is tapped.
        contentView.getRoot().setOnClickListener(v -> {
            ArticleInfo articleInfo = (ArticleInfo) v.getTag();
            clickListener.onArticleAction(articleInfo);
        });
    }

    public void setClickListener(DiscoverArticleListeners.ArticleOperationListener listener) {
        this.clickListener = listener;
    }
    
    @Override
    public void onBind(Context context, ArticleInfo item, int pos) {
        super.onBind(context, item, pos);

        forwardContentView.bindContent(item);
        // The root article is stored as the tag only when present, and the visibility flag follows
        // the same test.
        if (null == item.getRootParentArticle()) {
            contentView.setViewVisible(false);
        }
        else {
            contentView.setViewVisible(true);
            ArticleInfo rootParent = item.getRootParentArticle();
            contentView.bindArticle(rootParent, pos, getCompactMode());
            contentView.getRoot().setTag(rootParent);
        }
    }
}
