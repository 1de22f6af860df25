/*
 * Binds a top-level tree row holding a HomeworkListDto. The row shows the product name, a
 * right-hand count chosen by mode, an arrow that follows the node's expanded state, and a left
 * icon picked from productType. The tree adapter inflates getLayoutId, wraps the view with
 * createViewHolder and then calls bindData for each row. Set mode before rows are bound, because
 * bindData reads it on every bind.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velrono.data.server.studycenter.response.SCQuestionSetHomeworkRes.HomeworkListDto
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.lorlanex.android.studycenter.R

class HomeworkFirstNodeBinder : AdapterItem<HomeworkFirstNodeBinder.HomeworkFirstViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.sc_item_homework_first_node
    }

    // 0:toDoQuestion模式，1:errorQuestion错题，2:collectQuestion收藏
    var mode = 0

    /**
     * A null node, or content that is not a HomeworkListDto, leaves the row's views as they were.
     */
    override fun bindData(holder: HomeworkFirstViewHolder?, position: Int, node: TreeNode<*>?) {
        val content = node?.content
        (content as? HomeworkListDto)?.let {
            //视图标题
            holder?.titleView?.text = it.productName

            //右侧提示：已完成 ,错题，收藏
            when (mode) {
                // Mode 1 shows errorCount and mode 2 collectCount. Any other value, including the
                // default 0, shows progress: finishCount 3 and totalCount 10 give 已完成3/10.
                1 -> holder?.finishView?.text = "错题: ${it.errorCount}"
                2 -> holder?.finishView?.text = "收藏: ${it.collectCount}"
                else -> holder?.finishView?.text = "已完成${it.finishCount}/${it.totalCount}"
            }

            //右侧箭头
            holder?.arrowView?.setImageResource(if (node?.isExpanded() == true) R.mipmap.faq_icon_arrow_up else R.mipmap.faq_icon_arrow_down)

            //左侧类型图标
            bindTypeIcon(it.productType, holder)
        }
    }

    private fun bindTypeIcon(type: Int, holder: HomeworkFirstViewHolder?) {
        // Four productType values each have their own icon, and every other value falls back to
        // sc_ti_icon.
        val iv = when (type) {
            0 -> R.mipmap.sc_icon_video
            13 -> R.mipmap.sc_icon_live
            23 -> R.mipmap.sc_hu_icon
            24 -> R.mipmap.sc_yin_icon
            else -> R.mipmap.sc_ti_icon
        }
        holder?.typeIcon?.setImageResource(iv)
    }

    override fun createViewHolder(view: View?): HomeworkFirstViewHolder {
        return HomeworkFirstViewHolder(view)
    }

    // 自定义viewtype
    override fun getViewType(): Int {
        // HomeworkNodeAdapter reports this type for root nodes when this binder is first in its
        // list.
        return 0
    }

    class HomeworkFirstViewHolder(itemView: View?) : AdapterItem.BaseViewHolder2(itemView) {
        var titleView = itemView?.findViewById<TextView>(R.id.tv_sc_qs_homework_title)

        var typeIcon = itemView?.findViewById<ImageView>(R.id.iv_sc_qs_homework_type)

        var finishView = itemView?.findViewById<TextView>(R.id.tv_sc_qs_homework_finish)

        var arrowView = itemView?.findViewById<ImageView>(R.id.iv_sc_qs_homework_right)
    }


}
