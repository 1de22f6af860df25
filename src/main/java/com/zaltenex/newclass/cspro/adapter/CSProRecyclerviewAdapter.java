/*
 * Renders study plan rows in a RecyclerView, where each ListItem's type() is a layout id from
 * StudyPlanTypeMapper. onCreateViewHolder maps that id to a holder class, inflates the layout and
 * passes in one of three listeners stored on the adapter. onBindViewHolder casts every holder to
 * BaseRecycleViewHolder and gives it the item and its position. The listener setters should run
 * before rows are created, because each holder receives the listener value held at the moment it
 * is built.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.cspro.holder.EvaluateViewHolder;
import com.zaltenex.newclass.cspro.holder.ResourceLearnViewHolder;
import com.zaltenex.newclass.cspro.holder.ResourceNameViewHolder;
import com.zaltenex.newclass.cspro.holder.ResourceViewHolder;
import com.zaltenex.newclass.cspro.holder.SectionHeaderViewHolder;
import com.zaltenex.newclass.cspro.holder.TitleViewHolder;
import com.zaltenex.newclass.cspro.studyplan.type.StudyPlanTypeMapper;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class CSProRecyclerviewAdapter extends AbstractBaseRecycleViewAdapter<ListItem> {

    /**
     * These three listeners are handed to holders only in onCreateViewHolder. Replacing one later
     * does not reach holders that already exist.
     */
    private ResourceLearnViewHolder.OnLearnClickListener clickListener;
    private ResourceNameViewHolder.OnResourceClickListener checkListener;
    private EvaluateViewHolder.OnEvaluateClickListener expandListener;

    public CSProRecyclerviewAdapter(Context context) {
        super(context);
    }

    public void setClickListener(ResourceLearnViewHolder.OnLearnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // type() serves both as the view type and as the layout inflated in onCreateViewHolder.
        return getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates goes through this cast, so each holder class chosen
        // below has to be a BaseRecycleViewHolder.
        BaseRecycleViewHolder recycleViewHolder = (BaseRecycleViewHolder) holder;
        recycleViewHolder.onBind(mContext, getItem(position));
        recycleViewHolder.setPosition(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates viewType itself, so one constant selects both the layout and the
        // holder class.
        if (viewType == StudyPlanTypeMapper.LAYOUT_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
        } else if (viewType == StudyPlanTypeMapper.LAYOUT_IMAGE_TITLE) {
            return new SectionHeaderViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
        } else if (viewType == StudyPlanTypeMapper.LAYOUT_LEARN_PATTERN) {
            return new ResourceLearnViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), clickListener);
        } else if (viewType == StudyPlanTypeMapper.LAYOUT_SIMPLE_CARDVIEW) {
            return new ResourceNameViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), checkListener);
        } else if (viewType == StudyPlanTypeMapper.LAYOUT_EVALUATE_TEST) {
            return new EvaluateViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false),expandListener);
        } else if (viewType == StudyPlanTypeMapper.LAYOUT_KNOWLEDGE_DETAIL) {
            return new ResourceViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
        }
        // Types other than the six StudyPlanTypeMapper constants above get no holder.
        return null;
    }

    public void setCheckListener(ResourceNameViewHolder.OnResourceClickListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setExpandListener(EvaluateViewHolder.OnEvaluateClickListener expandListener) {
        this.expandListener = expandListener;
    }
}
