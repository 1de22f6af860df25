package com.zaltenex.newclass.faq.ui.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row kind of a TreeAdapter: its layout, its view type, its holder and how it binds a node.
 * The row kinds of the app name these three steps in several ways (getItemViewType, getViewType
 * or getItemType; createHolder, createViewHolder or provideViewHolder; bindHolder,
 * bindViewHolder, bindView, convert or bindData): each name hands on to the next, so a row kind
 * overrides whichever one it names and the adapter reaches it.
 */
public abstract class AdapterItem<VH extends RecyclerView.ViewHolder> {

    public abstract int getLayoutId();

    /** The adapter showing this row kind; set when the adapter is built. */
    private TreeAdapter adapter;

    public TreeAdapter getAdapter() {
        return adapter;
    }

    void setAdapter(TreeAdapter adapter) {
        this.adapter = adapter;
    }

    /** The view type the adapter gives the rows of this kind. */
    public int getItemViewType() {
        return getViewType();
    }

    public int getViewType() {
        return getItemType();
    }

    public int getItemType() {
        return 0;
    }

    public VH createHolder(View rootView) {
        return createViewHolder(rootView);
    }

    public VH createViewHolder(View rootView) {
        return provideViewHolder(rootView);
    }

    public VH provideViewHolder(View rootView) {
        throw new IllegalStateException(getClass().getName() + " makes no view holder");
    }

    public void bindHolder(VH holder, int position, TreeNode node) {
        bindViewHolder(holder, position, node);
    }

    public void bindViewHolder(VH holder, int position, TreeNode node) {
        bindView(holder, position, node);
    }

    public void bindView(VH holder, int position, TreeNode node) {
        convert(holder, position, node);
    }

    public void convert(VH holder, int position, TreeNode node) {
        bindData(holder, position, node);
    }

    public void bindData(VH holder, int position, TreeNode node) {
    }

    public static class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }
    }
}
