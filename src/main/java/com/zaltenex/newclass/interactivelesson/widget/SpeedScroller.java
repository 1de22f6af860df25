/*
 * Both startScroll overloads ignore any duration they are given and pass mDuration in milliseconds
 * instead (1500 by default). Every scroll started through this scroller therefore takes the same
 * time, whatever its distance.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 滚动时长固定为 mDuration 的 Scroller
 */
class SpeedScroller extends Scroller {

    //默认修改后的数值，值越大，滑动越慢
    private int mDuration = 1500;

    public int getmDuration() {
        return mDuration;
    }

    /**
     * A new value applies only to scrolls started afterwards; a scroll already running keeps the
     * duration it started with.
     */
    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public SpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is discarded here.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
