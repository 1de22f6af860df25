/*
 * Binds the first level of a download tree: each row shows a DownloadStatus node with its path, a
 * child count, an expand arrow and an optional checkbox. bindViewHolder sets the margin and arrow
 * from the node's expanded flag, then fills the views and installs click handlers. A row click
 * does one of three things: it marks the node through item.isFinished and reports it to the
 * FaqLoadListener, shows a toast, or expands and collapses the node via getAdapter().toggle.
 */
package com.zaltenex.newclass.download.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.utils.DensityUtil
import com.lorlanex.android.platform.utils.DateFormatUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.R
import java.util.Date

class DownloadFirstNodeAdapter : AdapterItem<DownloadFirstNodeAdapter.DownloadFirstNodeViewHolder>() {

    /**
     * Set through setClickListener. While it is null, row clicks still flip the checkbox, but no
     * listener is told.
     */
    private var clickListener: FaqLoadListener? = null

    fun setClickListener(listener: FaqLoadListener) {
        clickListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.downloaded_item_first_node
    }

    override fun bindViewHolder(holder: DownloadFirstNodeViewHolder?, position: Int, node: TreeNode<*>?) {
        (holder?.nameView?.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (node?.isExpanded == true) {
                bottomMargin = 0
            } else {
                bottomMargin = DensityUtil.dp2px(16f)
            }
            holder?.nameView?.layoutParams = this
        }
        if (node?.isExpanded == true) {
            holder?.arrowView?.rotation = 0f
        } else {
            holder?.arrowView?.rotation = 180f
        }
        val item = node?.content
        if (item is DownloadStatus) {
            if (item.isPaused) {
                holder?.checkBox?.visibility = View.VISIBLE
            } else {
                holder?.checkBox?.visibility = View.GONE
            }
            holder?.checkBox?.isChecked = item.isFinished
            holder?.nameView?.text = item.path
            val type = if (item.isHidden) {
                "文件"
            } else {
                "视频"
            }
            // Counts direct children only. For example, three children with isHidden false give
            // 共3个视频.
            holder?.countView?.text = "共${node?.children?.size}个$type"
            holder?.itemView?.setOnClickListener {
                // When isPaused is true, the click selects instead of expanding. Rows with
                // isCanceled only show a toast with a date built from item.size as epoch
                // milliseconds. Other rows flip isFinished and report the node, with true as the
                // last argument.
                if (item.isPaused) {
                    if (item.isCanceled) {
                        ToastUtil.showPlainMessage(it.context, "该阶段将于${DateFormatUtils.DATE_FORMAT.format(Date(item.size))}开启")
                    } else {
                        item.isFinished = !item.isFinished
                        holder?.checkBox?.isChecked = item.isFinished

                        clickListener?.onLoaded(node, item.isPaused, true)
                    }
                } else {
                    getAdapter().toggle(node, position)
                }
            }
        }
        // Unlike the row click, this area toggles expansion whatever isPaused is.
        holder?.rightClickView?.setOnClickListener {
            getAdapter().toggle(node, position)
        }
    }

    override fun createViewHolder(view: View?): DownloadFirstNodeViewHolder {
        return DownloadFirstNodeViewHolder(view)
    }

    override fun getItemViewType(): Int {
        return 0
    }


    class DownloadFirstNodeViewHolder(itemView: View?) : AdapterItem.BaseViewHolder2(itemView) {
        var checkBox: CheckBox? = itemView?.findViewById(R.id.cb_select)
        var nameView: TextView? = itemView?.findViewById(R.id.tv_downloaded_first_name)
        var countView: TextView? = itemView?.findViewById(R.id.tv_downloaded_count)
        var arrowView: ImageView? = itemView?.findViewById(R.id.iv_downloaded_arrow)
        var rightClickView: View? = itemView?.findViewById(R.id.v_right_click)
    }
}
