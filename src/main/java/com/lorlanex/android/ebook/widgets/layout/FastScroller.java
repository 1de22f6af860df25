/*
 * Draws a vertical scroll bar over a RecyclerView and scrolls the list while its thumb is dragged.
 * Construction registers the object as both an item decoration and an item touch listener.
 * thumbHeight and thumbTop turn the list's scroll range, offset and height into thumb geometry,
 * which both drawing and hit testing use. The dragging flag is set on a touch down on the thumb,
 * cleared on up or cancel, and picks the pressed thumb state.
 */
package com.lorlanex.android.ebook.widgets.layout;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical scroll bar for a RecyclerView: draws a track and a thumb at the scroll position, and
 * scrolls the list when the thumb is dragged. Shown only when the content is at least minRange
 * taller than the view.
 */
public class FastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    /**
     * State sets for the thumb drawable: pressed while dragging, the default set otherwise.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] EMPTY = {};

    private final RecyclerView recyclerView;
    private StateListDrawable thumbDrawable;
    private final Drawable trackDrawable;
    private final int thickness;
    private final int minRange;
    private final int margin;
    /**
     * Shared by the touch callbacks and onDrawOver. lastY holds the previous event's Y during a
     * drag.
     */
    private boolean dragging;
    private float lastY;

    public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable,
                        StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable,
                        int thickness, int minRange, int margin) {
        this.recyclerView = recyclerView;
        this.thumbDrawable = verticalThumbDrawable;
        this.trackDrawable = verticalTrackDrawable;
        this.thickness = thickness;
        this.minRange = minRange;
        this.margin = margin;
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
    }

    public void setThumbDrawable(StateListDrawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        recyclerView.invalidate();
    }

    private boolean scrollable() {
        // With range 3000, height 1000 and minRange 500, the difference is 2000, which is at least
        // 500, so the bar shows.
        return recyclerView.computeVerticalScrollRange() - recyclerView.getHeight() >= minRange;
    }

    private int thumbHeight() {
        int height = recyclerView.getHeight();
        // The thumb is proportional to the visible share of the content and is at least twice the
        // thickness: height 1000 and range 4000 give 250.
        return Math.max(thickness * 2, height * height / Math.max(1, recyclerView.computeVerticalScrollRange()));
    }

    private int thumbTop() {
        int extent = recyclerView.computeVerticalScrollRange() - recyclerView.getHeight();
        int travel = recyclerView.getHeight() - thumbHeight();
        // With the same numbers, travel is 750 and extent is 3000, so offset 1500 puts the top at
        // 375. When there is no extent, the thumb stays at the top.
        return extent <= 0 ? 0 : travel * recyclerView.computeVerticalScrollOffset() / extent;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!scrollable()) {
            return;
        }
        int right = parent.getWidth() - margin;
        trackDrawable.setBounds(right - thickness, 0, right, parent.getHeight());
        trackDrawable.draw(canvas);
        int top = thumbTop();
        thumbDrawable.setState(dragging ? PRESSED : EMPTY);
        thumbDrawable.setBounds(right - thickness, top, right, top + thumbHeight());
        thumbDrawable.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The hit zone is twice the thickness wide, starting left of the margin and running to the
        // right edge, and vertically covers the thumb only. Returning true sends the rest of the
        // gesture to onTouchEvent.
        if (e.getAction() == MotionEvent.ACTION_DOWN && scrollable()
                && e.getX() >= rv.getWidth() - margin - thickness * 2
                && e.getY() >= thumbTop() && e.getY() <= thumbTop() + thumbHeight()) {
            dragging = true;
            lastY = e.getY();
            rv.invalidate();
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            int travel = Math.max(1, rv.getHeight() - thumbHeight());
            int extent = rv.computeVerticalScrollRange() - rv.getHeight();
            // A 30-pixel drag with extent 3000 and travel 750 scrolls 120 pixels.
            rv.scrollBy(0, (int) ((e.getY() - lastY) * extent / travel));
            lastY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            rv.invalidate();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
