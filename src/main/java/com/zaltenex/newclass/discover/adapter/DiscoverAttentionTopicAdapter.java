/*
 * Creates an AttentionTopicHolder, given the item click listener, for the attention-topic view
 * type. All other types, and the follow-state partial refresh, are left to
 * DiscoverBaseAttentionAdapter.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.article.AttentionTopicHolder;
import com.zaltenex.newclass.discover.viewtype.AttentionViewTypes;

public class DiscoverAttentionTopicAdapter
        extends DiscoverBaseAttentionAdapter {

    public DiscoverAttentionTopicAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is the layout resource itself and is inflated before the type check,
        // whichever branch is taken.
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if (viewType == AttentionViewTypes.ATTENTION_TOPIC_LAYOUT) {
            holder = new AttentionTopicHolder(itemView, mOnItemClickListener);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

}
