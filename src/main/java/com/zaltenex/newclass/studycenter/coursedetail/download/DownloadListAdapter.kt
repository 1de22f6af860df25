/*
 * Binds DownloadItem rows, showing each item's lesson video side when isVideo is set and its
 * teaching file side otherwise. The state of the chosen bean decides the label, the progress text
 * and whether the check box is enabled; states 1 to 6 lock the row. Tapping an enabled row only
 * passes the item to the listener, because the adapter itself never changes a check.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.courseschedule.download.CourseDownloadListAdapter.DownloadViewHolder
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

/**
 * Rows of the course download list: the lesson video of each item in video mode, else its teaching
 * file. Only a row that is not waiting, downloading or cached can be checked; a tap reports the
 * item to the listener, which flips its check.
 */
class DownloadListAdapter(context: Context?, private val isVideo: Boolean) : AbstractBaseRecycleViewAdapter<DownloadItem>(context) {

    interface DownloadListAdapterListener {
        fun onItemToggled(item: DownloadItem?)
    }

    private var listener: DownloadListAdapterListener? = null

    fun setDownloadListAdapterListener(listener: DownloadListAdapterListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DownloadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course_download_list_layout, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is DownloadViewHolder) return
        val item = getItem(position) ?: return
        val bean = if (isVideo) item.lessonItem else item.materialItem
        holder.iconView?.setImageResource(if (isVideo) R.mipmap.course_ic_downloading_video_icon else R.mipmap.course_downloaded_ic_file)
        holder.nameView?.text = if (isVideo) item.videoDto?.name else item.teachingFileDto?.name
        // A missing dto or size is shown as a formatted zero.
        val size = Formatter.formatFileSize(mContext, (if (isVideo) item.videoDto?.size else item.teachingFileDto?.size) ?: 0)
        // A missing bean counts as state 0, which shows the plain size, hides the downloading
        // group and leaves the check enabled.
        val state = bean?.state ?: 0
        holder.downloadingGroup?.visibility = if (state in 1..6) View.VISIBLE else View.GONE
        // Only states 2, 3, 4 and 6 replace the size with the bean's info figures: v over u, then
        // C per second. Null info or fields show zeros.
        holder.countView?.text = if (state in 2..4 || state == 6) {
            val info = bean?.info
            "${Formatter.formatFileSize(mContext, (info?.v ?: 0).toLong())}/${Formatter.formatFileSize(mContext, info?.u ?: 0)}  ${Formatter.formatFileSize(mContext, info?.C ?: 0)}/s"
        } else size
        // Only states 1 and 5 get their own labels. Any other state reads as downloading, although
        // outside 1..6 the group holding this label is hidden.
        holder.downloadingView?.text = when (state) {
            1 -> "等待中"
            5 -> "已缓存"
            else -> "下载中"
        }
        holder.checkBox?.isEnabled = state !in 1..6
        // Video mode reads checked, while file mode reads checked2.
        holder.checkBox?.isChecked = if (isVideo) item.lessonItem?.checked == true else item.materialItem?.checked2 == true
        holder.itemView.setOnClickListener {
            // The enabled flag is read at tap time, so after a rebind the current state decides
            // whether the tap counts.
            if (holder.checkBox?.isEnabled == true) listener?.onItemToggled(item)
        }
    }
}
