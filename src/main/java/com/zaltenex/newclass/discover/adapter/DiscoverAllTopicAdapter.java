/*
 * Creates an AllTopicHolder, wired to the item click listener, for the all-topic view type, and
 * leaves every other view type to the parent LoadMorelAdapter.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.article.AllTopicHolder;
import com.zaltenex.newclass.discover.viewtype.AttentionViewTypes;

public class DiscoverAllTopicAdapter
        extends LoadMorelAdapter {

    public DiscoverAllTopicAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type doubles as the layout resource and is inflated before the type check,
        // using the adapter's context.
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if (viewType == AttentionViewTypes.ALL_TOPIC_LAYOUT) {
            holder = new AllTopicHolder(itemView, mOnItemClickListener);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

}
