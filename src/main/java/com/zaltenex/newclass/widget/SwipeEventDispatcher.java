/*
 * Turns the helper's swipe events into two listener calls: onSwiping carries each drawn offset,
 * and onSwipeStateChanged marks the end of a swipe, the row's reset in clearView, or a close
 * through onCloseItem. Without a listener every hook does nothing, and because onChildDraw never
 * calls its super version, moving the row's content is left wholly to the listener.
 */
package com.zaltenex.newclass.widget;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.widget.swipe.ItemSwipeTouchHelper;

/**
 * Swipe-only callback (leftwards, no drag) that leaves the row itself in place and hands each
 * offset and each end of a swipe to its SwipeListener, which moves the row's content.
 */
public class SwipeEventDispatcher extends ItemSwipeTouchHelper.ItemTouchCallback {

    private SwipeListener swipeListener;

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions and only LEFT for swiping; every row of the list swipes, whatever its
        // holder type.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (swipeListener != null) {
            swipeListener.onSwipeStateChanged(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The helper's own clearView runs first, so the listener hears the state change after it.
        super.clearView(recyclerView, viewHolder);
        if (swipeListener != null) {
            swipeListener.onSwipeStateChanged(viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (swipeListener != null) {
            swipeListener.onSwiping(viewHolder, dX, dY);
        }
    }

    @Override
    protected void onCloseItem(RecyclerView.ViewHolder viewHolder) {
        if (swipeListener != null) {
            // A close comes as a zero offset followed by a state change, so the listener puts the
            // content back at rest before it updates its state.
            swipeListener.onSwiping(viewHolder, 0f, 0f);
            swipeListener.onSwipeStateChanged(viewHolder);
        }
    }

    public interface SwipeListener {
        void onSwipeStateChanged(RecyclerView.ViewHolder viewHolder);

        void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, float dY);
    }
}
