/*
 * Creates a FansViewHolder for the fans view type and leaves every other type to
 * DiscoverBaseAttentionAdapter, which also performs the "attention" partial refresh of these rows.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.article.FansViewHolder;
import com.zaltenex.newclass.discover.viewtype.AttentionViewTypes;

public class DiscoverFansAdapter
        extends DiscoverBaseAttentionAdapter {

    public DiscoverFansAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is the layout resource itself and is inflated before the type check.
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if (viewType == AttentionViewTypes.FANS_LAYOUT) {
            // Receives attentionListener rather than the generic item click listener, so the row
            // can report follow changes through onAttentionChanged.
            holder = new FansViewHolder(itemView, attentionListener);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }


}
