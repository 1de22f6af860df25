// Stand-in for SmartRefreshLayout 1.x's RefreshKernel interface (shrunk name i): what a footer may
// ask of its layout.
package com.scwang.smartrefresh.layout.b;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.c.b;

public interface i {
    /** getRefreshLayout */
    @NonNull
    j c();

    /** setState */
    i a(@NonNull b state);
}
