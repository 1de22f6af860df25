/*
 * Lists downloadable course material items in a RecyclerView, one row per item, and maps each
 * item's numeric state to the row's status text, colour, size text and whether its checkbox can be
 * used. onCreateViewHolder inflates the row, and the view holder looks up its child views once.
 * onBindViewHolder then fills the row from getItem and sets a click that passes the item to
 * listener. Selection is kept on the items themselves: a state that disables the checkbox also
 * clears the item's selected flag, so only rows in the fallback state keep their selection across
 * rebinds.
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
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

class MaterialDownloadListAdapter(context: Context?) :
    AbstractBaseRecycleViewAdapter<MaterialDownloadItem>(context) {

    /**
     * Set from outside through listener. It receives the bound item, which is null when getItem
     * returned null for that position.
     */
    interface MaterialItemClickListener {
        fun onItemClick(lessonDownloadItem: MaterialDownloadItem?)
    }

    /**
     * Optional; while null, row clicks do nothing.
     */
    var listener: MaterialItemClickListener? = null

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        n: Int
    ): RecyclerView.ViewHolder {
        // Every row uses the same layout, so the view type argument n is not read.
        val view = createItemView(viewGroup, R.layout.item_course_download_list_layout);
        return MaterialViewHolder(view);
    }

    private fun createItemView(viewGroup: ViewGroup, @LayoutRes layoutId: Int): View {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies the layout's root layout parameters.
        return LayoutInflater.from(viewGroup.context).inflate(layoutId, viewGroup, false);
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (viewHolder is MaterialViewHolder) {
            // The icon is set again on every bind because rows are recycled. The item does not
            // affect which icon is shown.
            viewHolder.iconView?.setImageResource(R.mipmap.course_downloaded_ic_file);
            val downloadItem = getItem(position)
            // When the item is null, the row keeps the text and states from its last bind, apart
            // from the icon.
            if (downloadItem != null) {
                bindMaterialItem(viewHolder, downloadItem)
            }

            // 下载条目点击监听
            viewHolder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
                if (listener != null) {
                    // listener is read when the click happens, not at bind time, so a listener set
                    // after binding still receives clicks.
                    listener!!.onItemClick(downloadItem)
                }
            })
        }
    }

    /**
     * Uses the same state mapping as bindMaterialItem for a LessonDownloadItem. The title and size
     * come from item.lesson, a missing lesson gives a null title and zero size, and selection is
     * stored in item.checked.
     */
    private fun bindLessonItem(viewHolder: MaterialViewHolder, item: LessonDownloadItem) {
        val lesson = item.lesson
        val totalSize = lesson?.safeVideoSize ?: 0L
        val size = Formatter.formatFileSize(mContext, totalSize)
        viewHolder.nameView?.text = lesson?.title

        // Blue is set first as the default, and states 1 and 5 then switch it to grey. Without
        // this, a recycled row that was grey would stay grey in the other states.
        viewHolder.statusView?.setTextColor(mContext.getResources().getColor(R.color.cspro_theme_primary_blue_color))

        when (item.state) {
            1 -> {
                // 显示文件总大小
                viewHolder.downloadingGroup?.setVisibility(View.VISIBLE)
                viewHolder.countView?.text = size
                viewHolder.statusView?.text = "等待中"
                viewHolder.checkBox?.setEnabled(false)
                // 等待中的条目UI刷新
                viewHolder.statusView?.setTextColor(mContext.getResources().getColor(R.color.downloading_gray))
            }

            2, 3, 4, 6 -> {
                val downloadedSize = Formatter.formatFileSize(mContext, item.info?.v?.toLong() ?: 0L)
                val totalSize = Formatter.formatFileSize(mContext, item.info?.u ?: 0L)
                val speedText = Formatter.formatFileSize(mContext, item.info?.C ?: 0L)

                // 显示下载进度视图, 已下载/总大小, 下载速度
                viewHolder.downloadingGroup?.setVisibility(View.VISIBLE)
                viewHolder.countView?.text = "${downloadedSize}/${totalSize}  ${speedText}/s"
                viewHolder.statusView?.text = "下载中"
                viewHolder.checkBox?.setEnabled(false)
            }
            5 -> {
                // 显示文件总大小
                viewHolder.downloadingGroup?.setVisibility(View.VISIBLE)
                viewHolder.countView?.text = size
                viewHolder.statusView?.text = "已缓存"
                viewHolder.checkBox?.setEnabled(false)

                // 刷新已缓存条目UI
                viewHolder.statusView?.setTextColor(mContext.getResources().getColor(R.color.downloading_gray))
            }
            else -> {
                // 显示文件总大小
                viewHolder.downloadingGroup?.setVisibility(View.GONE)
                viewHolder.countView?.text = size
                viewHolder.checkBox?.setEnabled(true)
            }
        }

        // 选中框UI, 置灰时
        if (viewHolder.checkBox != null && viewHolder.checkBox!!.isEnabled) viewHolder.checkBox?.isChecked = item.checked else {
            // Reached when the checkbox is missing or disabled. Clearing item.checked here stops a
            // waiting, downloading or cached lesson from staying selected; for example, a checked
            // item whose state becomes 5 is unchecked on its next bind.
            viewHolder.checkBox?.isChecked = false
            item.checked = false
        }
    }

    private fun bindMaterialItem(viewHolder: MaterialViewHolder, item: MaterialDownloadItem) {
        val totalSize = item.fileSize
        // fileSize is shown for the waiting, cached and fallback states; the downloading states
        // show the info values instead.
        val size = Formatter.formatFileSize(mContext, totalSize)
        viewHolder.nameView?.text = item.fileName

        // Resets to blue on every bind so that grey from an earlier state 1 or 5 bind does not
        // carry over to a recycled row.
        viewHolder.statusView?.setTextColor(mContext.getResources().getColor(R.color.cspro_theme_primary_blue_color))

        when (item.state) {
            1 -> {
                // 显示文件总大小
                viewHolder.downloadingGroup?.setVisibility(View.VISIBLE)
                viewHolder.countView?.text = size
                viewHolder.statusView?.text = "等待中"
                viewHolder.checkBox?.setEnabled(false)
                // 等待中的条目UI刷新
                viewHolder.statusView?.setTextColor(mContext.getResources().getColor(R.color.downloading_gray))
            }

            2, 3, 4, 6 -> {
                // Each of the three info fields is formatted as a file size, with 0 used when info
                // or that field is null. The first field is widened to Long before it is
                // formatted.
                val downloadedSize = Formatter.formatFileSize(mContext, item.info?.v?.toLong() ?: 0L)
                val totalSize = Formatter.formatFileSize(mContext, item.info?.u ?: 0L)
                val speedText = Formatter.formatFileSize(mContext, item.info?.C ?: 0L)

                // 显示下载进度视图, 已下载/总大小, 下载速度
                viewHolder.downloadingGroup?.setVisibility(View.VISIBLE)
                // Builds the text as first/second, then two spaces, then the third value followed
                // by /s.
                viewHolder.countView?.text = "${downloadedSize}/${totalSize}  ${speedText}/s"
                viewHolder.statusView?.text = "下载中"
                viewHolder.checkBox?.setEnabled(false)
            }
            // Cached rows show the total size with grey status text, and the checkbox cannot be
            // used.
            5 -> {
                // 显示文件总大小
                viewHolder.downloadingGroup?.setVisibility(View.VISIBLE)
                viewHolder.countView?.text = size
                viewHolder.statusView?.text = "已缓存"
                viewHolder.checkBox?.setEnabled(false)

                // 刷新已缓存条目UI
                viewHolder.statusView?.setTextColor(mContext.getResources().getColor(R.color.downloading_gray))
            }
            else -> {
                // 显示文件总大小
                viewHolder.downloadingGroup?.setVisibility(View.GONE)
                viewHolder.countView?.text = size
                // Only this fallback branch, for state 0 or any value not listed, enables the
                // checkbox and hides the downloading group.
                viewHolder.checkBox?.setEnabled(true)
            }
        }

        // 选中框UI, 置灰时
        if (viewHolder.checkBox != null && viewHolder.checkBox!!.isEnabled) viewHolder.checkBox?.isChecked = item.checked2 else {
            // The checkbox is missing or disabled, so checked2 is cleared along with the box. This
            // keeps a row in states 1 to 6 out of any selection that reads checked2.
            viewHolder.checkBox?.isChecked = false
            item.checked2 = false
        }
    }

    /**
     * Looks up the child views once per inflated row. Each view is null if the layout lacks its
     * id, which is why every use goes through a safe call.
     */
    class MaterialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox? = null

        // 课件名称
        var nameView: TextView? = null

        // 文件大小
        var countView: TextView? = null
        /**
         * Visible for states 1 to 6 and gone otherwise. Which views it toggles is set in the
         * layout.
         */
        var downloadingGroup: Group? = null

        // 下载状态
        var statusView: TextView? = null

        // 课件类型图标
        var iconView: ImageView? = null

        init {
            checkBox = itemView.findViewById(R.id.cb_select)
            nameView = itemView.findViewById(R.id.tv_downloaded_name)
            countView = itemView.findViewById(R.id.tv_downloaded_count)
            downloadingGroup = itemView.findViewById(R.id.g_downloading)
            statusView = itemView.findViewById(R.id.tv_downloaded_downloading)
            iconView = itemView.findViewById(R.id.iv_downloaded_icon)
        }
    }
}
