/*
 * Creates the holders for the self-task list by view type. The two task layouts get
 * SelfTaskViewHolder or CSProSelfTaskViewHolder with the shared params, and the delay-task layout
 * gets TipHolder.
 */
package com.zaltenex.newclass.cspro.selftask.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.selftask.adapter.CSProSelfTaskViewHolder;
import com.zaltenex.newclass.cspro.selftask.adapter.SelfTaskViewHolder;
import com.zaltenex.newclass.cspro.holder.TipHolder;
import com.zaltenex.newclass.cspro.studyplan.DelayTaskItem;
import com.zaltenex.newclass.cspro.studyplan.SelfTaskNodeItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

public class CSProSelfTaskAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    /**
     * Passed unchanged to each task holder, which reads course ids from it.
     */
    private CSProParams params;

    public CSProSelfTaskAdapter(Context context, CSProParams params) {
        super(context);
        this.params = params;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout resource itself, so each branch inflates the layout equal to
        // the type it matched.
        if (viewType == SelfTaskNodeItem.LAYOUT_SECOND_NODE) {
            return new SelfTaskViewHolder(LayoutInflater.from(mContext).inflate(SelfTaskNodeItem.LAYOUT_SECOND_NODE, parent, false),
                    params) {};
        } else if (viewType == SelfTaskNodeItem.LAYOUT_SECOND_NODE_ALT) {
            return new CSProSelfTaskViewHolder(LayoutInflater.from(mContext).inflate(SelfTaskNodeItem.LAYOUT_SECOND_NODE_ALT, parent, false),
                    params) {};
        } else if (viewType == DelayTaskItem.LAYOUT_DELAY_TASK) {
            return new TipHolder(LayoutInflater.from(mContext).inflate(DelayTaskItem.LAYOUT_DELAY_TASK, parent, false));
        }
        // Any other view type yields null, so list items must report only these three types.
        return null;
    }
}
