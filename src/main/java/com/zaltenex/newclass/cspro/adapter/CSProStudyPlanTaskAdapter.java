/*
 * Shows a study plan's task list in a RecyclerView, mixing task, live session, expand/collapse
 * toggle, delayed-task tip and review tip rows. Each row type is a layout constant taken from its
 * item class, and onCreateViewHolder inflates that layout into the matching holder. indexOf finds
 * where a given item sits in the adapter's data by comparing with equals.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.cspro.holder.LiveStudyPlanHolder;
import com.zaltenex.newclass.cspro.holder.StudyPlanTaskHolder;
import com.zaltenex.newclass.cspro.holder.TipHolder;
import com.zaltenex.newclass.cspro.holder.TitleHolder;
import com.zaltenex.newclass.cspro.studyplan.DelayTaskItem;
import com.zaltenex.newclass.cspro.studyplan.ReviewTipsItem;
import com.zaltenex.newclass.cspro.studyplan.StudyDetailLiveItem;
import com.zaltenex.newclass.cspro.studyplan.StudyDetailTaskItem;
import com.lorlanex.android.platform.expand.ExpandToggleViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class CSProStudyPlanTaskAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public CSProStudyPlanTaskAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == StudyDetailTaskItem.LAYOUT_STUDY_DETAIL_TASK) {
            return new StudyPlanTaskHolder(LayoutInflater.from(mContext).inflate(StudyDetailTaskItem.LAYOUT_STUDY_DETAIL_TASK, parent, false));
        } else if (viewType == StudyDetailLiveItem.LAYOUT_STUDY_DETAIL_LIVE) {
            return new LiveStudyPlanHolder(LayoutInflater.from(mContext).inflate(StudyDetailLiveItem.LAYOUT_STUDY_DETAIL_LIVE, parent, false));
        } else if (viewType == 1087897) {
            return new ExpandToggleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cspro_item_expand_collapse_view, parent, false));
        } else if (viewType == DelayTaskItem.LAYOUT_DELAY_TASK) {
            return new TipHolder(LayoutInflater.from(mContext).inflate(DelayTaskItem.LAYOUT_DELAY_TASK, parent, false));
        } else if (viewType == ReviewTipsItem.LAYOUT_TASK_REVIEW_TIPS) {
            return new TitleHolder(LayoutInflater.from(mContext).inflate(ReviewTipsItem.LAYOUT_TASK_REVIEW_TIPS, parent, false));
        }
        // Any view type not listed above gets no holder.
        return null;
    }

    /**
     * Scans in order and returns the first index whose element equals the item, so the result
     * depends on the item class's equals. It returns -1 when the data is null or empty, or when
     * nothing matches. For example, data [A, B, B] with item B gives 1.
     */
    public int indexOf(ListItem item) {
        List<ListItem> datas = getDatas();
        if (datas == null || datas.size() <= 0) return -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).equals(item)) {
                return i;
            }
        }
        return -1;
    }

}
