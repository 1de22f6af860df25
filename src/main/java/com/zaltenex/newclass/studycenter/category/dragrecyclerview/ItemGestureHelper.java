/*
 * Turns raw touches on a RecyclerView into per-row tap and long-press callbacks. attach builds a
 * GestureDetectorCompat and registers an item touch listener that feeds it every event. The
 * detector's callbacks find the child under the touch and report its view holder and adapter
 * position. The registered touch listener keeps the helper reachable, so attach needs to return no
 * reference.
 */
package com.zaltenex.newclass.studycenter.category.dragrecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 监听在 RecyclerView child view 上的手势，关联 adapter:
 * <p>
 * <ul>
 * <li>单击</li>
 * <li>长按</li>
 * </ul>
 *
 * 其他手势监听不建议用此类
 */
public class ItemGestureHelper {
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;
    private OnItemGestureListener listener;

    public interface OnItemGestureListener {
        void onItemLongPress(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position);

        // 触摸点位置相对 recyclerView 而言
        void onItemClick(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, float touchX, float touchY);
    }

    private ItemGestureHelper(RecyclerView recyclerView, OnItemGestureListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;

        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    // Event coordinates are relative to the RecyclerView, so findChildViewUnder
                    // can use them directly; taps between rows find no child and are ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                        listener.onItemClick(recyclerView, viewHolder, viewHolder.getAdapterPosition(), e.getX(), e.getY());
                    }
                }
                // The tap is consumed even when no row was found.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                    listener.onItemLongPress(recyclerView, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        };

        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), gestureListener);
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                // Returning false never takes over the gesture, so scrolling and child views keep
                // receiving events while the detector only observes them.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    public static void attach(RecyclerView recyclerView, OnItemGestureListener listener) {
        new ItemGestureHelper(recyclerView, listener);
    }
}
