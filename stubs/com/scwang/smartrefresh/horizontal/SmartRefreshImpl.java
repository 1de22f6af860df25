// Stand-in for SmartRefreshHorizontal 1.x's inner layout (SmartRefreshImpl): the refresh layout a
// horizontal one wraps, whose parent is the horizontal layout.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshImpl extends SmartRefreshLayout {

    public SmartRefreshImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
