// Stand-in for ru.noties.scrollable's ScrollableLayout (not served): a vertical layout whose content
// scrolls up until the draggable view reaches the top; past that the inner list (asked through the
// delegate) scrolls, and the rest of a fling is handed to it.
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's ScrollableLayout, this stub reads none of its own XML attributes, such as
 * max scroll, friction or close-up animation, and has no setMaxScrollY. Its scroll limit comes
 * only from the draggable view's offset, found in onMeasure.
 */
public class ScrollableLayout extends FrameLayout {
    private final List<OnScrollChangedListener> scrollChangedListeners = new ArrayList<>();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private View draggableView;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnFlingOverListener onFlingOverListener;
    private int maxScrollY;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setDraggableView(View draggableView) {
        this.draggableView = draggableView;
        requestLayout();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.canScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        this.onFlingOverListener = listener;
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListeners.add(listener);
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    /** The content is as tall as this layout plus the part above the draggable view. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0 || draggableView == null) {
            return;
        }
        View content = getChildAt(0);
        int top = 0;
        for (View view = draggableView; view != null && view != this; view = (View) view.getParent()) {
            top += view.getTop();
            if (!(view.getParent() instanceof View)) {
                break;
            }
        }
        maxScrollY = Math.max(0, top);
        content.measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() + maxScrollY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScrollY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : scrollChangedListeners) {
            listener.onScrollChanged(t, oldt, maxScrollY);
        }
    }

    private boolean innerCanScrollUp() {
        return canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                if (Math.abs(dy) > touchSlop) {
                    // Up moves the header away until it is gone; down brings it back once the
                    // inner list is at its top.
                    boolean up = dy > 0;
                    dragging = up ? getScrollY() < maxScrollY : getScrollY() > 0 && !innerCanScrollUp();
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (y > maxScrollY) {
                // The layout is at its limit: the rest of the fling goes to the inner list.
                scrollTo(0, maxScrollY);
                if (onFlingOverListener != null) {
                    int rest = scroller.getFinalY() - maxScrollY;
                    float velocity = Math.max(1f, Math.abs(scroller.getCurrVelocity()));
                    onFlingOverListener.onFlingOver(rest, (long) (1000f * rest / velocity));
                }
                scroller.forceFinished(true);
            } else {
                scrollTo(0, y);
                postInvalidateOnAnimation();
            }
        }
    }
}
