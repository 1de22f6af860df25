// Stand-in for SmartRefreshLayout 1.x's RefreshState enum as the footer callbacks name it (shrunk
// name c.b): the states a footer is moved through.
package com.scwang.smartrefresh.layout.c;

public enum b {
    None,
    ReleaseToLoad,
    LoadFinish
}
