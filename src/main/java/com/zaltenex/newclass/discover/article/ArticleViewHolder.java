/*
 * Binds an article item and routes its user actions to two listeners that the owner sets after
 * construction. The constructor looks up the footer and wires every click once. Each click handler
 * later reads the article from the item view's tag and the list position from the
 * R.id.tag_position tag, so both tags must be set before a click. Footer buttons go to the menu
 * listener, whole-item taps go to the operation listener, and topic taps open a study module
 * directly. Partial rebinds refresh one footer counter, chosen by a string payload.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.ArticleTopic;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleFooterView;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.locator.ServiceLocator;

import java.util.List;

public class ArticleViewHolder<K extends ViewGroup> extends BaseArticleViewHolder<K> {
    protected DiscoverArticleFooterView footerView;
    protected DiscoverArticleListeners.ArticleOperationListener clickListener;
    protected DiscoverArticleListeners.ArticleMenuListener actionListener;

    public ArticleViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The lookup runs before initListeners because the listeners are attached to footerView. A
        // subclass override of findFooterView runs inside this constructor, before the subclass's
        // own field initialisers.
        this.footerView = findFooterView(itemView);
        initListeners();
    }

    protected DiscoverArticleFooterView findFooterView(View itemView) {
        return itemView.findViewById(R.id.discover_footer_view);
    }

    protected void initListeners() {
        footerView.setEventClickListener(new DiscoverArticleFooterView.ArticleFooterListener() {
            @Override
            public void onShareClick(View v) {
                // The tag is read at click time rather than captured, so a recycled holder acts on
                // whatever article it currently shows. A null tag means nothing is bound, and the
                // click is ignored.
                ArticleInfo articleInfo = (ArticleInfo) itemView.getTag();
                if (articleInfo == null) return;
                // Share clicks are reported through onArticleLike.
                if (actionListener != null) actionListener.onArticleLike(articleInfo);
            }

            @Override
            public void onEvaluateClick(View v) {
                ArticleInfo articleInfo = (ArticleInfo) itemView.getTag();
                if (articleInfo == null) return;
                if (actionListener != null) {
                    // Copies the current list position onto the article before handing it over, so
                    // the receiver can locate the row.
                    articleInfo.postion = (Integer) itemView.getTag(R.id.tag_position);
                    actionListener.onArticleFavorite(articleInfo);
                }
            }

            @Override
            public void onPraiseClick(View v) {
                ArticleInfo articleInfo = (ArticleInfo) itemView.getTag();
                if (articleInfo == null) return;
                // This unboxing cast runs even when no listener is set, so the position tag must
                // hold an Integer here.
                int position = (int) itemView.getTag(R.id.tag_position);
                if (actionListener != null) actionListener.onArticleItemChange(articleInfo, position);
            }
        });
        // Topic chips carry their ArticleTopic in the view tag, and an untagged chip does nothing.
        // The current page name is passed along with a fixed source title.
        footerView.setTopicClickListener(v -> {
            if (null == v.getTag())
                return;
            ArticleTopic topic = (ArticleTopic) v.getTag();
            RouterNavigator.openStudyModuleWithTitle(v.getContext(), topic.getId(),
                    StatAgent.getInstance().getPageName(), "内容详情页");
        });

        itemView.setOnClickListener(v -> {
            ArticleInfo articleInfo = (ArticleInfo) itemView.getTag();
            if (articleInfo == null) return;
            // Taps are dropped while ServiceLocator.provider reports interception, before any
            // position is written onto the article.
            if (ServiceLocator.provider.isIntercepted()) {
                return;
            }
            if (null != clickListener) {
                articleInfo.postion = (Integer) itemView.getTag(R.id.tag_position);
                clickListener.onArticleClick(articleInfo);
            }
        });
    }

    @Override
    public void bindArticle(Context context, ArticleInfo item, int pos) {
        super.bindArticle(context, item, pos);

        // Runs after the base bind so the footer shows the same item: the counts come from
        // bindInfo and the topic chips from the article's topic list.
        footerView.bindInfo(item);
        footerView.setTopicData(item.getArticleTopics());
    }

    @Override
    public void bindPartialArticle(Context context, ArticleInfo article, List payloads, int pos) {
        super.bindPartialArticle(context, article, payloads, pos);

        // Only the first payload is used, and it must be a String, so payloads must not be empty.
        // Example: a "replayCount" payload refreshes only the evaluate counter, and an unknown
        // string refreshes nothing beyond the base class.
        String payload = (String) payloads.get(0);
        if ("praise".equals(payload))
            footerView.bindPraise(article);
        else if ("replayCount".equals(payload))
            footerView.bindEvaluate(article);
        else if ("shareCount".equals(payload))
            footerView.bindShare(article);
        else if ("transmitCount".equals(payload))
            footerView.onInfoBound(article);
    }

    /**
     * The listener is read at click time, so setting or replacing it after construction takes
     * effect on the next tap.
     */
    public void setClickListener(DiscoverArticleListeners.ArticleOperationListener listener) {
        this.clickListener = listener;
    }

    public void setActionListener(DiscoverArticleListeners.ArticleMenuListener listener) {
        this.actionListener = listener;
    }
}
