/*
 * Touch handling is the only change: both hooks check the flag before ViewPager does, so a drag is
 * neither intercepted from the children nor turned into a page change.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class SwipeDisableViewPager extends ViewPager {

    /**
     * False by default, so swiping works until setSwipeDisable(true); it is read on every touch
     * event, so a change applies from the next one.
     */
    private boolean swipeDisable;

    public SwipeDisableViewPager(Context context) {
        super(context);
    }

    public SwipeDisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeDisable(boolean swipeDisable) {
        this.swipeDisable = swipeDisable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !swipeDisable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeDisable && super.onTouchEvent(ev);
    }
}
