/*
 * Adapts the line indicator to a looping pager: when the adapter is a BasePagerAdapter, the line
 * count and the selected line come from its real items, and otherwise from raw pages.
 */
package com.lorlanex.android.platform.widgets.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.lorlanex.android.platform.widgets.LinePageIndicator;
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter;

/**
 * The line indicator under a looping banner: one line per real item, and the line of the item the
 * current page shows is highlighted.
 */
public class EffectLinePageIndicator extends LinePageIndicator {

    public EffectLinePageIndicator(Context context) {
        super(context);
    }

    public EffectLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCount() {
        // A missing pager or adapter gives 0 lines.
        PagerAdapter adapter = getViewPager() == null ? null : getViewPager().getAdapter();
        if (adapter instanceof BasePagerAdapter) {
            // The two copies are dropped, so the pages C,A,B,C,A give 3 lines.
            return ((BasePagerAdapter<?>) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void onPageSelected(int position) {
        PagerAdapter adapter = getViewPager() == null ? null : getViewPager().getAdapter();
        if (adapter instanceof BasePagerAdapter) {
            // Page 4, the copy of A, maps to ((4 - 1) % 3 + 3) % 3 = 0, so it lights the same line
            // as A.
            position = ((BasePagerAdapter<?>) adapter).toRealPosition(position);
        }
        super.onPageSelected(position);
    }
}
