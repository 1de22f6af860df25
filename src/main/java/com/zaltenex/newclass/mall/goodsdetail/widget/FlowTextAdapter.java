/*
 * Base adapter for a flow of selectable items that keeps the selection as a set of adapter
 * positions. onBindViewHolder routes each item's click to doSelect and marks the item selected
 * when its position is in the set. doSelect applies the min and max counts, redraws the list and
 * tells the listener. setData clears the selection and preselects the first min-count positions,
 * so setMinSelectedCount must be called before setData for that to apply.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.FlowListItemBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自适应流式布局Adapter
 */

public abstract class FlowTextAdapter<T extends FlowListItemBean> extends AbstractBaseRecycleViewAdapter<T> {

    private OnSelectListener mOnSelectListener;
    /**
     * For both limits, -1 or any value of zero or less means no limit.
     */
    private int mMaxSelectedCount = -1;
    private int mMinSelectedCount = -1;
    /**
     * Holds positions, not items, so it is only reset by setData or clearData when the data
     * changes.
     */
    private Set<Integer> mSelectedPosition = new HashSet<>();

    public FlowTextAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSelect(holder.itemView, position);
            }
        });
        if (mSelectedPosition.contains(position)) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

    }

    /**
     * Adds without checking the max count and without redrawing, so the caller must refresh the
     * list.
     */
    public void addSelectPosition(int position) {
        mSelectedPosition.add(position);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        mMaxSelectedCount = maxSelectedCount;
    }

    /**
     * Returns the live set, so changes made by the caller change the adapter's selection.
     */
    public Set<Integer> getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setMinSelectedCount(int minCount) {
        mMinSelectedCount = minCount;
    }

    private void doSelect(View item, int position) {
        // A disabled item never changes the selection; the listener only gets onUnableClicked.
        if (!((FlowListItemBean) getItem(position)).isEnable()) {
            if (mOnSelectListener != null) {
                mOnSelectListener.onUnableClicked(position);
            }
            return;
        }
        // The view's selected state mirrors the set, because onBindViewHolder sets it from
        // mSelectedPosition.
        if (item.isSelected()) {
            // With min 2 and two items selected, tapping a selected item is ignored; with three
            // selected, it is deselected.
            if (mMinSelectedCount > 0 && mSelectedPosition.size() <= mMinSelectedCount) {
                if (mSelectedPosition.contains(position)) {
                    return;
                }
            }
            mSelectedPosition.remove(position);
        } else {

            if (mMaxSelectedCount > 0) {
                // Max 1 acts as single choice: with {2} selected, tapping 5 gives {5}. For max 3
                // with three selected, a fourth tap returns without redrawing or notifying.
                if (mMaxSelectedCount == 1 && mSelectedPosition.size() == 1) {
                    Integer next = mSelectedPosition.iterator().next();
                    mSelectedPosition.remove(next);
                } else if (mSelectedPosition.size() >= mMaxSelectedCount) {
                    return;
                }
            }

            mSelectedPosition.add(position);
        }
        // The whole list is redrawn because a replaced item's row changes as well as the tapped
        // one.
        notifyDataSetChanged();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(position);
        }
    }

    public boolean isEnable(int position) {
        return ((FlowListItemBean) getItem(position)).isEnable();
    }

    @Override
    public void setData(T[] ts) {
        super.setData(ts);
        mSelectedPosition.clear();
        // For example, min 2 with five items preselects {0, 1}; with one item it preselects only
        // {0}.
        if (mMinSelectedCount > 0) {
            for (int i = 0; i < mMinSelectedCount && i < getItemCount(); i++) {
                mSelectedPosition.add(i);
            }
        }
    }

    @Override
    public void setData(List<T> dataList) {
        super.setData(dataList);
        mSelectedPosition.clear();
        if (mMinSelectedCount > 0) {
            for (int i = 0; i < mMinSelectedCount && i < getItemCount(); i++) {
                mSelectedPosition.add(i);
            }
        }
    }

    @Override
    public void clearData() {
        super.clearData();
        mSelectedPosition.clear();
    }

    public List<T> getSelectedDatas() {
        // The list follows the set's iteration order, which is not guaranteed to be position
        // order.
        List<T> selectedDatas = new ArrayList<>(mSelectedPosition.size());
        for (Integer position : mSelectedPosition) {
            selectedDatas.add(getItem(position));
        }
        return selectedDatas;
    }

    public interface OnSelectListener {

        void onSelected(int position);

        void onUnableClicked(int position);
    }
}
