/*
 * Backs a comment detail list of mixed ListItem rows: an article header, a comment count row,
 * comment rows and a "no more" footer. Each item's type() is both its view type and the layout
 * resource inflated for it, and onCreateViewHolder picks the holder class from that value. New
 * comments go either right after the count row (insertComment) or at the end ahead of the footer
 * (appendComment). updateCommentCount changes the number held in the count row's model, and a
 * "praise" payload refreshes only a comment row's like count and like state.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.article.CommentArticleHeaderHolder;
import com.zaltenex.newclass.discover.article.CommentCountHolder;
import com.zaltenex.newclass.discover.article.CommentDetailHolder;
import com.zaltenex.newclass.discover.article.CommentNoMoreHolder;
import com.zaltenex.newclass.discover.model.CommentCountModel;
import com.zaltenex.newclass.discover.model.CommentDetailModel;
import com.zaltenex.newclass.discover.model.CommentNoMoreModel;
import com.zaltenex.newclass.discover.viewtype.CommentViewTypes;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

public class CommentDetailAdapter
        extends AbstractBaseRecycleViewAdapter<ListItem> {

    /**
     * Handed to each CommentDetailHolder when it is created, so it must be set before rows are
     * built. Holders created earlier keep the listener they were given.
     */
    CommentDetailHolder.OnCommentActionListener praiseListener;

    public CommentDetailAdapter(Context context) {
        super(context);
    }

    public void setPraiseListener(CommentDetailHolder.OnCommentActionListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * Places the comment directly below the count row, so it becomes the first comment. Example:
     * with [header, count, c1] the count is at index 1 and the new item goes to index 2. Any
     * exception from addData is caught and its stack trace printed instead of propagating.
     */
    public void insertComment(ListItem detailModel) {
        if (mDatas == null) {
            return;
        }
        try {
            int commentCountIndex = findCommentCountIndex();
            addData(commentCountIndex + 1, detailModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds inc, which may be negative, to the count row's commentCount: 7 with inc -1 gives 6.
     * Only the model field changes here, and redrawing the row is left to the caller.
     */
    public void updateCommentCount(int inc) {
        if (mDatas != null && mDatas.size() > 0) {
            int commentCountIndex = findCommentCountIndex();
            // A count row at index 0 and a result equal to the size (no count row found) both skip
            // the update.
            boolean checkIndex = commentCountIndex > 0;
            checkIndex &= commentCountIndex < mDatas.size();
            if (checkIndex) {
                ListItem item = mDatas.get(commentCountIndex);
                if (item instanceof CommentCountModel) {
                    CommentCountModel model = (CommentCountModel) item;
                    model.commentCount += inc;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseRecycleViewHolder baseRecycleViewHolder = (BaseRecycleViewHolder) holder;
        baseRecycleViewHolder.bind(mContext, getItem(position));
        baseRecycleViewHolder.setPosition(position);
    }

    /**
     * Only the first payload is read, and it is cast to String. A "praise" payload on a comment
     * row rebinds just the like count and like state from the comment bean. Other payloads do
     * nothing, and a missing item or bean returns early.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String payload = (String) payloads.get(0);
            if (holder instanceof CommentDetailHolder) {
                if ("praise".equals(payload)) {
                    CommentDetailHolder commentDetailHolder = (CommentDetailHolder) holder;
                    CommentDetailModel item = (CommentDetailModel) getItem(position);
                    if (item == null || item.mCommentBean == null) {
                        return;
                    }

                    commentDetailHolder.setLikeCount(item.mCommentBean.getPointsNum());
                    commentDetailHolder.setLikeState(item.mCommentBean.isLikeComment());
                }
            }
        }
    }

    // Index of the comment count item, or the list size when there is none.
    private int findCommentCountIndex() {
        // Starts at 0, which is also the result for a null or empty list. When there are several
        // count rows, the first one wins.
        int index = 0;
        if (mDatas != null && mDatas.size() > 0) {
            for (index = 0; index < mDatas.size(); index++) {
                if (mDatas.get(index) instanceof CommentCountModel) {
                    break;
                }
            }
        }
        return index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is passed straight to inflate as the layout resource. An unmatched type
        // leaves holder null.
        if (viewType == CommentViewTypes.DETAIL_LAYOUT) {
            holder = new CommentDetailHolder(LayoutInflater.from(mContext)
                    .inflate(viewType, parent, false),
                    praiseListener);
        } else if (viewType == CommentViewTypes.COUNT_LAYOUT) {
            holder = new CommentCountHolder(LayoutInflater.from(mContext)
                    .inflate(viewType, parent, false));
        } else if (viewType == CommentViewTypes.ARTICLE_HEADER_LAYOUT) {
            holder = new CommentArticleHeaderHolder(LayoutInflater.from(mContext)
                    .inflate(viewType, parent, false));
        } else if (viewType == CommentViewTypes.NO_MORE_LAYOUT) {
            holder = new CommentNoMoreHolder(LayoutInflater.from(mContext)
                    .inflate(viewType, parent, false));
        }

        return holder;
    }

    public void appendComment(ListItem inserted) {
        if (mDatas != null) {
            ListItem lastItem = mDatas.isEmpty() ? null : mDatas.get(mDatas.size() - 1);
            // keep the "no more" footer at the end of the list
            if (lastItem instanceof CommentNoMoreModel) {
                // Inserting at size - 1 puts the new item just before the footer: [c1, c2, noMore]
                // becomes [c1, c2, new, noMore].
                mDatas.add(mDatas.size() - 1, inserted);
            } else {
                addData(inserted);
            }
        }
    }
}
