package com.zaltenex.newclass.widget.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe helper for rows that open a side panel: the RecyclerView's item touch helper, whose
 * callback keeps the row last picked up, so that a row a swipe left open can be closed again.
 */
public class ItemSwipeTouchHelper extends ItemTouchHelper {

    private final ItemTouchCallback callback;

    public ItemSwipeTouchHelper(ItemTouchCallback callback) {
        super(callback);
        this.callback = callback;
    }

    /** Closes the row that was last swiped; does nothing when no row was picked up. */
    public void closeOpenedItem() {
        RecyclerView.ViewHolder holder = callback.openedHolder;
        if (holder != null) {
            callback.openedHolder = null;
            callback.onCloseItem(holder);
        }
    }

    public abstract static class ItemTouchCallback extends ItemTouchHelper.Callback {
        RecyclerView.ViewHolder openedHolder;

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (viewHolder != null) {
                openedHolder = viewHolder;
            }
        }

        /** Puts a row back in its place; callbacks that move part of a row undo that here. */
        protected void onCloseItem(RecyclerView.ViewHolder viewHolder) {
            getDefaultUIUtil().clearView(viewHolder.itemView);
        }
    }
}
