/*
 * Shows topic search results as ListItem rows of two kinds, section titles and topics, with each
 * item's type() doubling as the layout resource to inflate. The keyword stored by setKeyword is
 * pushed into every topic row right before it is bound.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.article.SearchTitleViewHolder;
import com.zaltenex.newclass.discover.article.TopicSearchHolder;
import com.zaltenex.newclass.discover.viewtype.SearchViewTypes;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class DiscoverSearchTopicAdapter
        extends AbstractBaseRecycleViewAdapter<ListItem> {

    private String keyword;

    public DiscoverSearchTopicAdapter(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseRecycleViewHolder baseRecycleViewHolder = (BaseRecycleViewHolder) holder;
        // The keyword is set before bind so that bind sees it. A new keyword reaches rows only as
        // they are next bound.
        if (holder instanceof TopicSearchHolder) {
            ((TopicSearchHolder) holder).setKeyword(this.keyword);
        }
        baseRecycleViewHolder.bind(mContext, getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        // Types other than the title and topic layouts leave vh null.
        if (viewType == SearchViewTypes.TITLE_LAYOUT) {
            vh = new SearchTitleViewHolder(LayoutInflater.from(mContext)
                    .inflate(viewType, parent, false));
        } else if (viewType == SearchViewTypes.TOPIC_LAYOUT) {
            vh = new TopicSearchHolder(LayoutInflater.from(mContext)
                    .inflate(viewType, parent, false));
        }
        return vh;
    }

}
