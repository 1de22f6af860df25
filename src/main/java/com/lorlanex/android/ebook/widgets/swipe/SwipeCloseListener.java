package com.lorlanex.android.ebook.widgets.swipe;

/**
 * Closes the row that a swipe left open: its listener draws it back at offset 0.
 */
public class SwipeCloseListener {
    private final SwipeItemCallback swipeCallback;

    public SwipeCloseListener(SwipeItemCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    public void close() {
        if (swipeCallback.lastSelected != null && swipeCallback.getSwipeListener() != null) {
            swipeCallback.getSwipeListener().onChildDrawn(swipeCallback.lastSelected, 0f, 0f);
        }
    }
}
