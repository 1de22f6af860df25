/*
 * A RecyclerView touch helper driven by a SwipeCallback that keeps the RecyclerView it is attached
 * to. closeOpenedItem walks the rows currently attached and slides each GoodsHolder content layout
 * back to its resting offset.
 */
package com.zaltenex.newclass.widget.swipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.home.holder.GoodsHolder;
import com.zaltenex.newclass.widget.SwipeCallback;
import com.zaltenex.newclass.widget.callback.GuideCallback;

/**
 * Touch helper of the study center list: rows open sideways through its SwipeCallback and stay
 * open until closeOpenedItem slides every open row back.
 */
public class SwipeItemTouchHelper extends ItemTouchHelper implements GuideCallback {

    private RecyclerView recyclerView;

    public SwipeItemTouchHelper(@NonNull SwipeCallback callback) {
        super(callback);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // The field is set after attaching, and closeOpenedItem reads it to find the rows to
        // close.
        this.recyclerView = recyclerView;
    }

    public void closeOpenedItem() {
        if (recyclerView == null) {
            return;
        }
        // Only attached children are visited, so rows that are scrolled away or recycled keep
        // whatever translation they had.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // Other holder types, and GoodsHolder rows without a content layout, are left as they
            // are.
            if (holder instanceof GoodsHolder && ((GoodsHolder) holder).contentLayout != null) {
                ((GoodsHolder) holder).contentLayout.setTranslationX(0f);
            }
        }
    }
}
