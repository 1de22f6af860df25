/*
 * A horizontal SmartRefresh layout that negotiates touch handling with its parent. On DOWN it asks
 * the parent not to intercept. On the first MOVE past the touch slop it keeps that request for a
 * mostly horizontal drag or releases it for a mostly vertical one, and it decides only once per
 * gesture. It also keeps the load-more listener passed through the overridden a(...) so that other
 * views can read it through getOnLoadMoreListener.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public class CustomRefreshHorizontal extends SmartRefreshHorizontal {
    /**
     * The system touch slop in pixels. Movement from the DOWN point must exceed it on at least one
     * axis before the drag direction is decided.
     */
    private int touchSlop;

    int lastRawX = 0;
    int lastRawY = 0;
    /**
     * True from DOWN until the direction is decided or the gesture ends. It makes sure the parent
     * request changes at most once per gesture.
     */
    boolean dragging;

    public CustomRefreshHorizontal(Context context) {
        this(context, null);
    }

    public CustomRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void disallowParentIntercept(boolean intercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(intercept);
        }
    }

    private com.scwang.smartrefresh.layout.d.b onLoadMoreListenerField;
    @Override
    public com.scwang.smartrefresh.layout.b.j a(com.scwang.smartrefresh.layout.d.b l) {
        // Kept before delegating, because the library does not expose the listener back and
        // getOnLoadMoreListener reads only this copy.
        onLoadMoreListenerField = l;
        return super.a(l);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int curRawX = (int) event.getRawX();
        int curRawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastRaw holds the DOWN position, so these measure distance from DOWN,
                // not per-event movement.
                int disX = 0;
                int disY = 0;
                //手指在X、Y轴上滑动的距离
                disX += Math.abs(curRawX - lastRawX);
                disY += Math.abs(curRawY - lastRawY);

                if (dragging && (disX > touchSlop || disY > touchSlop)) {
                    // Ties go to horizontal. With a slop of 8, moving 12 px across and 5 px down
                    // keeps the parent from intercepting; moving 5 across and 12 down lets the
                    // parent take the vertical scroll.
                    if (disX >= disY) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    dragging = false;
                }

                break;
            case MotionEvent.ACTION_UP:
                // UP and CANCEL only clear the flag; the parent request from this gesture is left
                // as it was.
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }

        // Recorded on DOWN only, so every MOVE measures from the DOWN point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastRawX = curRawX;
            lastRawY = curRawY;
        }

        // Every event is still passed on, so the refresh and load-more dragging work whatever the
        // parent was told.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns null until a(...) has been called with a listener.
     */
    public com.scwang.smartrefresh.layout.d.b getOnLoadMoreListener() {
        return onLoadMoreListenerField;
    }
}
