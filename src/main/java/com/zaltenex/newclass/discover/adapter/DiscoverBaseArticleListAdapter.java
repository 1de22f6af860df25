/*
 * Turns a list of discover articles into rows, choosing one of eleven holder classes from each
 * article's kind and from whether it forwards another article. getItemViewType classifies an item
 * into a type constant. onCreateViewHolder builds the matching holder and copies the display flags
 * and four listeners into it. Binding then hands the article, and any payloads, to holders that
 * implement BindableHolder. Subclasses change what rows show by overriding isShowForwardInfo and
 * isShowCommentEntry, and because flags and listeners are copied only at creation, they must be
 * set before rows are first created.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.article.ArticleViewHolder;
import com.zaltenex.newclass.discover.article.CommentArticleHolder;
import com.zaltenex.newclass.discover.article.CommentArticleViewHolder;
import com.zaltenex.newclass.discover.article.DeleteArticleViewHolder;
import com.zaltenex.newclass.discover.article.DiscoverArticleListeners;
import com.zaltenex.newclass.discover.article.FaqArticleHolder;
import com.zaltenex.newclass.discover.article.FaqArticleViewHolder;
import com.zaltenex.newclass.discover.article.LongArticleHolder;
import com.zaltenex.newclass.discover.article.LongArticleViewHolder;
import com.zaltenex.newclass.discover.article.ShortArticleHolder;
import com.zaltenex.newclass.discover.article.ShortArticleViewHolder;
import com.zaltenex.newclass.discover.article.VideoArticleHolder;
import com.zaltenex.newclass.discover.article.VideoArticleViewHolder;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.viewholder.BindableHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

public class DiscoverBaseArticleListAdapter
        extends AbstractBaseRecycleViewAdapter<HomeDiscoverArticleItemBean> {

    /**
     * Negative types describe non-article rows. The onCreateViewHolder in this class only builds
     * holders for the article types at 0 and above.
     */
    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_PLACEHOLDER = -2;
    public static final int TYPE_FOOTER = -3;
    public static final int TYPE_LOAD_MORE = -4;
    public static final int TYPE_HEADER = -5;
    public static final int TYPE_DIVIDER = -6;

    public static final int TYPE_END = -7;
    /**
     * Types for an article shown on its own, chosen from the article's own kind.
     */
    public static final int TYPE_SHORT_ARTICLE = 0;
    public static final int TYPE_LONG_ARTICLE = 1;
    public static final int TYPE_VIDEO_ARTICLE = 2;
    public static final int TYPE_FAQ_ARTICLE = 3;
    public static final int TYPE_COMMENT_ARTICLE = 4;

    /**
     * Types for a forward, chosen from the root article's kind. Each equals its plain counterpart
     * plus 11: TYPE_LONG_ARTICLE is 1 and TYPE_FORWARD_LONG is 12.
     */
    public static final int TYPE_FORWARD_SHORT = 11;
    public static final int TYPE_FORWARD_LONG = 12;
    public static final int TYPE_FORWARD_VIDEO = 13;
    public static final int TYPE_FORWARD_FAQ = 14;
    public static final int TYPE_FORWARD_COMMENT = 15;

    /**
     * Used for an item that forwards an article whose root article object is null.
     */
    public static final int TYPE_FORWARD_DELETED = 19;

    /**
     * Read only by getArticles and hasArticles in this class. Rows themselves are fetched with
     * getItem.
     */
    protected List<HomeDiscoverArticleItemBean> articles;
    protected DiscoverArticleListeners.AuthorListener onArticleClickListener;
    protected DiscoverArticleListeners.ArticleManageListener onArticleLongClickListener;
    protected DiscoverArticleListeners.ArticleOperationListener onArticleLikeListener;
    protected DiscoverArticleListeners.ArticleMenuListener onArticleShareListener;
    protected boolean loadMoreEnabled = false;
    protected int position = 0;
    /**
     * Copied into each holder at creation, so changing it later does not affect holders that
     * already exist.
     */
    private boolean showDivider = true;

    public DiscoverBaseArticleListAdapter(Context context) {
        super(context);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public int getPosition() {
        return position;
    }

    public List<HomeDiscoverArticleItemBean> getArticles() {
        return articles;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * A null item counts as short. A positive root id marks a forward, which is classified by its
     * root article; otherwise the article's own kind decides. In each branch short or message is
     * tested first, then long, video, FAQ and comment, so the first matching flag wins. Example:
     * root id 42 with a video root gives TYPE_FORWARD_VIDEO (13), while root id 42 with a null
     * root gives TYPE_FORWARD_DELETED (19).
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        HomeDiscoverArticleItemBean article = getItem(position);
        if (article == null) return TYPE_SHORT_ARTICLE;
        if (article.getRootId() > 0) {
            ArticleInfo rootArticle = article.getRootParentArticle();
            if (rootArticle == null) return TYPE_FORWARD_DELETED;
            boolean isShort = rootArticle.isShortArticle() || rootArticle.isMessageArticle();
            if (isShort) {
                return TYPE_FORWARD_SHORT;
            } else if (rootArticle.isLongArticle()) {
                return TYPE_FORWARD_LONG;
            } else if (rootArticle.isVideoArticle()) {
                return TYPE_FORWARD_VIDEO;
            } else if (rootArticle.isFAQArticle()) {
                return TYPE_FORWARD_FAQ;
            } else if (rootArticle.isCommentArticle()) {
                return TYPE_FORWARD_COMMENT;
            }
        } else {
            boolean isShort = article.isShortArticle() || article.isMessageArticle();
            if (isShort) {
                return TYPE_SHORT_ARTICLE;
            } else if (article.isLongArticle()) {
                return TYPE_LONG_ARTICLE;
            } else if (article.isVideoArticle()) {
                return TYPE_VIDEO_ARTICLE;
            } else if (article.isFAQArticle()) {
                return TYPE_FAQ_ARTICLE;
            } else if (article.isCommentArticle()) {
                return TYPE_COMMENT_ARTICLE;
            }
        }

        // Fallback for either branch when none of the kind flags match.
        return TYPE_SHORT_ARTICLE;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    /**
     * With payloads present, the article and the whole payload list go to the holder's
     * payload-aware bind; with none, the full bind below runs. A null item, or a holder that is
     * not a BindableHolder, is skipped.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position,
                                 @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            HomeDiscoverArticleItemBean article = getItem(position);
            if (null == article) {
                return;
            }
            if (holder instanceof BindableHolder) {
                BindableHolder bindableHolder = (BindableHolder) holder;
                bindableHolder.bind(mContext, article, payloads, position);
            }
        }
    }

    /**
     * Full bind. A null item returns early, and holders that don't implement BindableHolder are
     * left untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position) {
        HomeDiscoverArticleItemBean article = getItem(position);
        if (null == article) {
            return;
        }

        if (holder instanceof BindableHolder) {
            BindableHolder bindableHolder = (BindableHolder) holder;
            bindableHolder.bind(mContext, article, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Forwarded rows use the *ViewHolder classes with forward layouts, and plain rows use the
        // *Holder classes. All of them are ArticleViewHolder, so the setup below applies to each
        // one. An unmatched type, such as a negative one, returns null.
        ArticleViewHolder vh = null;
        if (viewType == TYPE_SHORT_ARTICLE) {
            vh = new ShortArticleHolder(mContext,
                    inflateItemView(parent, R.layout.discover_item_article_layout_short));
        } else if (viewType == TYPE_LONG_ARTICLE) {
            vh = new LongArticleHolder(mContext,
                    inflateItemView(parent, R.layout.discover_item_article_layout_long));
        } else if (viewType == TYPE_VIDEO_ARTICLE) {
            vh = new VideoArticleHolder(mContext, LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.discover_item_article_layout_video, parent, false));
        } else if (viewType == TYPE_FAQ_ARTICLE) {
            vh = new FaqArticleHolder(mContext,
                    inflateItemView(parent, R.layout.discover_item_article_layout_faq));
        } else if (viewType == TYPE_COMMENT_ARTICLE) {
            vh = new CommentArticleHolder(mContext,
                    inflateItemView(parent, R.layout.discover_item_article_layout_comment));
        } else if (viewType == TYPE_FORWARD_SHORT) {
            vh = new ShortArticleViewHolder(mContext, LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.discover_item_forward_article_short, parent, false));
        } else if (viewType == TYPE_FORWARD_LONG) {
            vh = new LongArticleViewHolder(mContext, LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.discover_item_forward_article_long, parent, false));
        } else if (viewType == TYPE_FORWARD_VIDEO) {
            vh = new VideoArticleViewHolder(mContext, LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.discover_item_forward_article_video, parent, false));
        } else if (viewType == TYPE_FORWARD_COMMENT) {
            vh = new CommentArticleViewHolder(mContext, LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.discover_item_forward_article_comment, parent, false));
        } else if (viewType == TYPE_FORWARD_FAQ) {
            vh = new FaqArticleViewHolder(mContext, LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.discover_item_forward_article_faq, parent, false));
        } else if (viewType == TYPE_FORWARD_DELETED) {
            vh = new DeleteArticleViewHolder(mContext, LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.discover_item_forward_delete_layout, parent, false));
        }
        // Flags come from the overridable isShow* methods. The listeners are passed under setter
        // names that differ from the field names: onArticleClickListener becomes the author
        // listener, onArticleShareListener the action listener, onArticleLikeListener the click
        // listener and onArticleLongClickListener the manage listener.
        if (vh != null) {
            vh.setShowDivider(isShowDivider());
            vh.setShowForwardInfo(isShowForwardInfo());
            vh.setShowCommentEntry(isShowCommentEntry());
            vh.setAuthorListener(onArticleClickListener);
            vh.setActionListener(onArticleShareListener);
            vh.setClickListener(onArticleLikeListener);
            vh.setManageListener(onArticleLongClickListener);
        }
        return vh;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list are
     * visible through getArticles.
     */
    public void setArticles(List<HomeDiscoverArticleItemBean> articles) {
        this.articles = articles;
    }

    /**
     * False for a null list as well as for an empty one.
     */
    public boolean hasArticles() {
        return articles != null && articles.size() > 0;
    }

    public void setOnArticleClickListener(DiscoverArticleListeners.AuthorListener onArticleClickListener) {
        this.onArticleClickListener = onArticleClickListener;
    }

    public void setOnArticleLongClickListener(DiscoverArticleListeners.ArticleManageListener onArticleLongClickListener) {
        this.onArticleLongClickListener = onArticleLongClickListener;
    }

    public void setOnArticleLikeListener(DiscoverArticleListeners.ArticleOperationListener onArticleLikeListener) {
        this.onArticleLikeListener = onArticleLikeListener;
    }

    public void setOnArticleShareListener(DiscoverArticleListeners.ArticleMenuListener onArticleShareListener) {
        this.onArticleShareListener = onArticleShareListener;
    }

    /**
     * Inflates with the parent's context without attaching the view, leaving RecyclerView to add
     * it.
     */
    protected View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
    }

    /**
     * This class has no header rows, so item positions match adapter positions and offsetPosition
     * returns its input unchanged.
     */
    public int getHeaderCount() {
        return 0;
    }

    public int offsetPosition(int position) {
        return position;
    }

    /**
     * Read once per holder in onCreateViewHolder. Subclasses override these to change what every
     * newly created row shows.
     */
    public boolean isShowForwardInfo() {
        return false;
    }

    public boolean isShowCommentEntry() {
        return true;
    }
}
