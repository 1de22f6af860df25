/*
 * Renders the second tree level with view type 1. It swaps the left arrow icon according to the
 * expanded state and shows the node's String content as the title. Unlike the first level, it has
 * no selection marker.
 */
package com.zaltenex.newclass.cspro.fragment.autonomy.tree

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.lorlanex.android.studycenter.R

class SecondLevelTreeItem : AdapterItem<SecondLevelTreeItem.SecondLevelViewHolder>() {

    override fun getViewType(): Int = 1

    override fun getLayoutId(): Int = R.layout.cspro_item_autonomy_second_tree

    override fun createViewHolder(view: View?): SecondLevelViewHolder {
        return SecondLevelViewHolder(view)
    }

    /**
     * A null node counts as collapsed and gets the unfold icon. Non-String content leaves the
     * title text unchanged.
     */
    override fun convert(holder: SecondLevelViewHolder?, position: Int, bean: TreeNode<*>?) {
        holder?.arrowView?.setImageResource(
            if (bean?.isExpanded() == true) R.mipmap.cspro_ic_autonomy_second_put_away
            else R.mipmap.cspro_ic_autonomy_second_unfold
        )
        (bean?.getContent() as? String)?.let { content -> holder?.titleView?.text = content }
    }

    class SecondLevelViewHolder(view: View?) : AdapterItem.BaseViewHolder2(view) {
        var arrowView: ImageView? = view?.findViewById(R.id.iv_second_left_arrow)
        var titleView: TextView? = view?.findViewById(R.id.tv_second_title)
    }
}
