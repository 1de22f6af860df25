package com.zaltenex.newclass.widget.tree.treeview;

/**
 * One visible row of a tree: its node id, depth, and whether it has children and is expanded.
 */
public class TreeNode<T> {
    private final T id;
    private final int level;
    private final boolean withChildren;
    private final boolean expanded;

    public TreeNode(T id, int level, boolean withChildren, boolean expanded) {
        this.id = id;
        this.level = level;
        this.withChildren = withChildren;
        this.expanded = expanded;
    }

    public T getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public boolean isWithChildren() {
        return withChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
