// Stand-in for the Skeleton library's RecyclerView builder (shrunk names): the real adapter, the
// placeholder row layout and its count; shimmer settings are kept but not drawn.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class g {
    final RecyclerView recyclerView;
    RecyclerView.Adapter<?> actualAdapter;
    int itemCount = 10;
    int itemLayout;

    g(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** adapter(actual adapter) */
    public g a(RecyclerView.Adapter<?> adapter) {
        this.actualAdapter = adapter;
        return this;
    }

    /** shimmer(on) */
    public g b(boolean shimmer) {
        return this;
    }

    /** color(shimmer colour) */
    public g b(int color) {
        return this;
    }

    /** angle(shimmer angle) */
    public g a(int angle) {
        return this;
    }

    /** frozen(list frozen while shown) */
    public g a(boolean frozen) {
        return this;
    }

    /** duration(shimmer duration) */
    public g d(int duration) {
        return this;
    }

    /** count(placeholder rows) */
    public g c(int count) {
        this.itemCount = count;
        return this;
    }

    /** load(placeholder row layout) */
    public g e(int layout) {
        this.itemLayout = layout;
        return this;
    }

    /** show(): puts the placeholder rows in place of the real adapter. */
    public f a() {
        f screen = new f(this);
        screen.show();
        return screen;
    }
}
