/*
 * Renders the top level of the autonomy tree: view type 0 ties these nodes to this layout. convert
 * reflects the node's expanded state by showing a selection marker and switching the arrow between
 * the collapse and unfold icons. Titles come from the node's content.
 */
package com.zaltenex.newclass.cspro.fragment.autonomy.tree

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.lorlanex.android.studycenter.R

class FirstLevelTreeItem : AdapterItem<FirstLevelTreeItem.FirstLevelViewHolder>() {

    override fun getViewType(): Int = 0

    override fun getLayoutId(): Int = R.layout.cspro_item_autonomy_first_tree

    override fun createViewHolder(view: View?): FirstLevelViewHolder {
        return FirstLevelViewHolder(view)
    }

    /**
     * The selection marker is visible only while the node is expanded; a collapsed or null node
     * hides it. The title is set only when the content is a String; otherwise the holder keeps its
     * previous text.
     */
    override fun convert(holder: FirstLevelViewHolder?, position: Int, bean: TreeNode<*>?) {
        holder?.selectView?.visibility = if (bean?.isExpanded() == true) View.VISIBLE else View.GONE
        holder?.arrowView?.setImageResource(
            if (bean?.isExpanded() == true) R.mipmap.cspro_ic_autonomy_put_away
            else R.mipmap.cspro_ic_autonomy_unfold
        )
        (bean?.getContent() as? String)?.let { content -> holder?.titleView?.text = content }
    }

    class FirstLevelViewHolder(view: View?) : AdapterItem.BaseViewHolder2(view) {
        var selectView: View? = view?.findViewById(R.id.item_first_select)
        var titleView: TextView? = view?.findViewById(R.id.tv_first_title)
        var arrowView: ImageView? = view?.findViewById(R.id.iv_first_right_arrow)
    }
}
