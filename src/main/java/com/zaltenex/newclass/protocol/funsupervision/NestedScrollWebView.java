/*
 * A WebView that reports its vertical drags to a nested-scrolling parent, so an enclosing scroll
 * container can take part of each drag before and after the page scrolls. The NestedScrollingChild
 * methods all delegate to one NestedScrollingChildHelper created in init. onTouchEvent starts a
 * nested scroll on down. On each move it splits the drag between a pre-scroll for the parent, the
 * page's own scroll, and a post-scroll for the remainder. It stops on up, cancel or a pointer
 * change. Because the parent may move this view, the code tracks that shift and offsets events so
 * the page sees steady coordinates.
 */
package com.zaltenex.newclass.protocol.funsupervision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.lorlanex.android.platform.widgets.HqWebView;

/**
 * 嵌套滑动的WebView
 */
public class NestedScrollWebView extends HqWebView implements NestedScrollingChild {

    public static final String TAG = NestedScrollWebView.class.getSimpleName();


    private NestedScrollingChildHelper nestedScrollHelper;


    /**
     * Reused on every move; the helper writes into it how far the view moved in its window, with
     * index 1 holding the vertical shift.
     */
    private final int[] scrollOffset = new int[2];

    /**
     * Reused on every move; index 1 receives how much of the vertical delta the parent took during
     * pre-scroll.
     */
    private final int[] scrollConsumed = new int[2];


    /**
     * Last touch y, corrected for any shift of the view, so the next delta measures finger motion
     * only.
     */
    private int lastTouchY;

    /**
     * Total vertical shift of this view in its window since the last down; it is added to each
     * incoming event.
     */
    private int nestedOffsetY;

    public NestedScrollWebView(Context context) {
        super(context);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs in every constructor; the helper must exist before setNestedScrollingEnabled, which
     * delegates to it.
     */
    private void init() {
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A copy, so the move path can offset it separately from the original event; it is
        // recycled at the end.
        MotionEvent motionEvent = MotionEvent.obtain(event);
        int action = MotionEventCompat.getActionMasked(event);

        boolean superResult = false;

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Read before the offset below, so lastTouchY and deltaY use the raw position.
        int eventY = (int) event.getY();
        event.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                superResult = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. Example: lastTouchY 500 and eventY 480 give
                // 20. If the parent takes 8 and moves the view by -8, deltaY becomes 12 and
                // lastTouchY becomes 488.
                int deltaY = lastTouchY - eventY;
                // Dispatch up to parent
                scrollOffset[1] = 0;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    motionEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                lastTouchY = eventY - scrollOffset[1];
                int oldY = getScrollY();
                // The page's share is estimated with 0 as the only limit. At scrollY 0, a delta of
                // -15 gives dyConsumed 0 and dyUnconsumed -15, which the parent may then take.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                // Offered to the parent after the page's share; any view shift here also corrects
                // lastTouchY.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastTouchY -= scrollOffset[1];
                    motionEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // The WebView scrolls itself from the adjusted copy.
                superResult = super.onTouchEvent(motionEvent);
                break;
            // Each of these ends the current nested scroll; the next down starts a new one.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                superResult = super.onTouchEvent(event);
                break;
            // Other actions reach neither the page nor the parent, and the method returns false.
            default:
                break;
        }
        motionEvent.recycle();
        return superResult;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }
}
