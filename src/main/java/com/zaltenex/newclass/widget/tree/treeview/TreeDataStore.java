package com.zaltenex.newclass.widget.tree.treeview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The nodes of a tree in depth-first order, with each node's level, parent and expanded state.
 * Nodes start expanded; a node is visible when all its ancestors are expanded.
 */
public class TreeDataStore<T> {
    private final List<T> nodes = new ArrayList<>();
    private final Map<T, Integer> levels = new HashMap<>();
    private final Map<T, T> parents = new HashMap<>();
    private final Set<T> parentsWithChildren = new HashSet<>();
    private final Set<T> collapsed = new HashSet<>();
    private final List<Runnable> listeners = new ArrayList<>();

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void add(T id, int level) {
        T parent = null;
        for (int i = nodes.size() - 1; i >= 0 && level > 0; i--) {
            if (levels.get(nodes.get(i)) == level - 1) {
                parent = nodes.get(i);
                break;
            }
        }
        nodes.add(id);
        levels.put(id, level);
        if (parent != null) {
            parents.put(id, parent);
            parentsWithChildren.add(parent);
        }
    }

    private List<T> visibleNodes() {
        List<T> visible = new ArrayList<>();
        for (T id : nodes) {
            boolean shown = true;
            for (T p = parents.get(id); p != null; p = parents.get(p)) {
                if (collapsed.contains(p)) {
                    shown = false;
                    break;
                }
            }
            if (shown) {
                visible.add(id);
            }
        }
        return visible;
    }

    public int getVisibleCount() {
        return visibleNodes().size();
    }

    /** The node shown at a visible position. */
    public TreeNode<T> getNodeInfo(int position) {
        T id = visibleNodes().get(position);
        return new TreeNode<>(id, levels.get(id), parentsWithChildren.contains(id), isExpanded(id));
    }

    /** The visible position of a node, or null when it is unknown or hidden. */
    public Integer resolveKey(T key) {
        int index = visibleNodes().indexOf(key);
        return index < 0 ? null : index;
    }

    public T getParent(T key) {
        return parents.get(key);
    }

    public boolean isExpanded(T id) {
        return parentsWithChildren.contains(id) && !collapsed.contains(id);
    }

    public void setExpanded(T id, boolean expanded) {
        if (expanded) {
            collapsed.remove(id);
        } else {
            collapsed.add(id);
        }
    }

    public void clear() {
        nodes.clear();
        levels.clear();
        parents.clear();
        parentsWithChildren.clear();
        collapsed.clear();
    }

    /** Tells the adapters showing this tree that it changed; the argument is not read. */
    public void refresh(Object reason) {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
