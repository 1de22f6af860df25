/*
 * Creates an AttentionUserHolder, given the item click listener, for the attention-user view type.
 * All other types, and the follow-state partial refresh, are left to DiscoverBaseAttentionAdapter.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.article.AttentionUserHolder;
import com.zaltenex.newclass.discover.viewtype.AttentionViewTypes;

public class DiscoverAttentionUserAdapter
        extends DiscoverBaseAttentionAdapter {

    public DiscoverAttentionUserAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is the layout resource itself and is inflated before the type check,
        // whichever branch is taken.
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if (viewType == AttentionViewTypes.ATTENTION_USER_LAYOUT) {
            holder = new AttentionUserHolder(itemView, mOnItemClickListener);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

}
