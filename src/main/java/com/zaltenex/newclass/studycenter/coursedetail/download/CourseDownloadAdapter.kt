/*
 * Shows a list of downloadable course files in a RecyclerView, one row layout for every entry,
 * with a name, a size or progress line, a status label, an icon and a selection checkbox. For each
 * row, onBindViewHolder calls bindItem, which reads the row's value and hands it to bindState.
 * bindState uses the download state code to set the label, the progress text and whether the
 * checkbox is enabled. onBindViewHolder then reads that enabled flag back to decide the checked
 * state. selectMode, isVideo and the click listener are adapter-wide and are read again on every
 * bind.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download

import android.content.Context
import android.graphics.Color
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson
import com.zaltenex.newclass.download.bean.DownloadItem
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

/**
 * isVideo only picks which icon non-select rows get; the context goes to the base adapter, whose
 * mContext supplies resources and file-size formatting.
 */
class CourseDownloadAdapter(context: Context?, var isVideo: Boolean) : AbstractBaseRecycleViewAdapter<CourseDownloadItem<*, *>>(context) {

    /**
     * Read only inside onBindViewHolder and bindItem, so rows already on screen keep their old
     * icon visibility until they are bound again.
     */
    var selectMode: Boolean = false
    /**
     * When null, row taps do nothing.
     */
    private var listener : OnDownloadItemClickListener? = null

    interface OnDownloadItemClickListener {
        fun onItemClick(item: CourseDownloadItem<*, *>?)
    }

    fun setOnItemClickListener(listener: OnDownloadItemClickListener?) {
        this.listener = listener
    }

    /**
     * There is one view type, so viewType is ignored and every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = createItemView(parent, R.layout.item_course_download_list_layout)
        return DownloadItemViewHolder(itemView)
    }

    private fun createItemView(group: ViewGroup, layoutId: Int): View {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return LayoutInflater.from(group.context).inflate(layoutId, group, false)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder not created by onCreateViewHolder is left untouched.
        if (holder !is DownloadItemViewHolder) {
            return
        }
        // The item is treated as nullable from here on; a null item gets no name, size or state.
        val item = getItem(position)
        // Every mode sets the name, size and state. Outside select mode the icon also changes.
        bindItem(holder, item)
        if (!selectMode) {
            if (isVideo) {
                holder.iconView?.setImageResource(R.mipmap.course_ic_downloading_video_icon)
            } else {
                holder.iconView?.setImageResource(R.mipmap.course_downloaded_ic_file)
            }
        }
        // This must run after bindItem, because bindState sets the checkbox's enabled flag that is
        // tested here. A row in state 1 to 6 has its checkbox disabled, so its isLoaded is cleared
        // and it cannot stay selected once it has entered the queue. A selectable row shows
        // whatever isLoaded holds.
        if (holder.checkBox?.isEnabled != true) {
            holder.checkBox?.isChecked = false
            item?.isLoaded = false
        } else {
            holder.checkBox?.isChecked  = item?.isLoaded ?: false
        }
        // The lambda captures the item from this bind. A later bind of the same recycled holder
        // replaces it, so a tap always reports the row's current item.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(item)
        }
    }

    private fun bindItem(holder: DownloadItemViewHolder, item: CourseDownloadItem<*, *>?) {
        // The type icon is hidden in select mode and shown outside it.
        holder.iconView?.visibility = if (selectMode) View.GONE else View.VISIBLE
        // The white set on downloadingView here is replaced by bindState whenever one of the two
        // value types below matches.
        holder.nameView?.setTextColor(Color.parseColor("#FFFFFF"))
        holder.downloadingView?.setTextColor(Color.parseColor("#80FFFFFF"))
        val obj = item?.value
        // Both branches do the same work. If the value is some other type, name, count, label and
        // checkbox enabled state keep whatever an earlier bind left on this recycled holder.
        if (obj is CSProDownloadLesson) {
            holder.nameView?.text = obj.fileName
            // Shown as the count text for every state except the in-progress ones, which replace
            // it with live figures.
            val quoteText = Formatter.formatFileSize(mContext, obj.fileSize)
            bindState(holder, quoteText,obj)
        }
        if (obj is CSProDownloadItem) {
            holder.nameView?.text = obj.fileName
            val quoteText = Formatter.formatFileSize(mContext, obj.fileSize)
            bindState(holder, quoteText,obj)
        }
    }


    // State codes: 1 waiting, 2/3/4/6 in progress, 5 cached, anything else selectable
    private fun bindState(holder: DownloadItemViewHolder, quoteText: String, item: DownloadItem<*>) {
        // Blue is the default. States 1 and 5 turn it grey, while the in-progress codes and the
        // fallback keep blue.
        holder.downloadingView?.setTextColor(mContext.resources.getColor(R.color.cspro_theme_primary_blue_color))
        when (item.state) {
            1 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.countView?.text = quoteText
                holder.downloadingView?.text = "等待中"
                holder.checkBox?.isEnabled = false
                holder.downloadingView?.setTextColor(mContext.resources.getColor(R.color.downloading_gray))
            }
            2, 3, 4, 6 -> {
                // A null info makes all three figures 0 instead of skipping the row. info.v is
                // widened with toLong; u and C are passed as they are.
                val downloadCount = Formatter.formatFileSize(mContext, (item.info?.v ?: 0).toLong())
                val totalCount = Formatter.formatFileSize(mContext, item.info?.u?: 0)
                val speed = Formatter.formatFileSize(mContext, item.info?.C?: 0)
                holder.downloadingGroup?.visibility = View.VISIBLE
                // The result reads like "1 MB/5 MB  200 kB/s", with two spaces before the third
                // figure and "/s" appended to it.
                holder.countView?.text = "$downloadCount/$totalCount  $speed/s"
                holder.downloadingView?.text = "下载中"
                holder.checkBox?.isEnabled = false
            }
            5 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.countView?.text = quoteText
                holder.downloadingView?.text = "已缓存"
                holder.checkBox?.isEnabled = false
                holder.downloadingView?.setTextColor(mContext.resources.getColor(R.color.downloading_gray))
            }
            else -> {
                // The fallback hides the status group, so only name and total size show, and it is
                // the only branch that enables the checkbox.
                holder.downloadingGroup?.visibility = View.GONE
                holder.countView?.text = quoteText
                holder.checkBox?.isEnabled = true
            }
        }
    }

    /**
     * Same state table as bindState, but it takes its name and size from item.lesson and does the
     * checkbox sync itself against item.checked. A null lesson gives a null title and a size of 0.
     */
    private fun bindLessonItem(holder: DownloadItemViewHolder, item: LessonDownloadItem) {
        val lesson = item.lesson
        val downloadCount = Formatter.formatFileSize(mContext, lesson?.safeVideoSize?: 0)
        holder.nameView?.text = lesson?.title
        holder.downloadingView?.setTextColor(mContext.resources.getColor(R.color.cspro_theme_primary_blue_color))
        when (item.state) {
            1 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.countView?.text = downloadCount
                holder.downloadingView?.text = "等待中"
                holder.checkBox?.isEnabled = false
                holder.downloadingView?.setTextColor(mContext.resources.getColor(R.color.downloading_gray))
            }
            2, 3, 4, 6 -> {
                // This local shadows the outer downloadCount only inside this branch. The other
                // branches still show the formatted lesson size.
                val downloadCount = Formatter.formatFileSize(mContext, (item.info?.v ?: 0).toLong())
                val totalCount = Formatter.formatFileSize(mContext, item.info?.u?: 0)
                val speed = Formatter.formatFileSize(mContext, item.info?.C?: 0)
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.countView?.text = "$downloadCount/$totalCount  $speed/s"
                holder.downloadingView?.text = "下载中"
                holder.checkBox?.isEnabled = false
            }
            5 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.countView?.text = downloadCount
                holder.downloadingView?.text = "已缓存"
                holder.checkBox?.isEnabled = false
                holder.downloadingView?.setTextColor(mContext.resources.getColor(R.color.downloading_gray))
            }
            else -> {
                holder.downloadingGroup?.visibility = View.GONE
                holder.countView?.text = downloadCount
                holder.checkBox?.isEnabled = true
            }
        }
        // Same rule as in onBindViewHolder: a disabled checkbox clears item.checked, so queued,
        // running or cached lessons cannot stay selected.
        if (holder.checkBox?.isEnabled != true) {
            holder.checkBox?.isChecked = false
            item.checked = false
        } else {
            holder.checkBox?.isChecked  = item.checked
        }

    }

    /**
     * Same state table again, for a material entry that supplies its own fileName and fileSize and
     * keeps its selection in checked2.
     */
    private fun bindMaterialItem(holder: DownloadItemViewHolder, item: MaterialDownloadItem) {
        val downloadCount = Formatter.formatFileSize(mContext, item.fileSize)
        holder.nameView?.text = item.fileName
        holder.downloadingView?.setTextColor(mContext.resources.getColor(R.color.cspro_theme_primary_blue_color))
        when (item.state) {
            1 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.countView?.text = downloadCount
                holder.downloadingView?.text = "等待中"
                holder.checkBox?.isEnabled = false
                holder.downloadingView?.setTextColor(mContext.resources.getColor(R.color.downloading_gray))
            }
            2, 3, 4, 6 -> {
                val downloadCount = Formatter.formatFileSize(mContext, (item.info?.v ?: 0).toLong())
                val totalCount = Formatter.formatFileSize(mContext, item.info?.u?: 0)
                val speed = Formatter.formatFileSize(mContext, item.info?.C?: 0)
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.countView?.text = "$downloadCount/$totalCount  $speed/s"
                holder.downloadingView?.text = "下载中"
                holder.checkBox?.isEnabled = false
            }
            5 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.countView?.text = downloadCount
                holder.downloadingView?.text = "已缓存"
                holder.checkBox?.isEnabled = false
                holder.downloadingView?.setTextColor(mContext.resources.getColor(R.color.downloading_gray))
            }
            else -> {
                holder.downloadingGroup?.visibility = View.GONE
                holder.countView?.text = downloadCount
                holder.checkBox?.isEnabled = true
            }
        }
        // A disabled checkbox forces checked2 to false; an enabled one mirrors checked2.
        if (holder.checkBox?.isEnabled != true) {
            holder.checkBox?.isChecked = false
            item.checked2 = false
        } else {
            holder.checkBox?.isChecked  = item.checked2
        }

    }


    /**
     * The views are looked up once per holder and reused on every bind. Each field is nullable,
     * and every use above goes through ?., so a missing id in the layout just skips that view.
     */
    class DownloadItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox? = itemView.findViewById(R.id.cb_select)
        var nameView: TextView? = itemView.findViewById(R.id.tv_downloaded_name)
        var countView: TextView? = itemView.findViewById(R.id.tv_downloaded_count)
        var downloadingGroup: Group? = itemView.findViewById(R.id.g_downloading)
        var downloadingView: TextView? = itemView.findViewById(R.id.tv_downloaded_downloading)
        var iconView: ImageView? = itemView.findViewById(R.id.iv_downloaded_icon)
    }
}
