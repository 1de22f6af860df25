// Stand-in for SmartRefreshHorizontal 1.x (com.scwang.smartrefresh.horizontal): the horizontal
// variant of the SmartRefreshLayout stand-in, laid out in a row; no pull animation is drawn.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
