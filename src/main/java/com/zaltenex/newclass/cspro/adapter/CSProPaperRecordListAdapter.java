/*
 * Shows paper records in a RecyclerView and picks the holder by view type. The EmptyItem layout id
 * gets a CategoryViewHolder built from that layout. Every other type gets a PaperRecordViewHolder
 * built from cspro_item_paper_pecord.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.cspro.holder.CategoryViewHolder;
import com.zaltenex.newclass.cspro.holder.PaperRecordViewHolder;
import com.zaltenex.newclass.cspro.model.EmptyItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class CSProPaperRecordListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public CSProPaperRecordListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than EmptyItem.LAYOUT_ID, including an unexpected one, falls through
        // to the paper record row.
        if (viewType == EmptyItem.LAYOUT_ID) {
            return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(EmptyItem.LAYOUT_ID,parent,false));
        } else {
            return new PaperRecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cspro_item_paper_pecord,parent,false));
        }
    }

}
