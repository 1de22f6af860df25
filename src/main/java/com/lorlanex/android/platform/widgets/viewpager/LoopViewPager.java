package com.lorlanex.android.platform.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager over a looping list (a copy of the last item first, of the first item last): it
 * opens on the first real page, and when a swipe settles on a copy it jumps to the page the copy
 * stands for, so paging goes round without an end.
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                PagerAdapter adapter = getAdapter();
                if (state != SCROLL_STATE_IDLE || adapter == null || adapter.getCount() <= 1) {
                    return;
                }
                int last = adapter.getCount() - 1;
                if (getCurrentItem() == 0) {
                    setCurrentItem(last - 1, false);
                } else if (getCurrentItem() == last) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    private int changeDelay;
    private boolean autoScroll = true;
    private final Runnable changeTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, changeDelay);
        }
    };

    /** Turns to the next page every delayMillis while the pager is shown; 0 or less stops it. */
    public void setChangeDelay(int delayMillis) {
        changeDelay = delayMillis;
        removeCallbacks(changeTask);
        if (delayMillis > 0 && isAttachedToWindow()) {
            postDelayed(changeTask, delayMillis);
        }
    }

    /** Stops the page turning, or starts it again with the delay last set. */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        removeCallbacks(changeTask);
        if (autoScroll && changeDelay > 0 && isAttachedToWindow()) {
            postDelayed(changeTask, changeDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll && changeDelay > 0) {
            postDelayed(changeTask, changeDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(changeTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 1) {
            setCurrentItem(1, false);
        }
    }
}
