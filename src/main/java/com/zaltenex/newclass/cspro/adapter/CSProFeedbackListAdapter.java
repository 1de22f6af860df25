/*
 * Shows question feedback entries in a RecyclerView. Every row gets a QuestionFeedbackViewHolder
 * built from the cspro_item_feedback layout, and item storage and binding come from
 * AbstractMultiRecycleViewAdapter.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.cspro.holder.QuestionFeedbackViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class CSProFeedbackListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public CSProFeedbackListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so rows of every type use this one layout and holder.
        return new QuestionFeedbackViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cspro_item_feedback,parent,false));
    }
}
