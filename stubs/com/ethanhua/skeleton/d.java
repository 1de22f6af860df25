// Stand-in for the Skeleton library's entry point (com.ethanhua.skeleton, shrunk names): d.a(list)
// starts a builder for a placeholder screen over a RecyclerView.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class d {

    /** bind(RecyclerView) */
    public static g a(RecyclerView recyclerView) {
        return new g(recyclerView);
    }
}
