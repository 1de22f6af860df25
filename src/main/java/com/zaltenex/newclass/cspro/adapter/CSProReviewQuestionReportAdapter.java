/*
 * Lists review knowledge points and title rows, with selection handled by RadioGroupAdapter. Rows
 * of ReviewKnowledgeItem's layout get a KnowledgePointHolder, and rows of TitleTextItem's layout
 * get an ImportantTitleViewHolder. The view_root id is what the base adapter receives as the check
 * view, and getSelectedItems returns the chosen ReviewKnowledge entries straight from the base.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReviewQuestionReport;
import com.zaltenex.newclass.cspro.holder.ImportantTitleViewHolder;
import com.zaltenex.newclass.cspro.holder.KnowledgePointHolder;
import com.zaltenex.newclass.cspro.model.ReviewKnowledgeItem;
import com.zaltenex.newclass.cspro.model.TitleTextItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.RadioGroupAdapter;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class CSProReviewQuestionReportAdapter<V extends ListItem> extends RadioGroupAdapter<V, CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> {
    public CSProReviewQuestionReportAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getCheckViewId() {
        // Handed to RadioGroupAdapter as the id of the view inside each row that it treats as the
        // check view.
        return R.id.view_root;
    }

    @Override
    public List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> getSelectedItems() {
        // Only delegates to the base implementation without changing its result.
        return super.getSelectedItems();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ReviewKnowledgeItem.LAYOUT_ID) {
            return new KnowledgePointHolder(LayoutInflater.from(mContext).inflate(ReviewKnowledgeItem.LAYOUT_ID, parent, false));
        } else if (viewType == TitleTextItem.LAYOUT_ID) {
            return new ImportantTitleViewHolder(LayoutInflater.from(mContext).inflate(TitleTextItem.LAYOUT_ID, parent, false));
        }
        // Any other view type gets no holder.
        return null;
    }
}
