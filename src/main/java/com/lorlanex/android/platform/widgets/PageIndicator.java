/*
 * Contract for a ViewPager indicator; extending OnPageChangeListener makes every implementation
 * also take the pager's scroll and selection events.
 */
package com.lorlanex.android.platform.widgets;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator that follows a ViewPager's pages.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void bindViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void onDataSetChanged();
}
