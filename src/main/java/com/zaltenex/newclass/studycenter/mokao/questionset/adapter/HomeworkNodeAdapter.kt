/*
 * Extends TreeAdapter and picks each row's view type from the node's place in the tree, after
 * dropping null nodes.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter
import com.zaltenex.newclass.faq.ui.tree.TreeNode

class HomeworkNodeAdapter(
    nodes: List<TreeNode<*>?>?,
    private val viewBinders: List<AdapterItem<out RecyclerView.ViewHolder>>
) : TreeAdapter(nodes?.filterNotNull(), viewBinders) {
    /**
     * Roots take the first binder's type and leaves the last binder's. Any other node gets 1, and
     * a node that is both root and leaf counts as root.
     */
    override fun getItemViewType(position: Int): Int {
        val node: TreeNode<*> = items[position]
        var viewType = 1
        if (node.isRoot()) {
            viewType = viewBinders[0].viewType
        } else if (node.isLeaf()) {
            viewType = viewBinders[viewBinders.size - 1].viewType
        }
        return viewType
    }

}
