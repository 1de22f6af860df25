/*
 * Shows the chapter tree built by BaseChapterTreeAdapter as a list up to three levels deep, with
 * one ChapterTreeViewListItem per row. Each new row gets an internal listener that toggles the
 * row's node and then forwards clicks and toggles to the listener set through setListener.
 * updateItemView looks up the knowledge by key and decides whether the row is enabled from its
 * expansion and its parent's level. It then renders the row together with its resolved position.
 * Helper methods map keys to knowledge or positions, and they expand, collapse or test all
 * top-level chapters.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.zaltenex.newclass.cspro.widget.ChapterTreeViewListItem;
import com.zaltenex.newclass.widget.tree.treeview.TreeNode;
import com.lorlanex.android.studycenter.R;

public class ChapterTreeViewListAdapter extends BaseChapterTreeAdapter {

    /**
     * Passed to the base as maxLevel by both constructors.
     */
    private static final int DEFAULT_DEPTH = 3;

    public ChapterTreeViewListAdapter(Context context) {
        super(context, DEFAULT_DEPTH);
    }

    /**
     * Handed to every ChapterTreeViewListItem that is created. It stays 0 unless the two-argument
     * constructor sets it.
     */
    private int layoutType = 0;
    public ChapterTreeViewListAdapter(Context context, int layoutType) {
        super(context, DEFAULT_DEPTH);
        this.layoutType = layoutType;
    }

    /**
     * A null key gives null. Otherwise the map is looked up by the key itself, as in
     * updateItemView.
     */
    public CSProChapterKnowledge getKnowledgeByKey(Integer key) {
        if (key == null) {
            return null;
        }
        return knowledgeMap.get(key);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_treeview_second_view;
    }

    /**
     * A null key gives null. Otherwise this returns whatever the tree state manager's resolveKey
     * gives for the key.
     */
    public Integer getPositionByKey(Integer key) {
        if(key == null) {
            return null;
        }
        return getTreeStateManager().resolveKey(key);
    }

    /**
     * True when every top-level chapter that has children is expanded. Leaves and deeper nodes are
     * ignored, so an empty list, or a list of only leaves, gives true.
     */
    public boolean isAllExpanded() {
        for (int i = 0; i < getCount(); i++) {
            TreeNode<Integer> node = treeStateManager.getNodeInfo(i);
            if (node.getLevel() == 0 && node.isWithChildren() && !node.isExpanded()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Applies the same state to each top-level chapter that has children and leaves deeper nodes
     * alone. getCount() is evaluated again on each pass rather than once before the loop.
     */
    public void setAllExpanded(boolean expanded) {
        for (int i = 0; i < getCount(); i++) {
            TreeNode<Integer> node = treeStateManager.getNodeInfo(i);
            if (node.getLevel() == 0 && node.isWithChildren()) {
                if (expanded) {
                    expandNode(node.getId());
                } else {
                    collapseNode(node.getId());
                }
            }
        }
    }

    /**
     * onItemClick has an empty default and is optional; onItemToggled must be implemented.
     */
    public abstract static class ChapterItemClickListener {
        public void onItemClick(int position) {
        }

        public abstract void onItemToggled(CSProChapterKnowledge cspKnowledge, boolean b, int position);
    }

    ChapterItemClickListener listener;

    public void setListener(ChapterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int depth) {

        ChapterTreeViewListItem chapterTreeViewItem = new ChapterTreeViewListItem(context, layoutType);
        // The wrapper calls toggleItem before notifying the outside listener, so the tree has
        // already changed by the time listener.onItemClick runs. Toggles are forwarded without
        // touching the tree.
        chapterTreeViewItem.setChapterTreeViewItemClickListener(new ChapterItemClickListener() {
            @Override
            public void onItemToggled(CSProChapterKnowledge cspKnowledge, boolean b, int position) {
                if (listener != null) {
                    listener.onItemToggled(cspKnowledge, b, position);
                }
            }

            @Override
            public void onItemClick(int position) {
                toggleItem(position);
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return chapterTreeViewItem;
    }

    @Override
    protected View updateItemView(View convertView, Integer key, int depth, boolean expanded, boolean hasChildren) {
        CSProChapterKnowledge chapterKnowledge = knowledgeMap.get(key);
        ChapterTreeViewListItem treeViewItem = (ChapterTreeViewListItem) convertView;

        // 如果是展开的，并且下面有子节点，则不可点击
        boolean enabled = !(expanded && hasChildren);
        // A row below the top level that is not ruled out above is decided by its parent's stored
        // level. It is enabled when that level is 0 or greater than this row's depth. For example,
        // a depth-2 row whose parent has level 1 is disabled, while a depth-1 row under a level-0
        // parent is enabled. A missing parent key, or no knowledge for it, leaves the row enabled.
        if (enabled && depth != 0) {
            Integer parentKey = getTreeStateManager().getParent(key);
            if (parentKey != null && knowledgeMap.get(parentKey) != null) {
                int level = knowledgeMap.get(parentKey).getLevel();
                enabled = level == 0 || level > depth;
            } else {
                enabled = true;
            }
        }

        // The computed flag reaches only render; the row view's own enabled state is set to true
        // for every row.
        treeViewItem.render(chapterKnowledge, depth, expanded, hasChildren, enabled, getTreeStateManager().resolveKey(key));
        treeViewItem.setEnabled(true);
        return treeViewItem;
    }
}
