// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (shrunk name b).
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j;

public interface b {
    /** onLoadMore */
    void a(j refreshLayout);
}
