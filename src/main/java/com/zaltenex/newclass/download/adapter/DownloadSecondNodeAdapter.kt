/*
 * Binds the second level of a download tree, whose nodes hold a DefaultFlaggedValue wrapping one
 * of several download bean types. bindItem resets the row, then lets each matching type fill name,
 * size and icon. For the typed download beans, bindDownloadInfo turns the checkbox off unless
 * state is 0 and shows a status label. Afterwards the checkbox is synced with item.isChecked, and
 * a row click toggles that flag and reports the node to the FaqLoadListener.
 */
package com.zaltenex.newclass.download.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.studycenter.courseschedule.download.CSProMaterialLocalBean
import com.zaltenex.newclass.studycenter.courseschedule.download.CourseScheduleDownloadItem
import com.zaltenex.newclass.studycenter.courseschedule.download.DownloadItemHolder
import com.lorlanex.android.platform.utils.DateFormatUtils
import com.lorlanex.android.platform.utils.FileSizeUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.R
import java.util.Date

class DownloadSecondNodeAdapter : AdapterItem<DownloadSecondNodeAdapter.DownloadSecondNodeViewHolder>() {

    private var clickListener: FaqLoadListener? = null

    fun setClickListener(listener: FaqLoadListener) {
        clickListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.downloaded_item_second_node
    }

    override fun bindViewHolder(holder: DownloadSecondNodeViewHolder, position: Int, node: TreeNode<*>?) {
        val item = node?.content
        // Content of any other type binds nothing, so the recycled views keep whatever an earlier
        // bind set.
        if (item is DefaultFlaggedValue<*>) {
            bindItem(node, item, holder)
        }
    }

    private fun bindItem(node: TreeNode<*>?, item: DefaultFlaggedValue<*>, holder: DownloadSecondNodeViewHolder) {
        if (item.isSelected) {
            holder.checkBox?.visibility = View.VISIBLE
        } else {
            holder.checkBox?.visibility = View.GONE
        }
        // Rows are recycled, so the enabled state and the status group are reset first.
        // bindDownloadInfo may then disable the box or show the group, and types that never reach
        // it keep these defaults.
        holder.checkBox?.isEnabled = true
        holder.downloadingGroup?.visibility = View.GONE
        // The type checks are separate ifs, not else-if. A value matching several types runs every
        // matching branch in order, and the later branch overwrites name and size.
        val content = item.value
        // This is the contract DownloadItem, which is distinct from the bean DownloadItem that
        // bindDownloadInfo takes. Its title comes from lesson when present, otherwise from
        // studyInfo. Its size defaults to 0 when any link in studyInfo?.info?.u is null.
        if (content is com.zaltenex.newclass.download.contract.DownloadItem) {
            if (content.lesson != null) {
                holder.nameView?.text = content.lesson?.title
            } else {
                holder.nameView?.text = content.studyInfo?.lessonRelation?.lessonTitle
            }
            holder.countView?.text = FileSizeUtils.formatFileSize(content.studyInfo?.info?.u ?: 0L).toString()
        }
        if (content is LessonDownloadItem) {
            bindCourseDetailBean(content, holder)
        }
        if (content is CSProDownloadResource) {
            holder.nameView?.text = content.objName
            holder.countView?.text = FileSizeUtils.formatFileSize(content.size).toString()
        }
        if (content is CSProDownloadLesson) {
            bindCsProBean(content, holder)
        }
        // A null item gives an empty name and a size formatted from 0.
        if (content is DownloadItemHolder) {
            if (content.item != null) {
                holder.nameView?.text = content.item?.lesson?.name
            } else {
                holder.nameView?.text = ""
            }
            holder.countView?.text = FileSizeUtils.formatFileSize(content.item?.info?.u ?: 0L).toString()
        }
        if (content is CourseScheduleDownloadItem) {
            bindScheduleDownloadBean(content, holder)
        }
        if (content is CSProMaterialLocalBean) {
            holder.nameView?.text = content.resource.objName
            holder.countView?.text = FileSizeUtils.formatFileSize(content.resource.size).toString()
            holder.iconView?.setImageResource(R.mipmap.downloaded_ic_file)
        }
        if (content is CSProDownloadItem) {
            holder.iconView?.setImageResource(R.mipmap.downloaded_ic_file)
            bindCsProFileBean(content, holder)
        }

        // Only bindDownloadInfo disables the box, which it does for any state but 0. Such rows are
        // forced unchecked in both view and model so they cannot stay selected. For example, a
        // state-5 item that was checked before becomes unchecked here.
        if (holder.checkBox?.isEnabled == false) {
            holder.checkBox?.isChecked = false
            item.isChecked = false
        } else {
            holder.checkBox?.isEnabled = true
            holder.checkBox?.isChecked = item.isChecked
        }
        holder.itemView.setOnClickListener {
            // Locked schedule items only show their unlock date from lesson.unlockTime and return
            // before the listener runs.
            if (item.isLocked && content is CourseScheduleDownloadItem) {
                ToastUtil.showPlainMessage(it.context, "该阶段将于${DateFormatUtils.DATE_FORMAT.format(Date(content.lesson.unlockTime))}开启")
                return@setOnClickListener
            }
            // isChecked flips only on selectable rows. The listener then gets the node, isSelected
            // and whether the box is enabled, which defaults to true when the layout has no
            // checkbox.
            if (item.isSelected) {
                item.isChecked = !item.isChecked
                holder.checkBox?.isChecked = item.isChecked
            }
            clickListener?.onLoaded(node, item.isSelected, holder.checkBox?.isEnabled ?: true)
        }
    }

    /**
     * These four wrappers all delegate to bindDownloadInfo, so each bean type must be a bean
     * DownloadItem.
     */
    private fun bindCourseDetailBean(bean: LessonDownloadItem, holder: DownloadSecondNodeViewHolder) {
        bindDownloadInfo(bean, holder)
    }

    private fun bindScheduleDownloadBean(bean: CourseScheduleDownloadItem, holder: DownloadSecondNodeViewHolder) {
        bindDownloadInfo(bean, holder)
    }

    private fun bindCsProBean(bean: CSProDownloadLesson, holder: DownloadSecondNodeViewHolder) {
        bindDownloadInfo(bean, holder)
    }

    private fun bindCsProFileBean(bean: CSProDownloadItem, holder: DownloadSecondNodeViewHolder) {
        bindDownloadInfo(bean, holder)
    }

    /**
     * Fills name and size from the bean, then sets the checkbox's enabled flag, which bindItem
     * reads later. For example, state 1 disables the box and shows the group with 等待中.
     */
    private fun bindDownloadInfo(item: com.zaltenex.newclass.download.bean.DownloadItem<*>, holder: DownloadSecondNodeViewHolder) {
        holder.nameView?.text = item.fileName
        holder.countView?.text = FileSizeUtils.formatFileSize(item.fileSize).toString()
        // Only state 0 can be selected. States 1, 2–4/6 and 5 show "waiting", "downloading" and
        // "cached". Any other state leaves the group hidden.
        holder.checkBox?.isEnabled = item.state == 0
        when (item.state) {
            0 -> holder.downloadingGroup?.visibility = View.GONE
            1 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.downloadingView?.text = "等待中"
            }
            2,
            3,
            4,
            6 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.downloadingView?.text = "下载中"
            }
            5 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.downloadingView?.text = "已缓存"
            }
        }
    }

    override fun createViewHolder(itemView: View): DownloadSecondNodeViewHolder {
        return DownloadSecondNodeViewHolder(itemView)
    }

    /**
     * Returns 1, unlike the 0 from DownloadFirstNodeAdapter, so the two node kinds report
     * different view types.
     */
    override fun getItemViewType(): Int {
        return 1
    }


    /**
     * findViewById returns null for ids missing from the layout, so every view is nullable and
     * binding uses safe calls.
     */
    class DownloadSecondNodeViewHolder(itemView: View) : AdapterItem.BaseViewHolder2(itemView) {
        var checkBox: CheckBox? = itemView.findViewById(R.id.cb_select)
        var nameView: TextView? = itemView.findViewById(R.id.tv_downloaded_name)
        var countView: TextView? = itemView.findViewById(R.id.tv_downloaded_count)
        var downloadingGroup: Group? = itemView.findViewById(R.id.g_downloading)
        var downloadingView: TextView? = itemView.findViewById(R.id.tv_downloaded_downloading)
        var iconView: ImageView? = itemView.findViewById(R.id.iv_downloaded_icon)
    }
}
