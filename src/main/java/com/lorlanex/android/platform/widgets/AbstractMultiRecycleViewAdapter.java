/*
 * Adapter for lists that mix row kinds, where each ListItem's type() is both its view type and the
 * key for bulk removal. getItemViewType reads that type, and the two onBindViewHolder methods pass
 * the context, item and position to whichever holder kind is given, forwarding payloads for
 * partial updates. removeDataByType drops one contiguous run of a type through removeRangeData.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.holder.BindableHolder;
import com.lorlanex.android.platform.model.ListItem;

import java.util.List;

public abstract class AbstractMultiRecycleViewAdapter<V extends ListItem>
        extends AbstractBaseRecycleViewAdapter<V> {

    public AbstractMultiRecycleViewAdapter(Context context) {
        super(context);
    }

    /**
     * Removes only the first contiguous run with this type. Example: types [A, B, B, A, B] with
     * type B removes indexes 1 and 2 and keeps the last B, since the loop breaks at the first
     * non-match after a match.
     */
    public void removeDataByType(int type){
        int fromIndex = -1;
        int toIndex = -1;
        for(int i = 0; i< getDatas().size(); i++){
            if(getItem(i).type() == type) {
                if(fromIndex < 0){
                    fromIndex = i;
                }
                toIndex = i;
            } else {
                if(fromIndex >= 0){
                    break;
                }
            }
        }
        if(fromIndex >= 0 && toIndex >= 0) {
            // toIndex is inclusive here while removeRangeData takes an exclusive end, hence the +
            // 1.
            removeRangeData(fromIndex, toIndex + 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the default view type for a position that has no item.
        return getItem(position) == null ? super.getItemViewType(position) : getItem(position).type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        if(holder instanceof BaseRecycleViewHolder) {
            BaseRecycleViewHolder baseRecycleViewHolder = (BaseRecycleViewHolder) holder;
            baseRecycleViewHolder.bind(mContext, getItem(position), position);
        } else if(holder instanceof BindableHolder) {
            ((BindableHolder) holder).bind(mContext, getItem(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, so it goes to the two-argument overload.
        if(payloads.isEmpty()){
            this.onBindViewHolder(holder, position);
        }else{
            if(holder instanceof BaseRecycleViewHolder) {
                BaseRecycleViewHolder baseRecycleViewHolder = (BaseRecycleViewHolder) holder;
                baseRecycleViewHolder.bind(mContext, getItem(position),
                        payloads,
                        position);
            } else if(holder instanceof BindableHolder) {
                ((BindableHolder) holder).bind(mContext, getItem(position), payloads, position);
            }
        }
    }
}
