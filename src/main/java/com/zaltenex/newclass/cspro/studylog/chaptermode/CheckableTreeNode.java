/*
 * Tree node that adds a checkable flag, defaulting to true, which narrows the base selectable
 * check.
 */
package com.zaltenex.newclass.cspro.studylog.chaptermode;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.faq.ui.tree.TreeNode;

/** @Description 可选可展开树的节点
 */
public class CheckableTreeNode<T> extends TreeNode<T> implements Cloneable {
    // 是否可选
    private boolean checkable = true;

    public CheckableTreeNode(@NonNull T content) {
        super(content);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public boolean isSelectable() {
        // A node is selectable only when the base node allows it and checkable has not been turned
        // off.
        return super.isSelectable() && checkable;
    }

    public boolean isCheckable() {
        return checkable;
    }

}
