package com.zaltenex.newclass.discover.adapter;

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
 * Base for selectable tag-style lists: it keeps a set of selected positions, toggles them on click
 * within optional minimum and maximum counts, and draws the state through View.setSelected.
 * Disabled items are not toggled and are reported to the SelectionListener instead. Both setData
 * variants clear the selection and preselect the first minSelectedCount items, so the limits
 * should be set before the data.
 */
public abstract class FlowTextAdapter<T extends FlowListItemBean> extends AbstractBaseRecycleViewAdapter<T> {
    /**
     * A value of zero or below means no limit.
     */
    private int maxSelectedCount = -1;
    private int minSelectedCount = -1;

    /**
     * Positions, not item identities; clearData and setData reset the set because positions change
     * meaning with new data.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    private SelectionListener listener;

    public FlowTextAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Adds without the min/max checks and without refreshing the list.
     */
    public void addSelectPosition(int position){
        selectedPositions.add(position);
    }

    @Override
    public void clearData() {
        super.clearData();
        selectedPositions.clear();
    }

    public List<T> getSelectedDatas(){
        // Order follows HashSet iteration, not list order.
        List<T> datas = new ArrayList<>(selectedPositions.size());
        for (Integer position: selectedPositions){
            datas.add(getItem(position));
        }

        return datas;
    }

    /**
     * Returns the live set, so changes by the caller change the selection directly.
     */
    public Set<Integer> getSelectedPosition() {
        return selectedPositions;
    }

    public boolean isEnable(int position){
        return getItem(position).isEnable();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind; doSelect ends with notifyDataSetChanged,
                // which rebinds with current positions.
                doSelect(holder.itemView, position);
            }
        });

        if (selectedPositions.contains(position)){
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
    }

    private void doSelect(View v, int position){
        // Disabled items never change selection; the listener only hears about the tap.
        if (!getItem(position).isEnable()){
            if (listener!=null){
                listener.onUnableClicked(position);
            }

            return;
        }

        // The view's selected flag stands for the current state; onBindViewHolder keeps it in step
        // with the set.
        if (v.isSelected()){
            //取消勾选，如果到达设置的最少选中项数，禁止继续取消勾选
            if (minSelectedCount> 0 && selectedPositions.size()<= minSelectedCount
                    && selectedPositions.contains(position)){
                return;
            }

            selectedPositions.remove(position);
        } else {
            if (maxSelectedCount>0){
                //对于单选情况，如果重复单选，则取消之前的项
                if (maxSelectedCount == 1 && selectedPositions.size() == 1){
                    //按id删除
                    Integer key = selectedPositions.iterator().next();
                    selectedPositions.remove(key);
                }else {
                    //达到限定选中项个数，禁止继续勾选
                    if (selectedPositions.size() >= maxSelectedCount) {
                        return;
                    }
                }
            }
            selectedPositions.add(position);

        }

        // A full refresh is needed because a single-select swap changes a row other than the
        // tapped one.
        notifyDataSetChanged();
        if (listener!=null){
            listener.onSelected(position);
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setMinSelectedCount(int minSelectedCount) {
        this.minSelectedCount = minSelectedCount;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    @Override
    public void setData(T[] data) {
        super.setData(data);
        selectedPositions.clear();

        //自动勾选至最少数量项
        if (minSelectedCount > 0){
            for (int i = 0; i< minSelectedCount && i < getItemCount(); i++){
                selectedPositions.add(i);
            }
        }
    }

    @Override
    public void setData(List<T> data) {
        super.setData(data);
        selectedPositions.clear();

        //自动勾选至最少数量项
        if (minSelectedCount > 0){
            for (int i = 0; i< minSelectedCount && i < getItemCount(); i++){
                selectedPositions.add(i);
            }
        }
    }

    /**
     * Callbacks report the list position of a completed toggle or of a tap on a disabled item.
     */
    public interface SelectionListener{
        void onSelected(int positionInList);
        void onUnableClicked(int positionInList);
    }
}
