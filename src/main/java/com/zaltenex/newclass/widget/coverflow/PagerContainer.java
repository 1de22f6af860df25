package com.zaltenex.newclass.widget.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a pager and lets its neighbouring pages show beside the current one (a cover flow).
 */
public class PagerContainer extends FrameLayout {

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }
}
