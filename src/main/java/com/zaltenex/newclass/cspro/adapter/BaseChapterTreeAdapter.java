/*
 * Builds a chapter knowledge tree for a tree list view. setChapters clears the old state, walks
 * the given list depth-first and registers each node with the tree state manager under an integer
 * key. knowledgeMap maps that same key to the knowledge object. Subclasses use the key the tree
 * hands them to look up the knowledge for a row, and they call toggleItem to expand or collapse a
 * row that has children.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.zaltenex.newclass.widget.tree.treeview.TreeDataStore;
import com.zaltenex.newclass.widget.tree.treeview.TreeIndexer;
import com.zaltenex.newclass.widget.tree.treeview.TreeNode;
import com.zaltenex.newclass.widget.tree.treeview.TreeViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseChapterTreeAdapter extends TreeViewAdapter<Integer> {

    /**
     * The key is the order in which addKnowledge reached the node, starting at 0. The same integer
     * is the node id in the tree state manager.
     */
    protected final Map<Integer, CSProChapterKnowledge> knowledgeMap = new HashMap<>();

    protected BaseChapterTreeAdapter(Context context, int maxLevel) {
        super(context, new TreeDataStore<Integer>(), maxLevel);
    }

    @Override
    protected void onNodeChecked(Integer key, boolean checked) {

    }

    @Override
    public void handleItemClick(View convertView, int position) {

    }

    /**
     * Resolves the row position to its node and toggles it only when it has children, so leaf rows
     * do nothing. Any exception from the lookup or the toggle is printed and not rethrown.
     */
    protected void toggleItem(int position) {
        try {
            TreeNode<Integer> node = treeStateManager.getNodeInfo(position);
            Integer keyId = node.getId();
            if (node.isWithChildren()) {
                toggleNode(keyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clearing both knowledgeMap and the manager first makes keys restart at 0, so they line up
     * with the new map. A null or empty list leaves an empty tree, and refresh(null) still runs.
     */
    public void setChapters(List<CSProChapterKnowledge> chapterKnowledgeList) {
        knowledgeMap.clear();
        try {
            if (getTreeStateManager() != null) getTreeStateManager().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TreeIndexer<Integer> treeIndexer = new TreeIndexer<>(getTreeStateManager());
        if (chapterKnowledgeList != null && chapterKnowledgeList.size() > 0) {
            for (CSProChapterKnowledge knowledge : chapterKnowledgeList) {
                addKnowledge(treeIndexer, knowledge, 0);
            }
        }
        getTreeStateManager().refresh(null);
    }

    // Registers the knowledge point and its children depth-first, keyed by insertion order
    private void addKnowledge(TreeIndexer<Integer> treeIndexer, CSProChapterKnowledge knowledge, int level) {
        // The level is written onto the knowledge object itself; ChapterTreeViewListAdapter reads
        // it back through getLevel to decide whether a row is enabled.
        knowledge.setLevel(level);
        // knowledgeMap.size() is read here before the put on the next line, so the indexer and the
        // map get the same key. For example, with 3 entries both use key 3. Putting first would
        // give the map key 3 and the indexer key 4.
        treeIndexer.add(knowledgeMap.size(), level);
        knowledgeMap.put(knowledgeMap.size(), knowledge);
        if (CollectionUtils.isEmpty(knowledge.getChildren())) {
            return;
        }
        List<CSProChapterKnowledge> chapters = knowledge.getChildren();
        // Children follow their parent at level + 1, so a parent's key is always smaller than the
        // keys of its descendants.
        for (int i = 0; i < chapters.size(); i++) {
            addKnowledge(treeIndexer, chapters.get(i), level + 1);
        }
    }
}
