/*
 * Binds one ArticleInfo into a list row made of a header view and a content view, and turns header
 * taps into calls on two listener objects. The constructor looks up the content view, then the
 * header view, then attaches listeners, and subclasses that override the lookups rely on that
 * order. onBind stores the article as the row's tag, and each click handler reads the article back
 * from that tag, so handlers act on the most recent bind. The three boolean flags are read only
 * during onBind, so changing one shows at the next bind.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.zaltenex.newclass.discover.widget.ArticleMoreMenuPopup;
import com.zaltenex.newclass.discover.widget.article.ArticleItemView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.adapter.BindableHolder;
import com.lorlanex.android.service.locator.ServiceLocator;

import java.util.List;

/**
 * 文章通用holder
 */
public class ArticleViewHolder2<K extends ViewGroup> extends BindableHolder<ArticleInfo> {
    /**
     * Receives author taps and follow toggles; when null, those taps do nothing.
     */
    protected DiscoverArticleListeners.AuthorListener authorListener;
    /**
     * Receives the choices from the more-menu popup; when null the popup still opens but picking
     * an entry does nothing.
     */
    protected DiscoverArticleListeners.ArticleManageListener actionListener;
    /**
     * Set in the constructor before headerView, so an overriding findHeaderView can already read
     * it.
     */
    protected ArticleItemView<K> contentView;
    protected DiscoverArticleHeaderView headerView;
    // 是否展示关注按钮
    private boolean followEnabled;
    // 是否显示更多操作按钮

    private boolean operationVisible;

    /**
     * Passed to contentView.bindData on each bind; changing it shows only after the row is bound
     * again.
     */
    private boolean compactMode;

    public ArticleViewHolder2(Context context, View itemView) {
        super(context, itemView);
        // Order matters: findHeaderView may read contentView (LongDetailArticleHolder takes its
        // header from it), and bindListeners calls methods on headerView, so a null from either
        // lookup stops construction here.
        contentView = createContentView();
        headerView = findHeaderView(context, itemView);
        bindListeners();
    }

    /**
     * 是否展示更多操作按钮
     */
    public void setOperationVisible(boolean visible) {
        operationVisible = visible;
    }

    public void setCompactMode(boolean isCompact) {
        compactMode = isCompact;
    }

    protected ArticleItemView<K> createContentView() {
        return itemView.findViewById(R.id.article_content_view);
    }

    protected void bindListeners() {
        // 头部事件处理
        headerView.setEventClickListener(new DiscoverArticleHeaderView.ArticleHeaderListener() {
            @Override
            public void onMoreClick(View v) {
                // The tag is null until the first onBind, so a tap before binding opens no menu.
                ArticleInfo info = (ArticleInfo) itemView.getTag();
                if (info == null) {
                    return;
                }
                // The popup callbacks capture this info, so a choice made after the row is rebound
                // still refers to the article the menu was opened for.
                ArticleMoreMenuPopup menuPopup = new ArticleMoreMenuPopup(info, v.getContext());
                menuPopup.setCallback(new ArticleMoreMenuPopup.ArticleMenuCallback() {
                    @Override
                    public void onDelete() {
                        if (actionListener != null) {
                            actionListener.onArticleDelete(info);
                        }
                    }

                    @Override
                    public void onEdit() {
                        if (actionListener != null) {
                            actionListener.onArticleCollect(info);
                        }
                    }

                    @Override
                    public void onReport() {
                        if (actionListener != null) {
                            actionListener.onArticleReport(info);
                        }
                    }
                });
                menuPopup.show(v);
            }

            @Override
            public void onAttentionClick(CheckBox cbAttention) {
                ArticleInfo articleInfo = (ArticleInfo) itemView.getTag();
                if (articleInfo == null) {
                    return;
                }
                ArticleAuthor articleAuthor = articleInfo.author;
                if (articleAuthor == null) {
                    return;
                }
                // The listener gets the checkbox together with its state after the tap; articles
                // without an author never reach this point.
                if (authorListener != null) {
                    authorListener.onAuthorFollowChanged(cbAttention, articleAuthor, cbAttention.isChecked());
                }
            }
        });

        headerView.setOnClickListener(v -> {
            ArticleInfo info = (ArticleInfo) itemView.getTag();
            if (info == null || info.author == null) {
                return;
            }
            // When the locator's provider reports isIntercepted(), the tap is dropped before
            // reaching authorListener.
            if (ServiceLocator.provider.isIntercepted()) {
                return;
            }
            if (authorListener != null) {
                authorListener.onAuthorClick(info.author);
            }
        });
    }

    public boolean getFollowEnabled() {
        return followEnabled;
    }

    /**
     * 获取更多操作是否展示
     */
    public boolean getOperationVisible() {
        return operationVisible;
    }

    public boolean getCompactMode() {
        return compactMode;
    }

    /**
     * 寻求DiscoverArticleHeaderView
     * 默认是寻找自身布局里的discover_header_view
     */
    protected DiscoverArticleHeaderView findHeaderView(Context context, View itemView) {
        return itemView.findViewById(R.id.discover_header_view);
    }

    @Override
    public void onBind(Context context, ArticleInfo data, int position) {
        // Header state is set before bindArticle, and the tag is written before the content binds,
        // so a click after this call reads the new article.
        bindHeaderState(data);
        headerView.bindArticle(data);
        itemView.setTag(data);
        // The position is kept under its own tag key, beside the article stored in the default
        // tag.
        itemView.setTag(R.id.tag_position, position);
        contentView.bindData(data, position, getCompactMode());
    }

    /**
     * Only the first payload is read, so the list must be non-empty and its first element a
     * String; "attention" refreshes just the follow state, and any other value leaves the row as
     * it is, with no full rebind.
     */
    @Override
    public void onBindPayloads(Context context, ArticleInfo data, List payloads, int position) {
        // 作者关注状态更新
        if ("attention".equals((String) payloads.get(0))) {
            headerView.updateAttention(data);
        }
    }

    public void setAuthorListener(DiscoverArticleListeners.AuthorListener authorListener) {
        this.authorListener = authorListener;
    }

    public void setActionListener(DiscoverArticleListeners.ArticleManageListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setFollowEnabled(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    /**
     * 绑定头部状态
     */
    protected void bindHeaderState(ArticleInfo info) {
        // Example: with followEnabled true and the logged-in id matching the author, the attention
        // button is hidden; with followEnabled false it is hidden for every article. The more
        // button simply follows operationVisible.
        boolean isLoginUserEqualAuthor = info.isCurrentLoginUserEqualAuthor(UserInfoUtil.getUserId());
        headerView.setAttentionVisible(getFollowEnabled() && !isLoginUserEqualAuthor);
        headerView.setMoreVisible(getOperationVisible());
    }
}
