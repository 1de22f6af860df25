/*
 * Feeds a RecyclerView for an article detail page from an ordered list of sections, each a Pair of
 * an integer type key and its row list: 1 is the article, 2 recommended goods, 3 comments and 4 a
 * one-row empty-comments placeholder. A row's section is found by summing section sizes in list
 * order. The SectionIndexer methods, getItemAt and both bind methods all share that mapping, and
 * the section key doubles as the view type. bindArticle, setComments, addComments and
 * clearComments fill the sections, and the add paths re-sort by key so the article stays first;
 * onCreateViewHolder relies on this when it reads item 0 to pick the article layout. Listeners for
 * the article holder are handed over at creation, so setFollowListener, setShareListener and
 * setContentListener must be called before the first layout.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.discover.entity.ArticleComment;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.discover.ArticleAuthorDetailActivity;
import com.zaltenex.newclass.discover.CommentDetailActivity;
import com.zaltenex.newclass.discover.article.ArticleViewHolder2;
import com.zaltenex.newclass.discover.article.DiscoverArticleListeners;
import com.zaltenex.newclass.discover.article.ForwardContentViewHolder;
import com.zaltenex.newclass.discover.article.holder.ArticleDetailHolder;
import com.zaltenex.newclass.discover.article.holder.CommentArticleHolder;
import com.zaltenex.newclass.discover.article.holder.CommentItemHolder;
import com.zaltenex.newclass.discover.article.holder.DeleteArticleHolder;
import com.zaltenex.newclass.discover.article.holder.FaqArticleHolder;
import com.zaltenex.newclass.discover.article.holder.LongArticleHolder;
import com.zaltenex.newclass.discover.article.holder.LongDetailArticleHolder;
import com.zaltenex.newclass.discover.article.holder.ShortArticleHolder;
import com.zaltenex.newclass.discover.article.holder.ShortDetailArticleHolder;
import com.zaltenex.newclass.discover.article.holder.ShortDetailTipHolder;
import com.zaltenex.newclass.discover.article.holder.VideoArticleHolder;
import com.zaltenex.newclass.discover.article.holder.VideoDetailArticleHolder;
import com.zaltenex.newclass.discover.util.CommentTextUtil;
import com.zaltenex.newclass.mall.goodslist.GoodsListAdapter;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.lorlanex.android.goodscardview.GoodsCardViewHolder;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.platform.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文章详情列表页适配器
 */

public class ArticleDetailAdapter extends GoodsListAdapter implements SectionIndexer {
    /**
     * When true, the last row of the comment section shows the all-shown tip view; set through
     * setShowMore.
     */
    private boolean showMore = false;
    /**
     * Kept sorted by key on every addSection or addSections call, giving the row order article,
     * goods, comments, empty placeholder; replaceSections keeps the caller's order instead.
     */
    private List<Pair<Integer, List>> sections = new ArrayList<>();
    /**
     * Orders sections by ascending key, so with keys 1 to 4 the subtraction cannot overflow; a
     * null pair compares as equal to anything.
     */
    private Comparator sectionOrder = new Comparator<Pair<Integer, List>>() {
        @Override
        public int compare(Pair<Integer, List> o1, Pair<Integer, List> o2) {
            if (o1 != null && o2 != null) {
                return o1.first - o2.first;
            }
            return 0;
        }
    };
    /**
     * Holds an author listener despite its name; it is passed to the article holder as its author
     * listener in onCreateViewHolder.
     */
    private DiscoverArticleListeners.AuthorListener commentClickListener;
    private DiscoverArticleListeners.ArticleManageListener shareClickListener;
    private DiscoverArticleListeners.ArticleOperationListener contentClickListener;
    /**
     * Copied from the bound article in bindArticle and passed on when a reply block opens
     * CommentDetailActivity.
     */
    private int sourceType = 0;

    private CommentActionListener actionListener;

    /**
     * Attached to each comment's like count view; it reads the comment from the view's plain tag
     * and the row position from the tag keyed by the view's own id, both set in onBindViewHolder.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArticleComment comment = (ArticleComment) v.getTag();
            int pos = (int) v.getTag(v.getId());
            if (actionListener != null) {
                actionListener.onLikeClick(comment, pos);
            }
        }
    };

    /**
     * Shared by a comment's content text and reply button, which both carry the comment as their
     * tag, so either one raises onReplyClick.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArticleComment comment = (ArticleComment) v.getTag();
            if (actionListener != null) {
                actionListener.onReplyClick(comment);
            }
        }
    };

    /**
     * Implemented by the host screen; within this adapter, comment rows call onReplyClick and
     * onLikeClick, and only while a listener is set.
     */
    public interface CommentActionListener {
        void onFollowClick();

        void onArticleLikeClick();

        void onReplyClick(ArticleComment comment);

        void onLikeClick(ArticleComment comment, int pos);
    }

    /**
     * Page name from bindArticle, sent along when a goods card opens the course detail screen.
     */
    private String sourcePage;

    public ArticleDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Total rows is the sum of all section sizes; for example an article, two goods and five
     * comments give 1 + 2 + 5 = 8.
     */
    @Override
    public int getItemCount() {
        int itemNum = 0;
        if (sections != null && sections.size() > 0) {
            for (Pair<Integer, List> section : sections) {
                itemNum += getSectionSize(section);
            }
        }
        return itemNum;
    }

    @Override
    public int getItemViewType(int position) {
        // The section key is the view type, so every row in a section gets the same holder kind.
        int sectionPos = getSectionForPosition(position);
        Pair pair = sections.get(sectionPos);
        if (pair != null && pair.first != null) {
            return (int) pair.first;
        }
        return super.getItemViewType(position);
    }

    /**
     * Returns the adapter position of a section's first row. The index is clamped into range and
     * the sizes of the earlier sections are summed; with sizes [1, 2, 5], section 2 starts at 1 +
     * 2 = 3.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        if (sectionIndex > sections.size() - 1) {
            sectionIndex = sections.size() - 1;
        }
        if (sectionIndex == 0) {
            return 0;
        }
        int itemIndex = 0;
        for (int section = 0; section < sectionIndex; section++) {
            itemIndex += getSectionSize(sections.get(section));
        }
        return itemIndex;
    }

    /**
     * Walks the sections with a running start offset and returns the one whose range holds the
     * position. With sizes [1, 2, 5], position 4 skips [0,1) and [1,3) and lands in [3,8), giving
     * section 2. A position past the end also yields 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position == 0) {
            return 0;
        }
        int pointPosition = 0;
        for (int section = 0; section < sections.size(); section++) {
            if (position >= pointPosition && position < pointPosition + getSectionSize(sections.get(section))) {
                return section;
            } else {
                pointPosition += getSectionSize(sections.get(section));
            }
        }
        return 0;
    }

    public List<Pair<Integer, List>> getSectionList() {
        return sections;
    }

    public boolean isShowMore() {
        return showMore;
    }

    /**
     * Only the first payload is examined: a follow-state payload re-renders the author attention
     * on the article holder, and a like payload refreshes a comment's count and icon. Any other
     * payload goes to the goods card as a partial update, and an empty list does a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (payloads.get(0).equals("refresh_follow_state")) {
            if (holder instanceof ArticleDetailHolder) {
                ArticleInfo articleInfo = (ArticleInfo) getItemAt(position);
                ((ArticleDetailHolder) holder).refreshAttention(articleInfo);
            }
        } else if (payloads.get(0).equals("refresh_comment_like")) {
            if (holder instanceof CommentViewHolder) {
                ((CommentViewHolder) holder).setLikeCount(((ArticleComment) getItemAt(position)).likeNumber);
                ((CommentViewHolder) holder).setLiked(((ArticleComment) getItemAt(position)).isLiked());
            }
        } else {
            if (holder instanceof GoodsViewHolder) {

                GoodsGroupListBean bean = (GoodsGroupListBean) getItemAt(position);
                ((GoodsViewHolder) holder).goodsCardView.onPartialUpdate(bean, payloads);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Index into sections of the row's group; it is needed for the group's first position and
        // for the goods header text.
        int section = getSectionForPosition(position);
        if (holder instanceof ArticleDetailHolder) {
            ArticleDetailHolder articleHolder = (ArticleDetailHolder) holder;
            ArticleInfo articleInfo = (ArticleInfo) getItemAt(position);
            articleHolder.bind(mContext, articleInfo, position);
        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            ArticleComment comment = (ArticleComment) getItemAt(position);
            // The first row of the comment section shows the comments header tip, and the last one
            // may show the all-shown tip. With an article, two goods and four comments, the start
            // is 3, and the last is 3 + 4 - 1 = 6.
            int sectionPosition = getPositionForSection(section);
            boolean isTootComment = sectionPosition == position;
            boolean isLastComment = position == sectionPosition + getSectionSize(findSection(3)) - 1;
            if (isTootComment) {
                commentViewHolder.commentTipsView.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.commentTipsView.setVisibility(View.GONE);
            }
            if (showMore && isLastComment) {
                commentViewHolder.allShowTipsView.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.allShowTipsView.setVisibility(View.GONE);
            }
            commentViewHolder.contentView.setText(comment.content);
            commentViewHolder.userNameView.setText(comment.userName);
            commentViewHolder.timeView.setText(com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView.publishTime(comment.createDate));
            // Falls back to the default avatar when the image cannot be loaded.
            Glide.with(mContext).load(comment.avatar).error(R.mipmap.default_ic_avatar).into(commentViewHolder.avatarView);
            //回复
            if (comment.secondCommentList == null || comment.secondCommentList.size() == 0) {
                commentViewHolder.triangleView.setVisibility(View.GONE);
                commentViewHolder.secondCommentContainer.setVisibility(View.GONE);
            } else {
                commentViewHolder.triangleView.setVisibility(View.VISIBLE);
                commentViewHolder.secondCommentContainer.setVisibility(View.VISIBLE);
                // The container keeps the parent comment so its click handler can open the comment
                // detail screen for that id.
                commentViewHolder.secondCommentContainer.setTag(comment);
                //设置二级回复内容
                if (comment.secondCommentCount > 3) {
                    commentViewHolder.seeMoreView.setVisibility(View.VISIBLE);
                    commentViewHolder.seeMoreView.setText("查看全部" + comment.secondCommentCount + "条回复");
                } else {
                    commentViewHolder.seeMoreView.setVisibility(View.GONE);
                }
                // Every slot is set visible or gone on each bind, so a recycled holder never keeps
                // reply text from a previous comment.
                for (int i = 0; i < 3; i++) {
                    if (comment.secondCommentList.size() > i) {
                        ArticleComment articleComment = comment.secondCommentList.get(i);
                        // Reply text is styled by CommentTextUtil using the primary color read
                        // once in the holder's constructor.
                        commentViewHolder.secondCommentViews[i].setText(CommentTextUtil.buildCommentSpannable(articleComment, commentViewHolder.primaryColor));
                        commentViewHolder.secondCommentViews[i].setVisibility(View.VISIBLE);
                    } else {
                        commentViewHolder.secondCommentViews[i].setVisibility(View.GONE);
                    }
                }
            }
            // These tags are what the click listeners read. itemView feeds the author click,
            // contentView and replyView the reply click, and likeCountView, with its id-keyed
            // position tag, the like click.
            commentViewHolder.itemView.setTag(comment);
            commentViewHolder.contentView.setTag(comment);
            commentViewHolder.replyView.setTag(comment);
            commentViewHolder.likeCountView.setTag(comment);
            // Stores the position at bind time; after a comment is inserted above it, this value
            // only updates when the row is rebound.
            commentViewHolder.likeCountView.setTag(commentViewHolder.likeCountView.getId(), position);
            commentViewHolder.setLikeCount(comment.likeNumber);
            commentViewHolder.setLiked(comment.isLiked());
            // Visibility is set in both branches so a recycled row does not keep the icon of a
            // previous comment.
            if (comment.isV()) {
                commentViewHolder.vipIconView.setVisibility(View.VISIBLE);
            }else {
                commentViewHolder.vipIconView.setVisibility(View.GONE);
            }
        } else if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            GoodsGroupListBean goods = (GoodsGroupListBean) getItemAt(position);
            int sectionPosition = getPositionForSection(section);
            // Only the first goods row shows a section title, taken from getSections for this
            // section index.
            if (sectionPosition == position) {
                goodsViewHolder.sectionTitle.setVisibility(View.VISIBLE);
                goodsViewHolder.sectionTitle.setText(getSections()[section]);
            } else {
                goodsViewHolder.sectionTitle.setVisibility(View.GONE);
                goodsViewHolder.moreButton.setVisibility(View.GONE);
            }
            // The divider marks the last goods row: the section start plus the goods count minus
            // one.
            boolean isLast = position == sectionPosition + getSectionSize(findSection(2)) - 1;
            if (isLast) {
                goodsViewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                goodsViewHolder.divider.setVisibility(View.GONE);
            }
            goodsViewHolder.goodsCardView.bind(goods);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The article layout is chosen from item 0, which is the article because the type 1
        // section sorts first. A positive root id marks a forwarded post: its layout follows the
        // root parent's kind, and a missing parent gets the deleted-article layout. Otherwise the
        // article's own kind decides.
        if (viewType == 1) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            );
            ArticleInfo articleInfo = (ArticleInfo) getItemAt(0);
            if (articleInfo.getRootId() > 0) {
                ArticleInfo parentArticleInfo = articleInfo.getRootParentArticle();
                if (parentArticleInfo == null) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_forward_article_detail_delete, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new DeleteArticleHolder(mContext, popupItem);
                } else if (parentArticleInfo.isLongArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_forward_article_detail_long, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new LongArticleHolder(mContext, popupItem);
                } else if (parentArticleInfo.isVideoArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_forward_article_detail_video, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new VideoArticleHolder(mContext, popupItem);
                } else if (parentArticleInfo.isShortArticle() || parentArticleInfo.isMessageArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_forward_article_detail_short, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new ShortArticleHolder(mContext, popupItem);
                } else if (parentArticleInfo.isFAQArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_forward_article_detail_faq, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new FaqArticleHolder(mContext, popupItem);
                } else if (parentArticleInfo.isCommentArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_forward_article_detail_comment, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new CommentItemHolder(mContext, popupItem);
                }
            } else {
                if (articleInfo.isLongArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_layout_article_detail_long, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new LongDetailArticleHolder(mContext, popupItem);
                } else if (articleInfo.isVideoArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_layout_article_detail_video, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new VideoDetailArticleHolder(mContext, popupItem);
                } else if (articleInfo.isShortArticle() || articleInfo.isMessageArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_layout_article_detail_short, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new ShortDetailArticleHolder(mContext, popupItem);
                } else if (articleInfo.isFAQArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_layout_article_detail_faq, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new ShortDetailTipHolder(mContext, popupItem);
                } else if (articleInfo.isCommentArticle()) {
                    View popupItem = LayoutInflater.from(mContext).inflate(R.layout.discover_item_layout_article_detail_comment, parent, false);
                    popupItem.setLayoutParams(params);
                    holder = new CommentArticleHolder(mContext, popupItem);
                }
            }
            //设置监听
            if (holder != null) {
                // The cast needs each article holder chosen above to be an ArticleViewHolder2. The
                // detail page uses full mode with follow enabled and operations hidden.
                ArticleViewHolder2 articleViewHolder = (ArticleViewHolder2) holder;
                articleViewHolder.setCompactMode(false);
                articleViewHolder.setFollowEnabled(true);
                articleViewHolder.setOperationVisible(false);
                articleViewHolder.setAuthorListener(commentClickListener);
                articleViewHolder.setActionListener(shareClickListener);

                // Only forward holders take a content click listener, for taps on the forwarded
                // post.
                if (articleViewHolder instanceof ForwardContentViewHolder) {
                    ((ForwardContentViewHolder) articleViewHolder).setClickListener(contentClickListener);
                }
            }
        } else if (viewType == 3) {
            // Inflated without a parent, so the layout params are set here to fill the width and
            // wrap the height.
            View item = LayoutInflater.from(mContext).inflate(R.layout.discover_item_layout_article_comment, null);
            item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new CommentViewHolder(item);
        } else if (viewType == 2) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.discover_article_item_goods, null);
            item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new GoodsViewHolder(item);
        } else if (viewType == 4) {
            // The placeholder row shows the empty-comment icon and a prompt inviting the first
            // comment.
            holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_item_layout_empty_comment, parent, false),
                    R.mipmap.discover_ic_empty_comment, "还没有人评论，快来抢沙发");
        }
        return holder;
    }


    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * Appends and re-sorts; the sort is stable, so sections sharing a key keep their arrival
     * order.
     */
    public void addSections(List<Pair<Integer, List>> sections) {
        this.sections.addAll(sections);
        Collections.sort(this.sections, sectionOrder);
    }

    /**
     * An existing comment list is cleared and refilled in place; otherwise the given list itself
     * becomes the section. The empty placeholder is then dropped, even when the new list is empty.
     */
    public void setComments(List<ArticleComment> comments) {
        Pair<Integer, List> commentPair = findSection(3);
        if (commentPair == null) {
            addSection(new Pair<>(3, comments));
        } else {
            commentPair.second.clear();
            commentPair.second.addAll(comments);
        }
        removeSection(4);
    }

    /**
     * Replaces everything without sorting, so the caller must pass sections in display order.
     */
    public void replaceSections(List<Pair<Integer, List>> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
    }

    /**
     * Abbreviates with integer division: 9999 stays "9999", 25000 becomes "2w" and 12,345,678
     * becomes "1kw".
     */
    public String formatCount(int count) {
        String likeCount;
        if (count < 10000) {
            likeCount = count + "";
        } else if (count < 10000000) {
            likeCount = count / 10000 + "w";
        } else {
            likeCount = count / 10000000 + "kw";
        }
        return likeCount;
    }

    /**
     * Linear search that returns the first section with the given key, or null.
     */
    public Pair<Integer, List> findSection(int type) {
        for (Pair<Integer, List> section : sections) {
            if (section.first == type) {
                return section;
            }
        }
        return null;
    }

    /**
     * Empties the comment section, leaving the empty-view row in its place.
     */
    public void clearComments() {
        removeSection(3);
        // Adds the one-row placeholder now that no comment section exists.
        ensureEmptySection();
    }

    public void clearSections() {
        sections.clear();
    }

    @Override
    public String[] getSections() {
        // Headers line up with section indexes: type 1 gets an empty string, and comments and
        // goods get their titles. Type 4 has no case, so its entry stays null.
        String[] sectionHeaders = new String[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            switch (sections.get(i).first) {
                case 1:
                    sectionHeaders[i] = "";
                    break;
                case 3:
                    sectionHeaders[i] = "精彩评论";
                    break;
                case 2:
                    sectionHeaders[i] = "课程推荐";
                    break;
            }
        }
        return sectionHeaders;
    }

    /**
     * The comment rows start after the article and goods sections, since those are the only keys
     * below 3; for example 1 + 2 = 3. Returns -1 when there is no comment section.
     */
    public int getCommentStartPosition() {
        if (findSection(3) == null) {
            return -1;
        }
        int commentStartPos = 0;
        // 评论分组之前是文章(1)和课程(2)分组
        for (int i = 1; i < 3; i++) {
            commentStartPos += getSectionSize(findSection(i));
        }
        return commentStartPos;
    }

    @Override
    public void setItemClickListener(View.OnClickListener listener) {
        super.setItemClickListener(listener);
    }

    /**
     * Removes sections with the given key by index while scanning the list.
     */
    public void removeSection(int type) {
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).first == type) {
                sections.remove(i);
            }
        }
    }

    /**
     * 计算分组的条目数，分组为空时为0
     *
     * @return 列表总体部分长度
     */
    private int getSectionSize(Pair<Integer, List> section) {
        if (section == null) {
            return 0;
        }
        return section.second.size();
    }

    public void addSection(Pair<Integer, List> section) {
        sections.add(section);
        Collections.sort(sections, sectionOrder);
    }

    /**
     * Uses the same running-offset walk as getSectionForPosition and returns the row at the offset
     * inside the matching section. A position past the end gives null.
     */
    public Object getItemAt(int position) {
        int getPos = 0;
        for (int section = 0; section < sections.size(); section++) {
            if (position >= getPos && position < getPos + getSectionSize(sections.get(section))) {
                Object data = sections.get(section).second;
                if (data instanceof List) {
                    return ((List) data).get(position - getPos);
                } else {
                    return data;
                }
            } else {
                getPos += getSectionSize(sections.get(section));
            }
        }
        return null;
    }

    /**
     * Adds the placeholder only when there are no comments and no placeholder yet. Its list holds
     * one dummy element so the section counts as exactly one row.
     */
    public void ensureEmptySection() {
        Pair<Integer, List> empty = findSection(3);
        if (empty != null) return;
        empty = findSection(4);
        if (empty == null) {
            List alive = new ArrayList(1);
            alive.add(1);
            addSection(new Pair<>(4, alive));
        }
    }

    /**
     * Keeps the article section at exactly one item, replacing it on rebind. Goods are replaced
     * only when the article carries goods, so a null or empty goods list leaves an existing goods
     * section untouched.
     */
    public void bindArticle(ArticleInfo articleInfo, String contentSource) {
        sourcePage = contentSource;
        sourceType = articleInfo.sourceType;
        Pair<Integer, List> articleSection = findSection(1);
        if (articleSection == null) {
            List data = new ArrayList(1);
            data.add(articleInfo);
            addSection(new Pair<Integer, List>(1, data));
        } else {
            articleSection.second.clear();
            articleSection.second.add(articleInfo);
        }
        if (articleInfo.goodsList != null && articleInfo.goodsList.size() > 0) {
            Pair<Integer, List> goodsSection = findSection(2);
            if (goodsSection == null) {
                List data = new ArrayList(1);
                data.addAll(articleInfo.goodsList);
                addSection(new Pair<Integer, List>(2, data));
            } else {
                goodsSection.second.clear();
                goodsSection.second.addAll(articleInfo.goodsList);
            }
        }
    }

    /**
     * Wraps one comment so it goes through the same insert path as a batch.
     */
    public void addComment(ArticleComment comment, int index) {
        List<ArticleComment> comments = new ArrayList<>(1);
        comments.add(comment);
        addCommentsAt(comments, index);
    }

    /**
     * The index counts within the comment list, not adapter positions. When no comment section
     * exists, the given list becomes the section and the index is not used. Either way the
     * placeholder is removed.
     */
    public void addCommentsAt(List<ArticleComment> comments, int index) {
        Pair<Integer, List> commentSection = findSection(3);
        if (commentSection == null) {
            commentSection = new Pair<>(3, comments);
            Collections.sort(sections, sectionOrder);
            addSection(commentSection);
        } else {
            commentSection.second.addAll(index, comments);
        }
        removeSection(4);
    }

    /**
     * Like addCommentsAt, but appends to the end of the comment list.
     */
    public void addComments(List<ArticleComment> comments) {
        Pair<Integer, List> commentSection = findSection(3);
        if (commentSection == null) {
            commentSection = new Pair<>(3, comments);
            Collections.sort(sections, sectionOrder);
            addSection(commentSection);
        } else {
            commentSection.second.addAll(comments);
        }
        removeSection(4);
    }

    /**
     * Linear scan of the comment section matching on id; returns null when there is no match or no
     * comments.
     */
    public ArticleComment findCommentById(long commentId) {
        Pair<Integer, List> commentSection = findSection(3);
        if (commentSection != null && commentSection.second != null) {
            for (ArticleComment comment: (List<ArticleComment>) commentSection.second) {
                if (comment.id == commentId) {
                    return comment;
                }
            }
        }
        return null;
    }

    /**
     * Matches on id and converts the list index into an adapter position by adding the article and
     * goods section sizes. With one article, two goods and a match at i = 4, that gives 7. Returns
     * 0 when nothing matches.
     */
    public int indexOfComment(ArticleComment comment) {
        Pair<Integer, List> commentSection = findSection(3);
        if (commentSection != null && commentSection.second != null) {
            for (int i = 0; i < commentSection.second.size(); i++) {
                ArticleComment articleComment = (ArticleComment) commentSection.second.get(i);
                if (articleComment.id == comment.id) {
                    int postion = getSectionSize(findSection(1))
                            + getSectionSize(findSection(2))
                            + i;
                    return postion;
                }
            }
        }
        return 0;
    }

    /**
     * Read only in onCreateViewHolder, so a holder created before this call keeps the earlier
     * value.
     */
    public void setFollowListener(DiscoverArticleListeners.AuthorListener listener) {
        this.commentClickListener = listener;
    }

    public void setShareListener(DiscoverArticleListeners.ArticleManageListener listener) {
        this.shareClickListener = listener;
    }

    public void setContentListener(DiscoverArticleListeners.ArticleOperationListener listener) {
        this.contentClickListener = listener;
    }

    /**
     * Read at click time, so it can be changed while rows are on screen.
     */
    public void setActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Goods row: a card plus a section title and divider toggled in onBindViewHolder, and a more
     * button that starts hidden.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        GoodsCardView goodsCardView;
        TextView sectionTitle;
        TextView moreButton;
        View divider;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.tv_section_title);
            moreButton = itemView.findViewById(R.id.tv_more);
            moreButton.setVisibility(View.GONE);
            divider = itemView.findViewById(R.id.divider);
            goodsCardView = itemView.findViewById(R.id.goods_card_view);
            // A card tap opens the course detail for that goods id, tagged with the page name
            // stored by bindArticle.
            goodsCardView.setOnGoodsCardViewListener(new GoodsCardViewHolder.OnGoodsCardClickListener() {
                @Override
                public void onGoodsCardViewClicked(View view, GoodsGroupListBean bean) {
                    RouterNavigator.openGoodsCourseDetail(view.getContext(), bean.id, sourcePage, "内容课程推荐");
                }
            });
        }
    }

    /**
     * Comment row. The like, reply and author clicks read their comment from view tags set at bind
     * time, and the reply block opens the comment detail screen.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView commentTipsView;
        View allShowTipsView;
        CircleImageView avatarView;
        TextView userNameView;
        TextView timeView;
        TextView contentView;
        TextView likeCountView;
        View triangleView;
        View secondCommentContainer;
        /**
         * Three slots for the inline replies, filled in order up to the first three replies.
         */
        TextView[] secondCommentViews = new TextView[3];
        TextView seeMoreView;
        TextView replyView;
        int primaryColor;
        ImageView vipIconView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            commentTipsView = itemView.findViewById(R.id.view_comment_tips);
            allShowTipsView = itemView.findViewById(R.id.view_all_show_tips);
            avatarView = itemView.findViewById(R.id.image_avator);
            userNameView = itemView.findViewById(R.id.text_comment_user);
            timeView = itemView.findViewById(R.id.text_time);
            contentView = itemView.findViewById(R.id.text_comment_content);
            vipIconView = itemView.findViewById(R.id.icon_v);
            likeCountView = itemView.findViewById(R.id.text_comment_like_count);
            triangleView = itemView.findViewById(R.id.view_triangle);
            secondCommentContainer = itemView.findViewById(R.id.view_second_comment);
            secondCommentViews[0] = itemView.findViewById(R.id.text_second_comment_1);
            secondCommentViews[1] = itemView.findViewById(R.id.text_second_comment_2);
            secondCommentViews[2] = itemView.findViewById(R.id.text_second_comment_3);
            seeMoreView = itemView.findViewById(R.id.text_see_more_comment);
            likeCountView.setOnClickListener(itemClickListener);
            contentView.setOnClickListener(replyClickListener);
            // authorClickListener is a field initializer, so it is already assigned when this
            // constructor body runs.
            avatarView.setOnClickListener(authorClickListener);
            userNameView.setOnClickListener(authorClickListener);
            replyView = itemView.findViewById(R.id.text_replay);
            replyView.setOnClickListener(replyClickListener);
            primaryColor = mContext.getResources().getColor(R.color.primary_color);

            // Opens the detail screen of the parent comment stored as this container's tag,
            // together with the bound article's source type.
            secondCommentContainer.setOnClickListener(v -> {
                ArticleComment comment = (ArticleComment) v.getTag();
                if (comment != null) {
                    CommentDetailActivity.start(mContext, comment.id, false, sourceType);
                }
            });
        }

        /**
         * Reads the comment from itemView's tag and opens its author's page, except for a comment
         * flagged as the FAQ first comment.
         */
        private View.OnClickListener authorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemView.getTag() != null && itemView.getTag() instanceof ArticleComment) {
                    ArticleComment comment = (ArticleComment) itemView.getTag();
                    if (comment != null && !comment.isFAQFirstComment) {
                        ArticleAuthorDetailActivity.launch(mContext, comment.uid);
                    }
                }
            }
        };

        /**
         * A count of zero or less leaves the text blank; larger counts go through formatCount.
         */
        private void setLikeCount(int count) {
            if (count > 0) {
                likeCountView.setText(formatCount(count));
            } else {
                likeCountView.setText("");
            }
        }

        /**
         * Marks the like state only by swapping the left compound drawable; the text is set
         * separately by setLikeCount.
         */
        public void setLiked(boolean liked) {
            if (liked) {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_common_item_bottom_parise_ic, 0, 0, 0);
            } else {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_common_item_bottom_not_parise_ic, 0, 0, 0);
            }
        }
    }

    /**
     * Placeholder row: the status view is set once at creation to show the given icon and message
     * over a transparent background.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        LoadingDataStatusView emptyStatusView;

        public EmptyViewHolder(@NonNull View itemView, @DrawableRes int resId, String msgText) {
            super(itemView);
            emptyStatusView = itemView.findViewById(R.id.empty);
            emptyStatusView.showEmptyView(resId, msgText, R.color.transparent);
        }
    }
}
