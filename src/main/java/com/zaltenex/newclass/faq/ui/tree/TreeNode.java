package com.zaltenex.newclass.faq.ui.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an expandable tree list: its content, its parent and children, and whether it is
 * open. A node whose children are still to be fetched is neither loaded nor a leaf.
 */
public class TreeNode<T> {
    private T content;
    private TreeNode parent;
    private List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private boolean leaf;
    private boolean loaded;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }

    public TreeNode<T> addChild(TreeNode child) {
        children.add(child);
        child.setParent(this);
        loaded = true;
        return this;
    }

    /** A node without a parent heads the list. */
    public boolean isRoot() {
        return parent == null;
    }

    public boolean isTopLevel() {
        return isRoot();
    }

    /** Depth below the top level: 0 for a root. */
    public int getLevel() {
        int level = 0;
        for (TreeNode p = parent; p != null; p = p.getParent()) {
            level++;
        }
        return level;
    }

    public boolean isEmpty() {
        return children.isEmpty();
    }

    /** Only a node marked so: one whose children are not fetched yet is no leaf. */
    public boolean isLeaf() {
        return leaf;
    }

    public boolean isLoaded() {
        return loaded || leaf;
    }

    /** Marks a node whose children were asked for and none came. */
    public void markAsLeaf() {
        leaf = true;
        loaded = true;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
    }

    public void collapse() {
        expanded = false;
    }

    /** Opens a closed node and closes an open one; returns whether it is open now. */
    public boolean toggle() {
        expanded = !expanded;
        return expanded;
    }

    /** Only leaves can be picked. */
    public boolean isSelectable() {
        return isLeaf();
    }
}
