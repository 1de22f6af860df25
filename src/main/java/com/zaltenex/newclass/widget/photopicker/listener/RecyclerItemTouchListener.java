/*
 * Turns raw touches on a RecyclerView into long-press and single-tap callbacks for the item under
 * the finger. Every event goes to a single gesture detector. Its listener maps the touch point to
 * a child view and that child's ViewHolder, then calls the abstract method a subclass implements.
 */
package com.zaltenex.newclass.widget.photopicker.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat gestureDetector;

    private RecyclerView recyclerView;

    public RecyclerItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false never claims the gesture, so scrolling and child clicks keep working
        // while the detector watches the events.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemLongPress(RecyclerView.ViewHolder vh) ;

    public abstract void onItemSingleTap(RecyclerView.ViewHolder vh);

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            // Presses on empty space between or past the items find no child and are ignored.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemLongPress(vh);
            }

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (null != childView) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemSingleTap(vh);
            }
            // Reports the tap as consumed whether or not an item was hit.
            return true;
        }
    }
}
