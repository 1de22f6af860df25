/*
 * Adds single or multiple selection to a multi-type RecyclerView adapter. It tracks chosen beans
 * in a map keyed by item id and keeps each bean's checked flag in step with the map. Clicks on the
 * bound check view, selectItemAt calls and newly added items already in the all-selected state all
 * go through selectItem. selectItem applies the mode's rules, refreshes the list and notifies the
 * selection listener. In multiple mode an all-selected bean cannot be deselected, and the attempt
 * is reported to the blocked listener instead.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.BaseItemModel;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.model.ReportItemBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * desc: adapter支持单选模式
 */
public abstract class RadioGroupAdapter<V extends ListItem,T extends ReportItemBase>
        extends AbstractMultiRecycleViewAdapter<V>{

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;

    protected abstract int getCheckViewId();

    protected int selectionMode = MODE_SINGLE;
    /**
     * The map is keyed by getItemId, so a different instance with the same id counts as selected.
     */
    protected HashMap<Integer, T> selectedItems = new HashMap<>();

    public RadioGroupAdapter(Context context) {
        super(context);
    }


    public boolean isItemSelected(T bean) {
        if (selectedItems.containsKey(bean.getItemId())) {
            return true;
        }
        return false;
    }
    protected void clearSelection() {
        // Removing through the iterator lets each bean be unchecked while the map is emptied. This
        // bypasses setItemChecked, so all-selected beans are unchecked as well.
        Iterator<Map.Entry<Integer, T>> it = selectedItems.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, T> entry = it.next();
            T model = entry.getValue();
            model.setChecked(false);
            it.remove();
        }
    }

    @Override
    public void clearData() {
        super.clearData();
        // Only the map is emptied. Beans that were checked keep their flag.
        selectedItems.clear();
    }

    public List<T> getSelectedItems(){
        // The list follows HashMap iteration order, not the order in which items were selected.
        List<T> list = new ArrayList<>(selectedItems.size());
        Iterator<Map.Entry<Integer, T>> it = selectedItems.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, T> entry = it.next();
            list.add(entry.getValue());
        }
        return list;
    }
    private void setItemChecked(T bean, boolean checked) {
        if(checked){
            if(!selectedItems.containsKey(bean.getItemId())){
                selectedItems.put(bean.getItemId(), bean);
            }
            bean.setChecked(true);
        }else {
            // Unchecking an all-selected bean is silently refused, and the bean stays in the map.
            if(bean.isAllSelectedState()){
                return;
            }
            if(selectedItems.containsKey(bean.getItemId())){
                selectedItems.remove(bean.getItemId());
            }
            bean.setChecked(false);
        }
    }
    public void selectItemAt(int position){
        if(getItem(position) instanceof BaseItemModel){
            selectItem((T) ((BaseItemModel) getItem(position)).getItemInfo());
        }
    }

    @Override
    public void addData(int position, List<V> data) {
        super.addData(position, data);
        // Each addData overload runs the same auto-selection after the parent has stored the
        // items.
        for(V item : data){
            selectItemIfChecked(item);
        }
    }

    public void selectItem(T bean){
        boolean modeChange = false;
        // In single mode, tapping the already selected item changes nothing and fires no
        // callbacks. Any mode value other than MODE_SINGLE takes the multiple branch.
        if(selectionMode == MODE_SINGLE){
            if(!isItemSelected(bean)){
                this.clearSelection();
                this.setItemChecked(bean, true);
                modeChange = true;
            }
        }else{
            if(isItemSelected(bean)){//已经被选中，取消
                if(bean.isAllSelectedState()){ //全选的不可取消
                    if(onBlockedListener != null){
                        onBlockedListener.onSelectionBlocked(bean);
                    }
                    return;
                }
                this.setItemChecked(bean, false);
            }else{//还未被选中
                this.setItemChecked(bean, true);
            }
            modeChange = true;
        }
        // Every change redraws the whole list and passes the tapped bean to the listener, whether
        // it was checked or unchecked.
        if(modeChange){
            notifyDataSetChanged();
            if(this.onSelectedListener != null){
                this.onSelectedListener.onItemSelected(bean);
            }

        }

    }

    protected OnItemSelectedListener onSelectedListener;
    public void setOnSelectedListener(
            OnItemSelectedListener<T> onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    private OnSelectionBlockedListener onBlockedListener;

    public void setOnBlockedListener(OnSelectionBlockedListener onBlockedListener) {
        this.onBlockedListener = onBlockedListener;
    }

    public interface OnItemSelectedListener<T extends ReportItemBase>{
        void onItemSelected(T bean);
    }

    public interface OnSelectionBlockedListener<T extends ReportItemBase>{
        void onSelectionBlocked(T bean);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if(getItem(position) instanceof BaseItemModel){
            final T bean = (T) ((BaseItemModel) getItem(position)).getItemInfo();
            View checkView = holder.itemView.findViewById(getCheckViewId());
            if(checkView != null){
                // getCheckViewId is a resource id, which setTag(int, Object) requires as its key.
                // The click handler reads the bean back from the tag, so a recycled view selects
                // the bean it was last bound to.
                checkView.setTag(getCheckViewId(),bean);
                checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        T bean = (T) v.getTag(getCheckViewId());
                        selectItem(bean);
                    }
                });
            }
        }
    }

    @Override
    public void addData(List<V> data) {
        super.addData(data);
        for(V item : data){
            selectItemIfChecked(item);
        }
    }

    @Override
    public void addData(int position, V data) {
        super.addData(position,data);
        selectItemIfChecked(data);
    }

    @Override
    public void addData(V[] data) {
        super.addData(data);
        for(V item : data){
            selectItemIfChecked(item);
        }
    }

    @Override
    public void addData(List<V> data, int position) {
        super.addData(data, position);
        for(V item : data){
            selectItemIfChecked(item);
        }
    }
    @Override
    public void addData(V data){
        super.addData(data);
        selectItemIfChecked(data);
    }
    //处于全选状态的条目加入后自动选中
    private void selectItemIfChecked(V item){
        if(item instanceof BaseItemModel){
            T bean = (T) (((BaseItemModel) item).getItemInfo());
            // In single mode, each such bean replaces the previous selection, so after adding
            // several only the last one stays selected. In multiple mode, a bean already in the
            // map goes down the deselect path and is reported as blocked.
            if(bean.isAllSelectedState()){
                selectItem(bean);
            }
        }
    }

    public void setSelectionMode(int selectionMode) {
        // Switching mode keeps the current selection. After switching to single mode, extra
        // selected items remain until the next selection clears them.
        this.selectionMode = selectionMode;
    }
}
