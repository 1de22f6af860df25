/*
 * Renders rows of download entries in a RecyclerView, each row built from a DownloadingShowBean,
 * in a video mode or a material mode chosen by isVideo. onBindViewHolder picks the bean fields
 * that match the mode and fills the name and category. It then passes the MyDownloadInfo to
 * bindProgress, bindClickListeners and bindStatus, which fill the bar, the size text, the status
 * text and the click handlers. DownloadItem.toKind applied to j and i gives the status kind, and
 * that kind also decides the isDownloading flag sent with item clicks. Clicks go to the single
 * ItemClickListener registered with setClickListener.
 */
package com.zaltenex.newclass.download.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.download.bean.DownloadItem
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.halzhang.android.download.MyDownloadInfo
import com.lorlanex.android.platform.utils.FileSizeUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

class DownloadingAdapter(context: Context, isVideo: Boolean) : AbstractBaseRecycleViewAdapter<DownloadingShowBean>(context) {
    private var clickListener: ItemClickListener? = null
    /**
     * Read on every bind, so a change affects rows bound after it; init overwrites this default
     * with the constructor argument.
     */
    var isVideo = true

    init {
        this.isVideo = isVideo
    }

    fun setClickListener(clickListener: ItemClickListener) {
        this.clickListener = clickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadingViewHolder) {
            if (isVideo) {
                holder.iconView?.setImageResource(R.mipmap.ic_downloading_video_icon)
            } else {
                holder.iconView?.setImageResource(R.mipmap.ic_downloading_material_icon)
            }
            // getItem may give null, since every access below uses ?.; in that case only the icon
            // is set.
            val item = getItem(position)
            // 视频课程数据处理绑定
            if (isVideo) {
                // Lesson title and category are set first; when mMyDownloadInfo or mCsprovideo is
                // also present, the branches below overwrite the name or the category, and the
                // later bindDownloadInfo call replaces the click listeners.
                val lessonDownloadAble: LessonDownloadItem? = item?.mLessonDownload
                if (lessonDownloadAble != null) {
                    holder.nameView?.setText(lessonDownloadAble.lesson?.getTitle())
                    holder.categoryView?.setText(lessonDownloadAble.lesson?.getCategoryName())
                    bindDownloadInfo(holder, lessonDownloadAble.getDownloadInfo())
                }

                //课表视频下载记录
                var myDownloadInfo: MyDownloadInfo? = item?.mMyDownloadInfo
                if (myDownloadInfo != null) {
                    holder.nameView?.setText(myDownloadInfo.z)
                    bindDownloadInfo(holder, myDownloadInfo)
                }

                val DBCsProVideo = item?.mCsprovideo
                if (DBCsProVideo != null) {
                    holder.categoryView?.setText(DBCsProVideo.getCategoryName())
                }
            } else {
                val materialDownloadAble: MaterialDownloadItem? = item?.mMaterialDetailDownloadBean
                if (materialDownloadAble != null) {
                    bindMaterialItem(holder, materialDownloadAble)
                }
                val cSProDownloadItem: CSProDownloadItem? = item?.mCSProMaterialDownloadBean
                if (cSProDownloadItem != null) {
                    bindCSProItem(holder, cSProDownloadItem)
                }
            }
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DownloadingViewHolder(inflateItemView(parent, R.layout.item_downloading_new))
    }

    /**
     * A null info leaves the progress, the listeners and the status as they were.
     */
    private fun bindDownloadInfo(holder: DownloadingViewHolder, info: MyDownloadInfo?) {
        if (info == null) {
            return
        }
        bindProgress(holder, info)
        bindClickListeners(holder, info)
        bindStatus(holder, info)
    }

    //item 下载进度和速度
    private fun bindProgress(holder: DownloadingViewHolder, info: MyDownloadInfo) {
        // Percent is v*100/u after both are divided by 1024; for example, u = 2048 and v = 512
        // give 2.0 and 0.5, so the percent is 25, and the Int cast truncates any fraction.
        if (info.u > 0) {
            val total: Float = info.u.toFloat() / 1024f
            val down: Float = info.v.toFloat() / 1024f
            val percent: Int = (down * 100 / total).toInt()
            holder.progressBar?.progress = percent
            holder.speedView?.setText(FileSizeUtils.formatFileSize(info.v.toLong()) + "/" + FileSizeUtils.formatFileSize(info.u.toLong()))
        } else {
            // Resets when u is zero or negative, so a recycled row does not keep the previous
            // entry's progress.
            holder.progressBar?.progress = 0
            holder.speedView?.setText("")
        }
    }

    private fun bindStatus(holder: DownloadingViewHolder, info: MyDownloadInfo?) {
        val context: Context? = holder.iconView?.getContext()
        // The default drawable and gray color are applied on every bind before the switch, so a
        // row recycled from kind 3 loses its blue styling; only kind 3 replaces them.
        holder.progressBar?.progressDrawable = ContextCompat.getDrawable(context!!, R.drawable.already_download_progressbar)
        holder.statusView?.setTextColor(context!!.getResources().getColor(R.color.downloading_gray))
        // Kinds 1 to 6 map to waiting, start, speed, paused, complete and failed; any other kind
        // sets no status text.
        when (DownloadItem.toKind(info!!.j, info.i)) {
            6 -> {
                // The failure text embeds describeError(j, B) in parentheses.
                val errorCode: String = describeError(info.j, info.B)
                holder.statusView?.setText("下载失败($errorCode)")
            }
            3 -> {
                // Speed comes from C through FileSizeUtils, with "/s" appended.
                val speed: String = FileSizeUtils.formatFileSize(info.C)
                holder.statusView?.setText("$speed/s")
                holder.statusView?.setTextColor(context!!.getResources().getColor(R.color.primary_gray))
                holder.progressBar?.progressDrawable = ContextCompat.getDrawable(context!!, R.drawable.downloading_progressbar)
                holder.statusView?.setTextColor(context!!.getResources().getColor(R.color.downloading_blue))
            }
            2 -> {
                holder.statusView?.setText("开始")
            }
            1 -> {
                holder.statusView?.setText("等待中")
            }
            4 -> {
                holder.statusView?.setText("暂停中")
            }
            5 -> {
                holder.statusView?.setText("下载完成")
            }
        }
    }

    /**
     * Looks up the row's views once, when the row is inflated; each field is nullable because
     * findViewById may return null, so every caller uses ?. on it.
     */
    class DownloadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView?
        var categoryView: TextView?
        var statusView: TextView?
        var speedView: TextView?
        var iconView: ImageView?
        var deleteView: ImageView?
        var progressBar: ProgressBar?

        init {
            nameView = itemView.findViewById(R.id.tv_downloading_name)
            categoryView = itemView.findViewById(R.id.tv_downloading_category_name)
            statusView = itemView.findViewById(R.id.tv_downloading_status)
            speedView = itemView.findViewById(R.id.tv_downloading_speed)
            iconView = itemView.findViewById(R.id.iv_downloading_icon)
            deleteView = itemView.findViewById(R.id.iv_downloading_delete)
            progressBar = itemView.findViewById(R.id.pro_downloading)
        }
    }

    /**
     * Only the exact pair 492 and 101 gets the disk-space text; any other pair is joined with a
     * dash, so 492 and 7 give "492-7".
     */
    private fun describeError(errorCode: Int, errorSubCode: Int): String {
        // 492-101 为磁盘空间不足，其余直接显示错误码
        return if (errorCode == 492 && errorSubCode == 101) {
            "磁盘空间不足"
        } else {
            "" + errorCode + "-" + errorSubCode
        }
    }

    /**
     * onItemClick's flag is true only when toKind gives 3; onDeleteClick fires from the delete
     * icon.
     */
    interface ItemClickListener {
        fun onItemClick(downloadInfo: MyDownloadInfo, isDownloading: Boolean)
        fun onDeleteClick(downloadInfo: MyDownloadInfo)
    }

    /**
     * Passing parent supplies layout params, and attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    private fun inflateItemView(parent: ViewGroup, resourse: Int): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        return layoutInflater.inflate(resourse, parent, false)
    }

    private fun bindClickListeners(holder: DownloadingViewHolder, info: MyDownloadInfo) {
        // Listeners are replaced on each bind and capture this info, so a recycled row reports its
        // current entry; clickListener is read when the click happens, so a listener set after
        // binding still receives clicks.
        holder.deleteView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //remove记录
                clickListener?.onDeleteClick(info)
            }
        })
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickListener != null) {
                    clickListener!!.onItemClick(info,
                        DownloadItem.toKind(info.j, info.i) == 3)
                }
            }
        })
    }


    /**
     * The category line shows the save path; the name is set only when materialInfo exists, and
     * progress, clicks and status are bound only when there is download info.
     */
    private fun bindMaterialItem(holder: DownloadingViewHolder, materialDownloadAble: MaterialDownloadItem) {
        val materialInfo: DBMaterialDetailInfo? = materialDownloadAble.materialInfo
        holder.categoryView?.setText(materialDownloadAble.getSavePath())
        if (materialInfo != null) {
            holder.nameView?.setText(materialInfo.getMaterialName())
        }
        val downloadInfo: MyDownloadInfo? = materialDownloadAble.getDownloadInfo()
        if (downloadInfo != null) {
            bindProgress(holder, downloadInfo)
            bindClickListeners(holder, downloadInfo)
            bindStatus(holder, downloadInfo)
        }
    }

    /**
     * Same pattern as bindMaterialItem: each text is set only when csProDownloadInfo exists, and
     * progress, clicks and status only when there is a MyDownloadInfo.
     */
    private fun bindCSProItem(holder: DownloadingViewHolder, csProDownloadItem: CSProDownloadItem) {
        val csProDownloadInfo = csProDownloadItem.getCsProDownloadInfo()
        if (csProDownloadInfo != null) {
            holder.nameView?.setText(csProDownloadInfo.getResourceName())
            holder.categoryView?.setText(csProDownloadInfo.getCategoryName())
        }
        val downloadInfo: MyDownloadInfo? = csProDownloadItem.getDownloadInfo()
        if (downloadInfo != null) {
            bindProgress(holder, downloadInfo)
            bindClickListeners(holder, downloadInfo)
            bindStatus(holder, downloadInfo)
        }
    }
}
