package com.zaltenex.newclass.widget.p;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;

class ItemTouchUiUtils{

    /**
     * Hides the real item and redraws a translated copy on the canvas, so the item view's own
     * translation is never changed.
     */
    static class ForegroundTouchUi implements ItemTouchUIUtil {

        /**
         * save and restore keep the translation from leaking into later drawing on the same
         * canvas.
         */
        private void drawItem(Canvas canvas, RecyclerView recyclerView, View view,
                float dX, float dY) {
            canvas.save();
            canvas.translate(dX, dY);
            recyclerView.drawChild(canvas, view, 0 /* drawing time */);
            canvas.restore();
        }

        @Override
        public void clearView(View view) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSelected(View view) {
            // Hidden while selected so only the canvas copy shows; clearView makes it visible
            // again.
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Swiped items are drawn with the other children; dragged items are drawn in
            // onDrawOver so they sit above them.
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                drawItem(c, recyclerView, view, dX, dY);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView,
                View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                drawItem(c, recyclerView, view, dX, dY);
            }
        }
    }


    /**
     * Moves the real view through translationX and Y instead of redrawing it.
     */
    static class DefaultTouchUi implements ItemTouchUIUtil {

        /**
         * {@inheritDoc}
         * <p>
         * This method resets the view to it's unswiped state (translationX and Y to 0)
         */
        @Override
        public void clearView(View view) {
            ViewCompat.setTranslationX(view, 0f);
            ViewCompat.setTranslationY(view, 0f);
        }

        @Override
        public void onSelected(View view) {
        }

        /**
         * {@inheritDoc}
         * <p>
         * By default, this method translates the View by the given Dx/Dy values on both axis.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            ViewCompat.setTranslationX(view, dX);
            ViewCompat.setTranslationY(view, dY);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }
    }




    /**
     * Raises the active item above all other children by giving it a higher elevation.
     */
    static class ElevationTouchUi extends DefaultTouchUi {

        /**
         * Highest elevation among the other children, or 0 when there are none.
         */
        private float findMaxElevation(RecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        /**
         * {@inheritDoc}
         * <p>
         * This method tries to restore App R.id.item_touch_helper_previous_elevation tag value to the
         * {@link View#setElevation(float)} property if the View has a previous value set.
         */
        @Override
        public void clearView(View view) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation );
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // The tag is cleared even when nothing was restored, so the next selection records a
            // fresh original.
            view.setTag(R.id.item_touch_helper_previous_elevation,null );
            super.clearView(view);
        }

        /**
         * {@inheritDoc}
         * <p>
         * This method assigns an arbitrary elevation to the active item if it is currently active and
         * was not elevated before.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY,
                int actionState, boolean isCurrentlyActive) {
            if (isCurrentlyActive) {
                final Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation );
                // The tag also works as a flag, so elevation is raised only on the first active
                // frame of a selection. With neighbours at 2 and 4 the item gets 5.
                if (originalElevation == null) {
                    final float newElevation = 1f + findMaxElevation(recyclerView, view);
                    final float previousElevation = ViewCompat.getElevation(view);
                    ViewCompat.setElevation(view, newElevation);
                    // Stored boxed as a Float, which clearView checks before restoring.
                    view.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
                }
            }
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }
    }

}
