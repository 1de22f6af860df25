/*
 * Shows the knowledge points in a list with a check box each, and keeps one picked point in
 * selectedKnowledge. A row tap stores that row's point and redraws every row so only it shows
 * checked. It then forwards the tap to the listener set through setOnItemClickListener, and the
 * tapped view carries the point as its tag.
 */
package com.zaltenex.newclass.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQKnowledge;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

/**
 * The knowledge points of a chapter, one row each with a check box; a tap picks that point (one at
 * a time) and then tells the screen's listener.
 */
public class FAQKnowledgeListAdapter extends AbstractBaseRecycleViewAdapter<FAQKnowledge> {

    private View.OnClickListener onItemClickListener;
    /**
     * Compared by reference in onBindViewHolder, so a point shows checked only while the list
     * still holds this same object; reloading the data with new objects leaves no row checked.
     */
    private FAQKnowledge selectedKnowledge;

    public FAQKnowledgeListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        onItemClickListener = listener;
    }

    /** The point picked last, or null before any tap. */
    public FAQKnowledge getSelectedKnowledge() {
        return selectedKnowledge;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.faq_item_chapter_check, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FAQKnowledge knowledge = mDatas.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_chapter_name)).setText(knowledge.name);
        ((CheckBox) holder.itemView.findViewById(R.id.cb_chapter)).setChecked(knowledge == selectedKnowledge);
        holder.itemView.setTag(knowledge);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedKnowledge = knowledge;
                // Rebinding every row is what unchecks the row that was picked before.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }
            }
        });
    }
}
