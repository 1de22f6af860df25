// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (shrunk name j); the served
// refresh-layout-kernel 2.x is built on the support library and does not run beside AndroidX.
package com.scwang.smartrefresh.layout.b;

public interface j {
    /** finishLoadMore: ends a running load-more (the stand-in ends a refresh with it too). */
    j f();

    /** finishRefresh: ends a running refresh (the stand-in ends a load-more with it too). */
    j c();

    /** setEnableOverScrollBounce */
    j i(boolean enable);

    com.scwang.smartrefresh.layout.constant.RefreshState getState();
}
