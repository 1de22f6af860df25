package com.lorlanex.android.ebook.widgets.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe helper of the note list: the RecyclerView's item touch helper, whose callback also keeps
 * the row that was last picked up, so that a swiped-open row can be closed again.
 */
public class SwipeTouchHelper extends ItemTouchHelper {

    public SwipeTouchHelper(Callback callback) {
        super(callback);
    }

    public abstract static class Callback extends ItemTouchHelper.Callback {
        RecyclerView.ViewHolder lastSelected;

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (viewHolder != null) {
                lastSelected = viewHolder;
            }
        }
    }
}
