/*
 * Draws the footer row under a first-level comment that offers to show more replies or to collapse
 * them, and handles view type 4. Each holder gets one binding, kept in the view tag, so convert
 * only reads it back. convert asks the MallVideoExpandCollapseCommentNode how many replies remain
 * and whether it is expanded, and from that picks which of the two buttons to show. Taps on either
 * button go to the node's own ExpandCollapseListener, so the provider keeps no state of its own.
 */
package com.lorlanex.android.mall.video.comment

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.mall.video.R
import com.lorlanex.android.mall.video.binding.ExpandCollapseCommentBinding

class CommentExpandCollapseProvider : BaseNodeProvider() {
    companion object{
        const val ITEM_VIEW_TYPE = 4
    }
    /**
     * 返回 该Provider Item 的类型
     */
    override val itemViewType: Int = ITEM_VIEW_TYPE

    /**
     * 返回该Provider Item 缓存布局ID
     */
    override val layoutId: Int = R.layout.mall_video_layout_item_expand_collpase_comment

    // The library wires child clicks as it creates each holder, before onViewHolderCreated runs.
    init {
        addChildClickViewIds(R.id.tv_expand, R.id.tv_collapse)
    }

    /**
     * 第一次创建ViewHolder时的初始化操作
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Keeping the binding under R.id.binding_id lets every later convert reuse it instead of
        // binding the views again.
        ExpandCollapseCommentBinding.bind(viewHolder.itemView).also {
            viewHolder.itemView.setTag(R.id.binding_id, it)
        }
    }

    /**
     * 绑定View数据
     */
    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode) {
        // Any other node type is ignored, and the row keeps whatever it showed before.
        val itemNode = baseNode as? MallVideoExpandCollapseCommentNode ?: return

        (baseViewHolder.itemView.getTag(R.id.binding_id) as? ExpandCollapseCommentBinding)?.also {
           // 检查是否还有待展示的二级评论
            if (itemNode.hasSecondCommentRemaining()) {
                // 展开按钮
                it.expand.visibility = View.VISIBLE
                // 未展示项
                it.expand.text = "— 展开${itemNode.getSecondCommentRemainingCount()}条更多回复"
                // 是否是展开状态状态
                if (itemNode.isExpaned()) {
                    // Collapse appears beside expand only once at least one page of replies is
                    // open; e.g. 10 replies with 4 shown gives the text 展开6条更多回复 together with
                    // collapse.
                    it.collapse.visibility = View.VISIBLE
                } else {
                    it.collapse.visibility = View.GONE
                }
                // 没有二级评论了
            } else {
                // With zero replies remaining only collapse is shown, and this includes a node
                // whose total count is zero.
                it.collapse.visibility = View.VISIBLE
                it.expand.visibility = View.GONE
            }
        }
    }

    /**
     * 具体点击事件触发
     */
    override fun onChildClick(viewHolder: BaseViewHolder, view: View, baseNode: BaseNode, position: Int) {
        super.onChildClick(viewHolder, view, baseNode, position)
        if (baseNode !is MallVideoExpandCollapseCommentNode) {
            return
        }
        // 展开
        if (view.id == R.id.tv_expand) {
            // The provider only routes by view id; the node's listener decides what loading or
            // removing replies means.
            baseNode.getClickListener().onExpandClick(viewHolder, view, baseNode, position)
            // 收起
        } else if (view.id == R.id.tv_collapse) {
            baseNode.getClickListener().onCollapseClick(viewHolder, view, baseNode, position)
        }

    }

    /**
     * 点击Item项
     */
    override fun onClick(viewHolder: BaseViewHolder, view: View, baseNode: BaseNode, position: Int) {
    }
}
