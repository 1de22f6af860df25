/*
 * Feeds ArticleInfo items to a RecyclerView whose rows are MallVideoItemBinding views; each row's
 * controller gets the article and the action listener. When more than one article is held, the
 * adapter reports Integer.MAX_VALUE rows, and getItem folds each position back onto the list by
 * modulo, so scrolling wraps round the same articles without end. Partial rebinds read the first
 * string payload and refresh only a row's video data, like count, follow state or comment count.
 */
package com.lorlanex.android.mall.video.home.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.mall.video.binding.MallVideoItemBinding;
import com.lorlanex.android.mall.video.home.article.callback.ArticleActionListener;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends AbstractBaseRecycleViewAdapter<ArticleInfo> {

    /**
     * Stays null when the list constructor is used, and is handed unchanged to each controller on
     * a full bind.
     */
    private ArticleActionListener listener = null;

    public ArticleAdapter(Context context, ArrayList<ArticleInfo> datas) {
        super(context, datas);
    }

    public ArticleAdapter(Context context, ArticleActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With 0 or 1 item the real count is returned, so a single article does not repeat. With 2
        // or more the row count becomes Integer.MAX_VALUE.
        int count = super.getItemCount();
        // 多于一条数据时循环展示
        if (count > 1) {
            return Integer.MAX_VALUE;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            ArticleInfo data = getItem(position);
            ((ArticleViewHolder) holder).binding.controller.setVideoData(data);
            ((ArticleViewHolder) holder).binding.controller.setListener(listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself. The parent is
        // still passed so that layout params are built from it.
        MallVideoItemBinding binding = MallVideoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ArticleViewHolder(binding);
    }

    @Nullable
    @Override
    public ArticleInfo getItem(int position) {
        final List<ArticleInfo> datas = getDatas();
        int pos = position;
        if(datas != null && datas.size() > 1) {
            // Maps an unbounded position back into the list. For example, with 3 articles,
            // position 7 gives 7 % 3 = 1, the second article. With one item the position is used
            // unchanged.
            pos = position % datas.size();
        }
        return super.getItem(pos);
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        public MallVideoItemBinding binding;

        public ArticleViewHolder(MallVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read. An empty list means a full bind, and a payload matching
        // none of the four strings leaves the row as it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0).equals("refresh_video_content")) {
                if (holder instanceof ArticleViewHolder) {
                    ArticleInfo data = getItem(position);
                    ((ArticleViewHolder) holder).binding.controller.setVideoData(data);
                }
            } else if (payloads.get(0).equals("refresh_like")) {
                if (holder instanceof ArticleViewHolder) {
                    ArticleInfo data = getItem(position);
                    ((ArticleViewHolder) holder).binding.controller.bindLikeCount(data);
                }
            } else if (payloads.get(0).equals("refresh_follow_state")) {
                if (holder instanceof ArticleViewHolder) {
                    ArticleInfo data = getItem(position);
                    ((ArticleViewHolder) holder).binding.controller.bindFollowState(data);
                }
            } else if (payloads.get(0).equals("refresh_reply_count")) {
                if (holder instanceof ArticleViewHolder) {
                    ArticleInfo data = getItem(position);
                    ((ArticleViewHolder) holder).binding.controller.bindCommentCount(data);
                }
            }
        }
    }
}
