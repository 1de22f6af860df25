/*
 * Article holder that adds a forward text line and embeds the root article of a forward chain in
 * the content view. The embedded view is shown only when a root parent exists. Tapping it sends
 * that root article, stored in the content root's tag, to onArticleAction.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.common.R;

public class ForwardArticleViewHolder<K extends ViewGroup> extends ArticleViewHolder<K> {
    protected DiscoverForwardContentView forwardContentView;

    public ForwardArticleViewHolder(Context context, View itemView) {
        super(context, itemView);

        this.forwardContentView = itemView.findViewById(R.id.text_forward_content);
        contentView.enableForwardMode();

        // Reads the tag set in bindArticle, so taps act on the root article of the current item.
        // clickListener is called directly, so it must be set before this view is tapped.
        contentView.getRoot().setOnClickListener(v -> {
            ArticleInfo articleInfo = (ArticleInfo) v.getTag();
            clickListener.onArticleAction(articleInfo);
        });
    }

    @Override
    public void bindArticle(Context context, ArticleInfo item, int pos) {
        super.bindArticle(context, item, pos);

        forwardContentView.bindContent(item);
        // Without a root parent the embedded view is hidden. Otherwise it is bound to the root
        // article using the holder's compact mode.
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
