/*
 * A ViewPager that only forwards both constructors to the parent and changes no paging behaviour.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager under the home tabs.
 */
public class HomeViewPager extends ViewPager {

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
