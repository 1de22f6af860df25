package com.lorlanex.android.platform.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.b;

/**
 * The app's horizontal refresh row (the exam channel's live and video rows): pulling past the row's
 * end asks its load-more listener, which opens the row's full page.
 */
public class CustomRefreshHorizontal extends SmartRefreshHorizontal {

    /** Kept for the row's footer, which hands the pull past the end on to it. */
    private b onLoadMoreListener;

    public CustomRefreshHorizontal(Context context) {
        super(context);
    }

    public CustomRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public j a(b listener) {
        onLoadMoreListener = listener;
        return super.a(listener);
    }

    public b getOnLoadMoreListener() {
        return onLoadMoreListener;
    }
}
