// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (shrunk name d).
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j;

public interface d {
    /** onRefresh */
    void b(j refreshLayout);
}
