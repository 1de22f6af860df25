package com.zaltenex.newclass.download;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter with an edit mode in which rows are selected by flat position. The selection is
 * kept in selectedItems (key and value both the position) and published through selectedLiveData
 * after each change.
 */
public abstract class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected SparseIntArray selectedItems = new SparseIntArray(0);
    protected MutableLiveData<SparseIntArray> selectedLiveData = new MutableLiveData<>();
    private boolean editMode;

    @Nullable
    public abstract Object getItem(int position);

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isSelected(int position) {
        return selectedItems.indexOfKey(position) > -1;
    }

    public SparseIntArray getSelectedItems() {
        return selectedItems;
    }

    public MutableLiveData<SparseIntArray> getSelectedLiveData() {
        return selectedLiveData;
    }

    public void clearSelection() {
        selectedItems.clear();
        selectedLiveData.setValue(selectedItems);
    }

    /** Clears the selection when every row is selected, else selects every row. */
    public void toggleSelectAll() {
        if (selectedItems.size() == getItemCount()) {
            clearSelection();
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                selectedItems.put(i, i);
            }
            selectedLiveData.setValue(selectedItems);
        }
    }
}
