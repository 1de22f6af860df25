package com.zaltenex.newclass.widget;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.home.holder.GoodsItemHolder;

/**
 * Swipes a goods row to the left: its content slides over the action panel behind it and stops
 * once the panel is fully shown. Other rows do not swipe.
 */
public class SwipeCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof GoodsItemHolder ? makeMovementFlags(0, ItemTouchHelper.LEFT) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // A row never counts as swiped away: it only opens as far as its panel.
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        GoodsItemHolder holder = (GoodsItemHolder) viewHolder;
        int panelWidth = holder.upLayout.getVisibility() == android.view.View.VISIBLE ? holder.upLayout.getWidth() : 0;
        holder.contentLayout.setTranslationX(Math.max(dX, -panelWidth));
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The row keeps its open position; SwipeItemTouchHelper.closeOpenedItem closes it.
    }
}
