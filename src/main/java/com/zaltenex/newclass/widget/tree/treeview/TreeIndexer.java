package com.zaltenex.newclass.widget.tree.treeview;

/**
 * Fills a tree store in depth-first order: each node added at level n becomes a child of the last
 * node added at level n - 1.
 */
public class TreeIndexer<T> {
    private final TreeDataStore<T> store;

    public TreeIndexer(TreeDataStore<T> store) {
        this.store = store;
    }

    public void add(T id, int level) {
        store.add(id, level);
    }
}
