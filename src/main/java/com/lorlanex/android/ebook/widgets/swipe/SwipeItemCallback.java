/*
 * Swipe-only callback for SwipeTouchHelper. It allows no drag and one swipe direction, and always
 * enables swipe. It leaves an item in place during a sideways swipe and passes each frame's
 * offsets and the finished swipe to an optional SwipeListener, which does its own visual handling.
 */
package com.lorlanex.android.ebook.widgets.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeItemCallback extends SwipeTouchHelper.Callback {
    public SwipeListener swipeListener;

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (swipeListener != null) {
            // Without a listener, a finished swipe is silently ignored.
            swipeListener.onSwiped(viewHolder, direction);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // 只允许侧滑（方向标志 4），不允许拖动
        int swipeFlags = 4;
        // Drag flags of 0 mean a drag can never start.
        return makeMovementFlags(dragFlags, swipeFlags); // 设置拖曳滑动方式
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    public SwipeListener getSwipeListener() {
        return swipeListener;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The base drawing runs only for purely vertical offsets. For any sideways dX the view is
        // not moved here, and the listener must render the offset itself.
        if (dY != 0 && dX == 0) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // The listener is told of every frame, whether or not the base drawing ran.
        if (getSwipeListener() != null)
            getSwipeListener().onChildDrawn(viewHolder, dX, dY);
    }

    public interface SwipeListener {
        void onChildDrawn(RecyclerView.ViewHolder viewHolder, float drawX, float drawY);
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

}
