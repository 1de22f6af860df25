package com.lorlanex.android.ebook.widgets.swipe;

/**
 * Implemented by objects that supply a swipe threshold as a float.
 */
public interface SwipeThresholdProvider {

    /**
     * 获取滑动阈值
     */
    float getSwipeThreshold();
}
