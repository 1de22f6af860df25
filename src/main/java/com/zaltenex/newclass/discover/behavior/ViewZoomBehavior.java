/*
 * Lets the user resize a tall player layout by dragging vertically, between a minimum height and
 * the layout's first measured height. The minimum defaults to a 16:9 frame at screen width. The
 * first onLayoutChild creates the ViewDragHelper and records the child, the scrolling view and the
 * maximum; after resetDragHelper the next layout does this again. Touches go to the drag helper
 * only while isFullScreenSupported allows it, which depends on the scrolling view's position and
 * the current height. A drag changes the layout height instead of moving the view, a release with
 * velocity continues as a fling, and each change is reported to the HeightListener.
 */
package com.zaltenex.newclass.discover.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.zaltenex.newclass.discover.widget.ViewZoomPlayerLayout;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.yy.android.educommon.log.Logger;

public class ViewZoomBehavior extends CoordinatorLayout.Behavior<ViewZoomPlayerLayout> {
    /**
     * ID of the view whose scroll position decides, in isFullScreenSupported, whether a drag is
     * allowed.
     */
    private int scrollingId;
    private int minHeight;
    private View scrollingView;
    public ViewZoomPlayerLayout zoomLayout;
    private ViewDragHelper dragHelper;
    private OverScroller scroller;
    /**
     * Height measured at the first layout; neither dragging nor flinging makes the view taller
     * than this.
     */
    private int maxHeight;
    private HeightListener heightListener;
    /**
     * True when maxHeight exceeds the parent's width; while false, no gesture is captured.
     */
    private boolean isTallLayout;

    /**
     * Makes the next onLayoutChild rebuild the helper and read the scrolling view, zoomLayout and
     * maxHeight again.
     */
    public void resetDragHelper() {
        this.dragHelper = null;
    }

    /**
     * Animates the height after a release. The scroller starts at the view's bottom, and each
     * frame sets the height to the scroller's y clamped to minHeight..maxHeight. It reposts itself
     * until the scroller finishes or the height lies outside that range.
     */
    private class FlingRunnable implements Runnable {
        private View view;

        public FlingRunnable(View view) {
            this.view = view;
        }

        public void fling(int velocityX,int velocityY) {
            Logger.debug(this,"ViewZoomBehavior fling ");
            // The y range 0 to Integer.MAX_VALUE leaves the scroller unbounded; run applies the
            // limits.
            scroller.fling(0,
                    view.getBottom(),
                    velocityX,
                    velocityY,
                    0, Integer.MAX_VALUE,
                    0, Integer.MAX_VALUE
            );
            // Runs the first frame at once instead of waiting for the next animation tick.
            this.run();
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int oldHeight = lp.height;
            if (scroller.computeScrollOffset() && oldHeight >= minHeight && oldHeight <= maxHeight) {
                // With minHeight 600 and maxHeight 1200, a scroller y of 1350 gives 1200 and a y
                // of 500 gives 600.
                int newHeight = Math.min(scroller.getCurrY(), maxHeight);
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                }
                // Skips relayout and the listener when the height is unchanged, but still reposts
                // while the scroller runs.
                if (newHeight != oldHeight) {
                    lp.height = newHeight;
                    view.setLayoutParams(lp);
                    if (heightListener != null) {
                        heightListener.onHeightChanged(newHeight);
                    }
                }
                ViewCompat.postOnAnimation(view,this);
            } else {
                view.removeCallbacks(this);
            }
        }
    }

    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // The same check also gates interception and touch handling, so a capture happens only
            // when a drag is allowed at that moment.
            return isFullScreenSupported();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (zoomLayout == null || dy == 0) {
                return 0;
            } else if (!isFullScreenSupported()) {
                return 0;
            }
            // Clamps dy so the bottom stays within the limits. For example, a bottom of 1150, a
            // maxHeight of 1200 and a dy of 80 give a dy of 50.
            if (dy > 0) {
                // 手指向下拖动
                if (zoomLayout.getBottom() + dy > maxHeight) {
                    // 超出最大高度
                    dy = maxHeight - zoomLayout.getBottom();
                }
            } else {
                // 手指向上拖动
                if (zoomLayout.getBottom() + dy < minHeight) {
                    // 小于最小高度
                    dy = minHeight - zoomLayout.getBottom();
                }
            }
            Logger.verbose(this,"ViewZoomBehavior clampViewPositionVertical 返回 maxConsumed  " + dy);
            ViewGroup.LayoutParams lp = zoomLayout.getLayoutParams();
            lp.height += dy;
            zoomLayout.setLayoutParams(lp);
            if (heightListener != null) {
                heightListener.onHeightChanged(lp.height);
            }
            // Returning the current top keeps the view in place, so the drag only changes the
            // height set above.
            return child.getTop();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A small non-zero range lets ViewDragHelper treat the child as vertically draggable;
            // a touch slop of 20 gives 12.
            return dragHelper.getTouchSlop() * 3/5;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            Logger.debug(this,"ViewZoomBehavior onViewReleased refChild.getBottom() ="+zoomLayout.getBottom()+" minHeight="+minHeight);
            if (zoomLayout.getBottom() > minHeight &&
                    zoomLayout.getBottom() < maxHeight &&
                    yvel != 0) {
                // 松手后按速度继续fling
                zoomLayout.removeCallbacks(flingRunnable);
                flingRunnable = new FlingRunnable(zoomLayout);
                flingRunnable.fling((int)xvel,(int)yvel);
            }
        }
    };

    // 首次收缩到最小高度时允许捕获一次拖动
    private boolean canReset = true;

    /**
     * Allows a drag when the list can scroll both ways or the height is strictly between the
     * limits. At the minimum height it is allowed once through canReset, or whenever the list is
     * at its top. At the maximum height it is allowed only when the list is at its top.
     */
    public boolean isFullScreenSupported() {
        if (!isTallLayout || zoomLayout == null || scrollingView == null){
            return false;
        }
        boolean isSupportFullScreen = false;
        // 向下
        boolean canScrollDown = scrollingView.canScrollVertically(-1);
        // 向上
        boolean canScrollUp = scrollingView.canScrollVertically(1);
        // 最顶部
        boolean isTop = !canScrollDown && canScrollUp;
        // 最底部
        boolean isBottom = !canScrollUp && canScrollDown;
        int scrollY = scrollingView.getScrollY();
        if (canScrollDown && canScrollUp) {
            isSupportFullScreen = true;
        }

        boolean canCapture = zoomLayout.getBottom() > minHeight && zoomLayout.getBottom() < maxHeight;
        if (!canCapture && !isSupportFullScreen) {
            if (zoomLayout.getBottom() <= minHeight && (canReset || isTop)) {
                // 支持全屏手势
                if (canReset) {
                    // Whichever callback makes the first call at the minimum height uses up the
                    // one-time allowance; after that, the minimum height needs the list at its
                    // top.
                    canReset = false;
                }
                isSupportFullScreen = true;
            } else if (zoomLayout.getBottom() >= maxHeight && isTop) {
                isSupportFullScreen = true;
            }
        } else {
            isSupportFullScreen = true;
        }
        Logger.verbose(this,"ViewZoomBehavior isSupportFullScreen canScrollDown " + canScrollDown + " canScrollUp="+canScrollUp+" isTop="+isTop+" isBottom="+isBottom+" canCapture="+ canCapture+ " isSupportFullScreen=" + isSupportFullScreen +" scrollY="+scrollY);
        return isSupportFullScreen;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull ViewZoomPlayerLayout child, int layoutDirection) {
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent,
                    1.0f,
                    dragCallback
            );
            scrollingView = parent.findViewById(scrollingId);
            this.zoomLayout = child;
            // Read only when a new helper is created, so later size changes leave the limit as it
            // is until resetDragHelper is called.
            maxHeight = child.getMeasuredHeight();
            // A 1500 px tall child in a 1080 px wide parent counts as tall; a 608 px child does
            // not.
            isTallLayout = maxHeight > parent.getMeasuredWidth();
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull ViewZoomPlayerLayout child, @NonNull MotionEvent ev) {
        // dragHelper is null before the first layout and after resetDragHelper, so events get
        // default handling then.
        if (this.isFullScreenSupported() && dragHelper != null) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(parent, child, ev);
        }
    }

    public ViewZoomBehavior() {

    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull ViewZoomPlayerLayout child, @NonNull MotionEvent ev) {
        if (this.isFullScreenSupported() && dragHelper != null) {
            dragHelper.processTouchEvent(ev);
            // Consumes every event while a drag is allowed, so the helper sees the whole gesture.
            return true;
        } else {
            return super.onTouchEvent(parent, child, ev);
        }
    }

    public ViewZoomBehavior(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.discover_view_zoom_behavior, 0, 0);
        scrollingId = array.getResourceId(R.styleable.discover_view_zoom_behavior_scrolling_id, 0);

        // 获取最小高度
        int defaultMinHeight = DensityUtils.getScreenWidth(context) * 9 // 屏幕宽度
                / 16; // 宽高比
        // An XML min_height replaces the default; a 1080 px screen width gives a default of 607
        // px.
        minHeight = array.getDimensionPixelOffset(R.styleable.discover_view_zoom_behavior_min_height, defaultMinHeight);
        array.recycle();
        scroller = new OverScroller(context);
    }

    /**
     * The fling currently running; a release with velocity replaces it, and it is null before the
     * first such release.
     */
    private FlingRunnable flingRunnable;

    /**
     * Receives the layout height in pixels after each drag step and after each fling frame that
     * changes it.
     */
    public interface HeightListener {
        void onHeightChanged(int height);
    }

    /**
     * 设置高度变化监听
     */
    public void setHeightListener(HeightListener heightListener) {
        // Only one listener is kept: a new one replaces the old, and null stops notifications.
        this.heightListener = heightListener;
    }
}
