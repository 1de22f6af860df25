package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that survives the pointer-index errors a multi-touch gesture can cause while
 * it is intercepted; such a touch is simply not intercepted.
 */
public class HackySwipeRefreshLayout extends SwipeRefreshLayout {

    public HackySwipeRefreshLayout(Context context) {
        super(context);
    }

    public HackySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
