/*
 * Renders the date rows of the study log tree and turns a tap on one into an expand or collapse.
 * bindViewHolder sets the connector line, the arrow and the label from the TreeNode. It then
 * installs a click handler that calls the optional OnTimeItemClickListener before the adapter's
 * toggle. TimeViewHolder looks up its three views once, when it is created.
 */
package com.zaltenex.newclass.cspro.studylog.newedition

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.lorlanex.android.studycenter.R

class StudyLogTimeItem : AdapterItem<StudyLogTimeItem.TimeViewHolder>() {

    /**
     * Set from outside through setListener; while it is null, taps only toggle.
     */
    private var listener: OnTimeItemClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.cspro_item_study_log_tree_time
    }

    override fun bindViewHolder(holder: TimeViewHolder?, position: Int, item: TreeNode<*>?) {
        // Position 0 is the first row of the whole list, not of a group, so only the very first
        // date row hides its top line.
        if (position == 0) {
            holder?.topLineView?.visibility = View.GONE
        } else {
            holder?.topLineView?.visibility = View.VISIBLE

        }
        // A null item gets the same arrow as a collapsed node.
        if (item != null && item.isExpanded) {
            holder?.arrowView?.setImageResource(R.mipmap.cspro_ic_section_expand)
        } else {
            holder?.arrowView?.setImageResource(R.mipmap.cspro_ic_section_shrink)
        }
        // Content that is not a String leaves the label showing whatever the recycled holder
        // showed before.
        if (item?.content is String) {
            holder?.dataTextView?.text = item.content as String?
        }
        holder?.itemView?.setOnClickListener {
            // The listener hears only clicks on nodes with children. toggle is always
            // called, including for a null item.
            if (item != null && !item.isLeaf) { // 非叶子节点时通知监听器
                listener?.onTimeItemClick()
            }
            adapter.toggle(item, position)
        }
    }

    override fun createViewHolder(itemView: View?): TimeViewHolder {
        return TimeViewHolder(itemView)
    }

    class TimeViewHolder : AdapterItem.BaseViewHolder2 {
        var topLineView: View? = null
        var dataTextView: TextView? = null
        var arrowView: ImageView? = null

        /**
         * findViewById returns null when the layout lacks an id, so every field is nullable and
         * every use in bindViewHolder is null-safe.
         */
        constructor(itemView: View?) : super(itemView) {
            topLineView = itemView?.findViewById(R.id.v_study_log_time_top_line)
            dataTextView = itemView?.findViewById(R.id.tv_study_log_time_data)
            arrowView = itemView?.findViewById(R.id.iv_study_log_time_arrow)
        }
    }

    fun getListener(): OnTimeItemClickListener? {
        return listener
    }

    fun setListener(listener: OnTimeItemClickListener?) {
        this.listener = listener
    }

    interface OnTimeItemClickListener {
        fun onTimeItemClick()
    }
}
