/*
 * Lists course download items in a RecyclerView, showing a name, a size and a state label per row
 * and reporting row taps to a listener. onBindViewHolder hands each non-null item to
 * bindDownloadItem, which picks labels, colors and the checkbox's enabled flag from item.state.
 * The checkbox is enabled only for states other than 1 to 6. Whenever the box is disabled,
 * bindDownloadItem clears the item's isChecked, so the items also hold the selection state. Each
 * holder looks its views up once, when it is created.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

/**
 * 下载列表Adapter
 */
class CourseDownloadListAdapter constructor(context: Context?) :
    AbstractBaseRecycleViewAdapter<CourseScheduleDownloadItem>(context) {
    interface OnItemSelectListener {
        fun onItemClick(item: CourseScheduleDownloadItem?)
    }

    /**
     * At most one listener; passing null to the setter stops tap reports.
     */
    private var listener: OnItemSelectListener? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflateItemView(parent, R.layout.item_course_download_list_layout)
        return DownloadViewHolder(view)
    }

    private fun inflateItemView(group: ViewGroup, layoutId: Int): View {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return LayoutInflater.from(group.context).inflate(layoutId, group, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadViewHolder) {
            // The icon is reset on every bind because holders are recycled.
            holder.iconView?.setImageResource(R.mipmap.course_ic_downloading_video_icon)
            val item = getItem(position)
            item?.let {
                bindDownloadItem(holder, it)
            }
            // The click listener is set even when the item is null, and onItemClick then receives
            // null.
            holder.itemView.setOnClickListener { listener?.onItemClick(item) }
        }
    }

    private fun bindDownloadItem(
        viewHolder: DownloadViewHolder,
        item: CourseScheduleDownloadItem
    ) {
        val dbScheduleLesson = item.lesson
        // Size stays 0 when the item has no lesson, so allSize reads as a zero size and the name
        // is null.
        var lessonVideoSize: Long = 0
        if (dbScheduleLesson != null) {
            lessonVideoSize = dbScheduleLesson.videoSize
        }
        val allSize = Formatter.formatFileSize(mContext, lessonVideoSize)
        viewHolder.nameView?.text = dbScheduleLesson?.name
        // Blue is set first on every bind and states 1 and 5 override it with gray, so a recycled
        // row never keeps a gray color from its last state.
        viewHolder.downloadingView?.setTextColor(
            mContext.resources.getColor(R.color.cspro_theme_primary_blue_color)
        )
        when (item.state) {
            // State 1: waiting, with the total size shown in gray.
            1 -> {
                viewHolder.downloadingGroup?.visibility = View.VISIBLE
                viewHolder.countView?.text = allSize
                viewHolder.downloadingView?.text = "等待中"
                viewHolder.checkBox?.isEnabled = false
                viewHolder.downloadingView?.setTextColor(
                    mContext.resources.getColor(R.color.downloading_gray)
                )
            }
            2 -> {
                // Missing info or fields format as 0; the count reads as v/u followed by C per
                // second, each formatted as a file size.
                val downloadingSize = Formatter.formatFileSize(mContext, item.info?.v?.toLong() ?: 0L)
                var downloadedSize: String = ""
                downloadedSize = Formatter.formatFileSize(mContext, item.info?.u ?: 0)
                val decimal = Formatter.formatFileSize(mContext, item.info?.C ?: 0L)
                viewHolder.downloadingGroup?.visibility = View.VISIBLE
                viewHolder.countView?.text = "${downloadingSize}/${downloadedSize}  ${decimal}/s"
                viewHolder.downloadingView?.text = "下载中"
                viewHolder.checkBox?.isEnabled = false
            }
            // State 5: cached, with the total size in gray.
            5 -> {
                viewHolder.downloadingGroup?.visibility = View.VISIBLE
                viewHolder.countView?.text = allSize
                viewHolder.downloadingView?.text = "已缓存"
                viewHolder.checkBox?.isEnabled = false
                viewHolder.downloadingView?.setTextColor(
                    mContext.resources.getColor(R.color.downloading_gray)
                )
            }
            // States 3, 4 and 6 show the same 下载中 label and counts as state 2.
            3, 4, 6 -> {
                val downloadingSize = Formatter.formatFileSize(mContext, item.info?.v?.toLong() ?: 0L)
                var downloadedSize: String = ""
                downloadedSize = Formatter.formatFileSize(mContext, item.info?.u ?: 0)
                val decimal = Formatter.formatFileSize(mContext, item.info?.C ?: 0)
                viewHolder.downloadingGroup?.visibility = View.VISIBLE
                viewHolder.countView?.text = "${downloadingSize}/${downloadedSize}  ${decimal}/s"
                viewHolder.downloadingView?.text = "下载中"
                viewHolder.checkBox?.isEnabled = false
            }
            else -> {
                // Any other state hides the state group, and this is the only case that enables
                // the checkbox.
                viewHolder.downloadingGroup?.visibility = View.GONE
                viewHolder.countView?.text = allSize
                viewHolder.checkBox?.isEnabled = true
            }
        }
        // A disabled box is unchecked and the item's isChecked is cleared too; e.g. a checked item
        // that moves to state 2 loses its selection on the next bind.
        if (viewHolder.checkBox?.isEnabled == true) {
            viewHolder.checkBox?.isChecked = item.isChecked
        } else {
            viewHolder.checkBox?.isChecked = false
            item.isChecked = false
        }
    }

    class DownloadViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The fields are nullable and every use goes through ?., so if a layout lacks one of these
         * ids, that view is simply skipped.
         */
        var checkBox: CheckBox? = null
        var nameView: TextView? = null
        var countView: TextView? = null
        var downloadingGroup: Group? = null
        var downloadingView: TextView? = null
        var iconView: ImageView? = null

        /**
         * Lookups run once when the holder is created, not on each bind.
         */
        init {
            checkBox = itemView.findViewById(R.id.cb_select)
            nameView = itemView.findViewById(R.id.tv_downloaded_name)
            countView = itemView.findViewById(R.id.tv_downloaded_count)
            downloadingGroup = itemView.findViewById(R.id.g_downloading)
            downloadingView = itemView.findViewById(R.id.tv_downloaded_downloading)
            iconView = itemView.findViewById(R.id.iv_downloaded_icon)
        }
    }
}
