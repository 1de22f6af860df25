/*
 * A ViewPager whose swiping can be turned off; with slide false both touch hooks return false
 * before ViewPager sees the event, so a drag neither moves the page nor is taken from the
 * children.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class SlideChangeViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes like a plain ViewPager until setSlide(false).
     */
    private boolean slide = true;

    public SlideChangeViewPager(Context context) {
        this(context, null);
    }

    /** With false, a swipe no longer turns the page; pages still change through setCurrentItem. */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }

    public SlideChangeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
