/*
 * A list adapter that reads every row from a shared TreeDataStore on demand: the count and each
 * row's node are worked out again on each call. expandNode, collapseNode and toggleNode change the
 * store's collapsed state and then refresh the list. A listener registered in the constructor also
 * lets TreeDataStore.refresh reach this adapter.
 */
package com.zaltenex.newclass.widget.tree.treeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter for a TreeViewList: one row per visible node of its TreeDataStore. Subclasses
 * create and fill the row views.
 */
public abstract class TreeViewAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final TreeDataStore<T> treeStateManager;
    /**
     * The adapter keeps maxLevel for subclasses and does not read it itself.
     */
    protected final int maxLevel;

    public TreeViewAdapter(Context context, TreeDataStore<T> treeStateManager, int maxLevel) {
        this.context = context;
        this.treeStateManager = treeStateManager;
        this.maxLevel = maxLevel;
        // Each adapter built on the same store adds its own listener, so a refresh notifies all of
        // them.
        treeStateManager.addListener(this::notifyDataSetChanged);
    }

    public TreeDataStore<T> getTreeStateManager() {
        return treeStateManager;
    }

    protected abstract int getItemLayoutId();

    protected abstract void onNodeChecked(T key, boolean checked);

    public abstract void handleItemClick(View convertView, int position);

    protected abstract View createItemView(Context context, ViewGroup parent, int depth);

    protected abstract View updateItemView(View convertView, T key, int depth, boolean expanded, boolean hasChildren);

    public void expandNode(T id) {
        treeStateManager.setExpanded(id, true);
        notifyDataSetChanged();
    }

    public void collapseNode(T id) {
        treeStateManager.setExpanded(id, false);
        notifyDataSetChanged();
    }

    /**
     * A node without children never counts as expanded, so toggling it always takes the expand
     * branch, which only removes it from the collapsed set and changes no visible row.
     */
    public void toggleNode(T id) {
        if (treeStateManager.isExpanded(id)) {
            collapseNode(id);
        } else {
            expandNode(id);
        }
    }

    @Override
    public int getCount() {
        // The store walks all nodes and their ancestor chains on each call, so the cost grows with
        // the size of the tree.
        return treeStateManager.getVisibleCount();
    }

    @Override
    public Object getItem(int position) {
        return treeStateManager.getNodeInfo(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNode<T> node = treeStateManager.getNodeInfo(position);
        // createItemView runs only when no recycled view is offered and gets the node's depth,
        // while updateItemView fills every row.
        View view = convertView != null ? convertView : createItemView(context, parent, node.getLevel());
        return updateItemView(view, node.getId(), node.getLevel(), node.isExpanded(), node.isWithChildren());
    }
}
