/*
 * Binds one ArticleInfo to a feed row. bindArticle stores the article and its position as tags on
 * itemView and passes the article to the header and content views; both are looked up by id and
 * may be absent. The header click handlers, set once in the constructor, read the article back
 * from the tag at click time, so a recycled row acts on what it now shows and does nothing before
 * its first bind. Follow, author and menu actions go to the listeners the adapter sets, and a
 * listener left null drops the action.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.zaltenex.newclass.discover.widget.ArticleMoreMenuPopup;
import com.zaltenex.newclass.discover.widget.article.ArticleItemView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.viewholder.BindableHolder;

import java.util.List;

/**
 * A feed row: the author header (follow and more-menu), the article's content view and the row's
 * display settings, which the list adapter copies in when it creates the row.
 */
public class BaseArticleViewHolder<K extends ViewGroup> extends BindableHolder<ArticleInfo> {
    protected Context mContext;
    protected ArticleItemView<K> contentView;
    protected DiscoverArticleHeaderView headerView;
    protected DiscoverArticleListeners.AuthorListener authorListener;
    protected DiscoverArticleListeners.ArticleManageListener manageListener;
    private boolean showDivider;
    private boolean showForwardInfo;
    private boolean showCommentEntry;
    private boolean compactMode;

    public BaseArticleViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.contentView = itemView.findViewById(R.id.article_content_view);
        this.headerView = itemView.findViewById(R.id.discover_header_view);
        // Header handlers are wired only when the layout has a header view; the content view is
        // checked separately at bind time.
        if (headerView != null) {
            bindHeaderListeners();
        }
    }

    private void bindHeaderListeners() {
        headerView.setEventClickListener(new DiscoverArticleHeaderView.ArticleHeaderListener() {
            @Override
            public void onMoreClick(View v) {
                // Null until bindArticle has run, in which case no menu is shown.
                ArticleInfo info = (ArticleInfo) itemView.getTag();
                if (info == null) {
                    return;
                }
                // Builds a fresh popup on each click for the article the row holds at that moment;
                // each menu action reaches manageListener only if one is set.
                ArticleMoreMenuPopup menuPopup = new ArticleMoreMenuPopup(info, v.getContext());
                menuPopup.setCallback(new ArticleMoreMenuPopup.ArticleMenuCallback() {
                    @Override
                    public void onDelete() {
                        if (manageListener != null) {
                            manageListener.onArticleDelete(info);
                        }
                    }

                    @Override
                    public void onEdit() {
                        if (manageListener != null) {
                            manageListener.onArticleCollect(info);
                        }
                    }

                    @Override
                    public void onReport() {
                        if (manageListener != null) {
                            manageListener.onArticleReport(info);
                        }
                    }
                });
                menuPopup.show(v);
            }

            @Override
            public void onAttentionClick(CheckBox cbAttention) {
                ArticleInfo info = (ArticleInfo) itemView.getTag();
                // Passes the checkbox and its current checked state to the listener, together with
                // the article's author.
                if (info != null && info.author != null && authorListener != null) {
                    authorListener.onAuthorFollowChanged(cbAttention, info.author, cbAttention.isChecked());
                }
            }
        });
        // A click on the header itself reports the author. Nothing happens when the row has no
        // article, the article has no author, or no listener is set.
        headerView.setOnClickListener(v -> {
            ArticleInfo info = (ArticleInfo) itemView.getTag();
            if (info != null && info.author != null && authorListener != null) {
                authorListener.onAuthorClick(info.author);
            }
        });
    }

    @Override
    public void bind(Context context, ArticleInfo data, int position) {
        bindArticle(context, data, position);
    }

    @Override
    public void bind(Context context, ArticleInfo data, List<Object> payloads, int position) {
        bindPartialArticle(context, data, payloads, position);
    }

    /** Binds the whole row; the position is kept in the row's tag for the click handlers. */
    public void bindArticle(Context context, ArticleInfo item, int pos) {
        itemView.setTag(item);
        // The position goes under its own key so the plain tag stays the article that the header
        // handlers cast to ArticleInfo.
        itemView.setTag(R.id.tag_position, pos);
        if (headerView != null) {
            headerView.setMoreVisible(true);
            // The follow button is hidden on the signed-in user's own articles.
            headerView.setAttentionVisible(!item.isCurrentLoginUserEqualAuthor(UserInfoUtil.getUserId()));
            headerView.bindArticle(item);
        }
        if (contentView != null) {
            // compactMode is read at each bind, so setCompactMode must be called before the row is
            // bound for it to take effect.
            contentView.bindArticle(item, pos, getCompactMode());
        }
    }

    /** Rebinds one part of the row; "attention" refreshes the follow button. */
    public void bindPartialArticle(Context context, ArticleInfo article, List<Object> payloads, int pos) {
        // Only the first payload is checked, and any other payload changes nothing.
        if (headerView != null && "attention".equals(payloads.get(0))) {
            headerView.updateAttention(article);
        }
    }

    public boolean getCompactMode() {
        return compactMode;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    protected boolean isHotTopic() {
        return false;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setShowForwardInfo(boolean showForwardInfo) {
        this.showForwardInfo = showForwardInfo;
    }

    public void setShowCommentEntry(boolean showCommentEntry) {
        this.showCommentEntry = showCommentEntry;
    }

    public void setAuthorListener(DiscoverArticleListeners.AuthorListener authorListener) {
        this.authorListener = authorListener;
    }

    public void setManageListener(DiscoverArticleListeners.ArticleManageListener manageListener) {
        this.manageListener = manageListener;
    }
}
