/*
 * Extends the base article list adapter with an author mode: when the base list has no rows and
 * authors are loaded, it shows a follow-all header at position 0 followed by one row per author.
 * getItemCount, getItemViewType and getHeaderCount all key on that mode, using view types -6 and
 * -7 for its rows. Follow state lives on the ArticleAuthor objects in authors and is changed
 * through updateAttendState or markAllAttended, neither of which notifies the adapter. Header
 * clicks go out through FollowIdsListener and author-row follow clicks through the base
 * onArticleClickListener.
 */
package com.zaltenex.newclass.discover.home.follow;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.zaltenex.newclass.discover.ArticleAuthorDetailActivity;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.article.DiscoverArticleListeners;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.discover.binding.DiscoverRecommendAuthorBinding;
import com.lorlanex.android.discover.common.binding.NoFollowUserHeaderBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表为空时，显示全部关注的header和推荐作者列表
 */
public class DiscoverFollowArticleAdapter extends DiscoverBaseArticleListAdapter {

    /**
     * Receives the joined author ids when the header's follow-all control is clicked. It is
     * captured when a header holder is created, so it must be set before the header is built.
     */
    private FollowIdsListener listener;

    /**
     * ids is a comma-separated list with no trailing comma, and is never empty when this is
     * called.
     */
    interface FollowIdsListener{
        void onFollowIds(String ids);
    }

    public DiscoverFollowArticleAdapter(Context context) {
        super(context);
    }
    /**
     * Starts empty and may be replaced through setAuthors, even with null, which the readers in
     * this class check for.
     */
    private List<ArticleAuthor> authors = new ArrayList<>();
    /**
     * update the attend state of the author with the given id
     * and return its position, or -1 if not found
     */
    public int updateAttendState(long id, boolean isAttend){
        // Returns the first match's index in authors, not its adapter position; in author mode the
        // row's adapter position is one higher because of the header. Example: ids 7 and 9 with id
        // 9 gives 1, which is adapter row 2.
        if (authors != null){
            for (int i = 0; i < authors.size(); i++) {
                ArticleAuthor author = authors.get(i);
                if (author.id == id){
                    author.setIsAttend(isAttend);
                    return i;
                }
            }
        }
        return -1;
    }
    public void appendAuthors(List<ArticleAuthor> authors){
        // Does nothing if either list is null, so appending after setAuthors(null) is ignored.
        if (this.authors != null && authors != null) {
            this.authors.addAll(authors);
        }
    }
    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setAuthors(List<ArticleAuthor> authors) {
        this.authors = authors;
    }

    @Override
    public int getItemCount() {
        // Example: no articles and 3 authors give 4 rows, the header plus 3. If there are any
        // articles, no authors are shown.
        if (super.getItemCount() == 0) {
            if (hasAuthors()) {
                return authors.size() + 1; // none-data
            }
        }
        return super.getItemCount();
    }

    /**
     * 是否有author数据
     */
    public boolean hasAuthors(){
        return authors != null && authors.size() > 0;
    }
    /**
     * 关注所有用户
     */
    public void markAllAttended(){
        // Sets the raw field to 1 on each author. The rows change only after the adapter is
        // notified.
        if (authors != null){
            for (int i = 0; i < authors.size(); i++) {
                authors.get(i).isAttend = 1;
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        // In author mode, position 0 is the header (-6) and every other position is an author row
        // (-7). Otherwise the header count is 0 and the base type is used for the position as is.
        if (super.getItemCount() == 0) {
            if (hasAuthors()) {
                if (position == 0) {
                    return -6; // none-data header
                } else {
                    return -7; // follow author item
                }
            }
        }
        return super.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Author rows map adapter position to an authors index by subtracting 1 for the header.
        // The hasAuthors check covers a list emptied or replaced since layout.
        super.onBindViewHolder(holder, position - getHeaderCount());
        if (holder instanceof FollowAllViewHolder) {
            ((FollowAllViewHolder)holder).bind(authors);
        } else if (holder instanceof FollowAuthorViewHolder){
            if (position - 1 >= 0 && hasAuthors()){
                ((FollowAuthorViewHolder) holder).bind(authors.get(position - 1));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two author-mode types are built here. Any other type comes from the base
        // adapter.
        if (viewType == -6) { // none-data
            return new FollowAllViewHolder(
                    NoFollowUserHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false),
                    listener
            );
        } else if (viewType == -7) { // follow author item
            return new FollowAuthorViewHolder(
                    DiscoverRecommendAuthorBinding.inflate(LayoutInflater.from(mContext), parent, false),
                    onArticleClickListener
            );
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getHeaderCount() {
        // In author mode the base count is 0, so the whole author section counts as header.
        // Otherwise this is 0 and base positions pass through unchanged.
        return getItemCount() - super.getItemCount();
    }

    /**
     * 全部关注的header
     */
    private static class FollowAllViewHolder extends RecyclerView.ViewHolder {
        private NoFollowUserHeaderBinding binding;
        private FollowIdsListener listener;
        public FollowAllViewHolder(NoFollowUserHeaderBinding binding,
                                   FollowIdsListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        /**
         * The click handler reads the list passed at bind time, so a later setAuthors is seen only
         * after the row is bound again.
         */
        public void bind(List<ArticleAuthor> authors) {
            binding.cbxAllSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        String ids = joinIds(authors);
                        if (ids.length() > 0){
                            listener.onFollowIds(ids);
                        }
                    }
                }
                // Example: ids 5, 8 and 13 build "5,8,13," and the last comma is removed. A null
                // or empty list gives an empty string, which onClick skips.
                private String joinIds(List<ArticleAuthor> authors) {
                    StringBuilder ids = new StringBuilder();
                    if (authors != null){
                        for (ArticleAuthor author : authors) {
                            ids.append(author.id);
                            ids.append(",");
                        }
                    }
                    int length = ids.length();
                    if (length > 0) {
                        ids.deleteCharAt(ids.length() - 1);
                    }
                    return ids.toString();
                }
            });
        }
    }
    private static class FollowAuthorViewHolder extends RecyclerView.ViewHolder {
        private DiscoverRecommendAuthorBinding binding;
        private DiscoverArticleListeners.AuthorListener listener;
        public FollowAuthorViewHolder(DiscoverRecommendAuthorBinding binding,
                                      DiscoverArticleListeners.AuthorListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        /**
         * Each bind replaces both click listeners, so a recycled row acts on the author it now
         * shows.
         */
        public void bind(final ArticleAuthor author) {
            // follow or unFollow
            binding.cbRecommendAuthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // Passes the opposite of the current state as the requested new state. The
                        // author object itself is not changed here.
                        listener.onAuthorFollowChanged(binding.cbRecommendAuthor, author, !author.isAttendAuthor());
                    }
                }
            });

            // avatar
            Glide.with(itemView.getContext())
                    .load(author.pic)
                    .error(R.mipmap.default_ic_avatar)
                    .into(binding.ivTeacherAvatar);
            binding.tvTeacherName.setText(author.name);
            binding.tvTeacherSubject.setText(author.getUserIdentity());
            binding.tvTeacherFansCount.setText(String.format("%s粉丝", author.fansNum));
            binding.tvTeacherDynamicCount.setText(String.format("%s篇动态", author.getContentNum()));
            if (author.isV()) {
                binding.iconV.setVisibility(View.VISIBLE);
            } else {
                binding.iconV.setVisibility(View.GONE);
            }
            // jump into author detail
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleAuthorDetailActivity.launch(itemView.getContext(), author.id);
                }
            });
            // Checked state, icon, text and colour are all set in both branches, so a recycled row
            // never keeps the previous author's look.
            if (author.isAttendAuthor()) {
                binding.cbRecommendAuthor.setChecked(true);
                binding.cbRecommendAuthor.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                binding.cbRecommendAuthor.setText("已关注");
                binding.cbRecommendAuthor.setTextColor(Color.parseColor("#9499A7"));
            } else{
                // 未关注
                binding.cbRecommendAuthor.setChecked(false);
                binding.cbRecommendAuthor.setTextColor(itemView.getContext().getResources().getColor(R.color.discover_common_blue));
                binding.cbRecommendAuthor.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_ic_follow, 0,0,0);
                binding.cbRecommendAuthor.setText("关注");
            }
        }
    }

    public void setFollowIdsListener(FollowIdsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind through this class's two-argument method, which
        // applies the header offset itself. Partial updates go straight to the base with the
        // offset applied here.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        } else {
            super.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    @Override
    public int offsetPosition(int position) {
        return position;
    }
}
