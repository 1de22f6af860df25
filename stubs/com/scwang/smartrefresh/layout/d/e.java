// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (shrunk name e).
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j;

public interface e {
    /** onRefresh */
    void a(j refreshLayout);

    /** onLoadMore */
    void b(j refreshLayout);
}
