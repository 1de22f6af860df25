/*
 * Three ItemTouchUIUtil strategies for drawing a RecyclerView item while it is touched.
 * TranslationTouchUi moves the view by its translation properties and sets them back to zero on
 * clear. DefaultTouchUi hides the real view once it is selected and draws it onto the canvas at
 * the offset, above the other children while it is dragged. ElevationTouchUi adds to translation
 * by raising the active item above every sibling. It keeps the original elevation in a view tag
 * until clearView restores it.
 */
package com.lorlanex.android.ebook.widgets.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.ebook.R;

class TouchUiImpls {


    static class TranslationTouchUi implements ItemTouchUIUtil {
        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Translation moves where the view is drawn without a new layout pass.
            ViewCompat.setTranslationX(view, dX);
            ViewCompat.setTranslationY(view, dY);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        }

        @Override
        public void clearView(View view) {
            // Returns the view to its laid-out position so no leftover offset stays after the
            // gesture.
            ViewCompat.setTranslationX(view, 0f);
            ViewCompat.setTranslationY(view, 0f);
        }

        @Override
        public void onSelected(View view) {

        }

    }

    static class DefaultTouchUi implements ItemTouchUIUtil {
        @Override
        public void clearView(View view) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSelected(View view) {
            // Hidden while selected, so the copy drawn at the offset is the only visible image of
            // the item.
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // 2: drag state; when not dragging, draw at offset here
            if (actionState != 2) {
                // onDraw paints beneath the children, which suits items that are not being
                // dragged.
                drawOffset(c, recyclerView, view, dX, dY);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                               float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // onDrawOver paints above the children, so a dragged item is drawn on top of the
            // others.
            if (actionState == 2) {
                // view is dragging, draw at top.
                drawOffset(c, recyclerView, view, dX, dY);
            }
        }

        private void drawOffset(Canvas c, RecyclerView recyclerView,
                                View view, float dX, float dY) {
            // draw the child at the offset position.
            c.save();
            // The save and restore pair keeps this translate from shifting anything drawn
            // afterwards.
            c.translate(dX, dY);
            recyclerView.drawChild(c, view, 0);
            c.restore();
        }
    }

    static class ElevationTouchUi extends TranslationTouchUi {
        /**
         * Returns the highest elevation among the other children, or 0 if there are none. For
         * example, siblings at 2 and 4 give 4, so the active item is raised to 5.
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

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY,
                           int actionState, boolean isCurrentlyActive) {
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // The tag also marks an item as already raised. Only the first active frame
                // records the original and lifts the item, so later frames do not raise it
                // further.
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(view);
                    final float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void clearView(View view) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            // A null tag means the item was never raised, so its elevation is left alone.
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // Clearing the tag lets the next gesture record a fresh original elevation.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            // The superclass then resets the translation to zero.
            super.clearView(view);
        }
    }
}
