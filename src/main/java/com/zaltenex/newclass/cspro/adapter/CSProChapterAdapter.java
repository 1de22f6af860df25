/*
 * Builds the rows of a load-more list in which each view type is itself a layout resource id. The
 * two "no more data" types become inert placeholder rows, and the self-task second-node layout
 * becomes a SelfTaskViewHolder that receives the shared CSProParams. onCreateViewHolder asks
 * getNoMoreViewHolderByType first and inflates its own rows only when that returns null.
 * onBindViewHolder then skips placeholders and binds every other holder with its item and
 * position.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.cspro.studyplan.type.StudyPlanTypeMapper;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.model.NoMoreItem;
import com.zaltenex.newclass.cspro.selftask.adapter.SelfTaskViewHolder;
import com.lorlanex.android.platform.expand.PlaceholderViewHolder;
import com.lorlanex.android.platform.expand.item.NoMoreDataItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;

public class CSProChapterAdapter extends CSProLoadMorelAdapter {
    /**
     * Handed unchanged to every SelfTaskViewHolder this adapter creates.
     */
    private CSProParams params;

    public CSProChapterAdapter(Context context, CSProParams params) {
        super(context);
        this.params = params;
    }

    @Override
    public RecyclerView.ViewHolder getNoMoreViewHolderByType(ViewGroup viewGroup, int itemType) {
        // Both accepted types are layout ids, so the same value is inflated directly as the row
        // layout.
        if (itemType == NoMoreDataItem.VIEW_TYPE_NO_MORE || itemType == NoMoreItem.LAYOUT_ID) {
            return new PlaceholderViewHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(itemType, viewGroup, false)
            );
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows carry no item data, so binding stops here.
        if (holder instanceof PlaceholderViewHolder) {
            return;
        }
        BaseRecycleViewHolder recycleCommonHolder = (BaseRecycleViewHolder) holder;
        recycleCommonHolder.onBind(mContext, getItem(position));
        recycleCommonHolder.setPosition(position);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recycleCommonHolder.itemView.getLayoutParams();
        // Only the first row gets a 10dp gap above it. The else branch resets the margin to 0
        // because a recycled holder may still carry the 10dp it was given at position 0.
        if (position == 0) {
            lp.topMargin = DensityUtils.dp2px(mContext, 10);
        } else {
            lp.topMargin = DensityUtils.dp2px(mContext, 0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = getNoMoreViewHolderByType(parent, viewType);
        if (viewHolder == null) { // 返回空, 那么就是没有预处理这个item, 需要自己处理
            // 先构建出itemview
            View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
            // 再根据viewType创建相应的viewholder
            if (viewType == StudyPlanTypeMapper.LAYOUT_SELF_TASK_SECOND_NODE) {
                return new SelfTaskViewHolder(itemView, params);
            }
        }
        return viewHolder;
    }
}
