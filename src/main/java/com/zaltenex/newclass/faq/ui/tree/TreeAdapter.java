package com.zaltenex.newclass.faq.ui.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as a flat list: each root, and under each open node its children. A tap on a
 * row is offered to the listener first; unless the listener takes it, a node with children
 * opens or closes.
 */
public class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnNodeClickListener {
        /** Returns true when the tap was handled and the node is not to be toggled. */
        boolean onNodeClick(TreeNode node, RecyclerView.ViewHolder holder);

        void onNodeToggle(boolean expanded, RecyclerView.ViewHolder holder);
    }

    private List<TreeNode> roots;
    private final List<? extends AdapterItem> adapterItems;
    /** The rows now shown. */
    protected final List<TreeNode> displayNodes = new ArrayList<>();
    /** The same rows, under the name the subclasses also read them by. */
    protected final List<TreeNode> items = displayNodes;
    private OnNodeClickListener onNodeClickListener;

    public TreeAdapter(List<TreeNode> roots, List<? extends AdapterItem> adapterItems) {
        this.adapterItems = adapterItems;
        this.roots = roots;
        for (AdapterItem item : adapterItems) {
            item.setAdapter(this);
        }
        flatten();
    }

    /** Opens node and shows its children. */
    public void expandNode(TreeNode node, int position) {
        if (node != null && !node.isExpanded()) {
            node.expand();
            flatten();
            notifyDataSetChanged();
        }
    }

    /** Opens or closes a node shown at the given row, as a tap on its expand icon does. */
    public void toggle(TreeNode node, int position) {
        if (node == null || node.isEmpty()) {
            return;
        }
        node.toggle();
        flatten();
        notifyDataSetChanged();
    }

    public void setOnNodeClickListener(OnNodeClickListener onNodeClickListener) {
        this.onNodeClickListener = onNodeClickListener;
    }

    /** Shows the given roots again, with the nodes opened or closed since. */
    public void refresh(List<TreeNode> roots) {
        this.roots = roots;
        flatten();
        notifyDataSetChanged();
    }

    private void flatten() {
        displayNodes.clear();
        if (roots != null) {
            for (TreeNode node : roots) {
                addVisible(node);
            }
        }
    }

    private void addVisible(TreeNode node) {
        displayNodes.add(node);
        if (node.isExpanded()) {
            for (Object child : node.getChildren()) {
                addVisible((TreeNode) child);
            }
        }
    }

    private AdapterItem itemOfType(int viewType) {
        for (AdapterItem item : adapterItems) {
            if (item.getItemViewType() == viewType) {
                return item;
            }
        }
        return adapterItems.get(0);
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getLevel();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterItem item = itemOfType(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutId(), parent, false);
        return item.createHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        // Set before the row binds, so a row whose item sets its own click listener keeps it.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at < 0 || at >= displayNodes.size()) {
                return;
            }
            TreeNode clicked = displayNodes.get(at);
            if (onNodeClickListener != null && onNodeClickListener.onNodeClick(clicked, holder)) {
                return;
            }
            if (!clicked.isEmpty()) {
                boolean expanded = clicked.toggle();
                flatten();
                notifyDataSetChanged();
                if (onNodeClickListener != null) {
                    onNodeClickListener.onNodeToggle(expanded, holder);
                }
            }
        });
        itemOfType(getItemViewType(position)).bindHolder(holder, position, node);
    }

    /** Shows the given roots in place of the ones shown. */
    public void setData(List<TreeNode> roots) {
        refresh(roots);
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }
}
