package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class SlideChangeViewPager extends ViewPager {

    public SlideChangeViewPager(Context context) {
        this(context, null);
    }

    public SlideChangeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
