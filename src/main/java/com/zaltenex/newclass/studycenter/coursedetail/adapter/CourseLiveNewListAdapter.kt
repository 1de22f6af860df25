/*
 * Binds a list of CourseLiveDetail entries into record-style rows, each held by a RecordViewHolder
 * from CourseRecordListAdapter. onBindViewHolder first clears the play-status click, then takes
 * the lesson path when the entry carries a DBLesson and the stage-live path otherwise. Both paths
 * set the title, time text and download badge, and call updateStatusLayout last because it reads
 * the visibilities set before it. selectedPosition is shared state that each bind compares with
 * its own position to pick the highlighted row. Item clicks and remind clicks go out through the
 * optional listener.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.db.entity.DBLesson
import com.velrono.data.server.entity.CourseLiveDetail
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseRecordListAdapter.RecordViewHolder
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R
import java.text.SimpleDateFormat
import java.util.Date

class CourseLiveNewListAdapter(context: Context?) :
    AbstractBaseRecycleViewAdapter<CourseLiveDetail>(
        context
    ) {
    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    interface LiveItemListener {
        fun onItemClick(position: Int)
        fun onRemindClick(position: Int)
    }

    /**
     * Value compared with DBLesson.safeStatus; a match shows the progress icon and the play-status
     * view for a lesson row.
     */
    private val statusLive = 1

    // 当前播放位置
    var selectedPosition = -1

    // 日期时间格式化
    private val dateTimeFormat = SimpleDateFormat("MM月dd日 HH:mm")

    // 时间格式化
    private val timeFormat = SimpleDateFormat("HH:mm")

    //完整日期格式化
    private val fullDateFormat = SimpleDateFormat("yyyy年MM月dd日")


    /**
     * When null, both item and remind clicks are dropped by the safe calls.
     */
    var listener: LiveItemListener? = null

    /**
     * Only stores the index and refreshes no rows, so the caller has to notify the adapter for the
     * highlight to move.
     */
    fun setCurrentPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CourseRecordListAdapter.RecordViewHolder) {
            // Holders are recycled, so a remind click set by the pre-start stage branch would
            // otherwise stay on a reused row that later shows a lesson.
            holder.playStatusView.setOnClickListener(null)
            holder.playStatusView.isClickable = false
            val liveDetail = getItem(position)
            // A null liveDetail or a missing DBLesson both lead to bindStageLive.
            val dbLesson = liveDetail?.mDbLesson
            if (dbLesson != null) {
                bindLiveLesson(liveDetail, dbLesson, holder, position)
            } else {
                bindStageLive(liveDetail, holder, position)
            }
        }

        // 设置 item 点击事件
        holder.itemView.setOnClickListener { listener?.onItemClick(position) }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored because every row uses the same item layout.
        return RecordViewHolder(inflateItemView(parent,R.layout.item_course_record_list_new_layout))
    }

    /**
     * 绑定直播课程数据
     */
    private fun bindLiveLesson(
        liveDetail: CourseLiveDetail?,
        dbLesson: DBLesson,
        holder: RecordViewHolder,
        position: Int
    ) {
        holder.setRecordType(3)

        // 绑定基本信息
        holder.titleView.text = "${dbLesson.title}"
        // Lesson rows hide homework, so only the download badge can make updateStatusLayout show
        // the status layout.
        holder.homeworkView.visibility = View.GONE

        // For live lessons the progress icon comes from safeStudyProgress and the play-status view
        // is shown; for any other status it is hidden.
        if (dbLesson.safeStatus ==statusLive) {
            holder.setProgressIcon(dbLesson.safeStudyProgress)
            holder.playStatusView.visibility=View.VISIBLE
        } else {
            holder.playStatusView.visibility = View.GONE
            // 格式化开始时间
            val startTime = dbLesson.expectPublishTime?.let {
                fullDateFormat.format(Date(it))
            }
        }

        // 处理选中状态
        if (selectedPosition == position) {
            holder.setTitleHighlight(true)
            // The order-number prefix and the playing icon appear only on a row that is both
            // selected and live.
            if (dbLesson.safeStatus ==statusLive) {
                bindTitle(holder, dbLesson,formatOrderNumber(position), true)
            }else{
                bindTitle(holder, dbLesson, formatOrderNumber(position),false)
            }
        } else {
            // An unselected row always shows the bare title with the playing icon off.
            bindTitle(holder, dbLesson, formatOrderNumber(position), false)
            holder.setTitleHighlight(false)
        }

        // 绑定时间信息
        bindLessonTime(liveDetail, holder)

        // 绑定下载状态
        setDownloadStatus(holder, isDownloaded(dbLesson.safeDownloadState))

        // 更新状态布局
        updateStatusLayout(holder)
    }
    /**
     * 格式化序号，确保数字为两位数，个位数前面前补0
     */
    private fun formatOrderNumber(position: Int): String {
        val number = position+1
        // Turns a zero-based position into a one-based label: position 0 gives "01.", position 8
        // gives "09.", and position 9 gives "10.".
        if (number<=9){
            return "0${number}."
        }else{
            return "${number}."
        }
    }
    /**
     * 绑定阶段直播数据
     */
    private fun bindStageLive(
        liveDetail: CourseLiveDetail?,
        holder: RecordViewHolder,
        position: Int
    ) {
        // 绑定基本信息
        holder.orderNumberView.text = formatOrderNumber(position)
        holder.homeworkView.visibility = View.GONE

        // With no stage live, the status and title steps are skipped, but selection, time,
        // download and layout are still bound.
        val stageLive = liveDetail?.mStageLive
        stageLive?.let { stage ->
            val currentTime = System.currentTimeMillis()
            // Compares the current time with the adjusted playback window: before the start a
            // remind button appears, after the end the playing icon turns off, and in between the
            // live status shows.
            if (currentTime < LiveTimeUtils.getPlaybackStartTime(stage.start_time)) {
                holder.playStatusView.visibility = View.VISIBLE
                holder.playStatusView.setSelected(false)
                // The already-reminded label appears only when this user's remind key is set and
                // calendar permission has not been denied; otherwise the label asks to be
                // reminded.
                if (PrefStore.getInstance().isBooleanKeySet(
                        stage.getLocalLiveRemindKey(
                            AccountHelper.getUserId()
                        )
                    )
                ) {
                    if (PrefStore.getInstance().isLiveCalendarPermissionDenied) {
                        holder.playStatusView.text = "提醒"
                    } else {
                        holder.playStatusView.text = "已提醒"
                    }
                } else {
                    holder.playStatusView.text = "提醒"
                }
                // This is the only branch that sets a click on playStatusView, which is why
                // onBindViewHolder clears it first.
                holder.playStatusView.setOnClickListener {
                    listener?.onRemindClick(position)
                }
                holder.setTitleHighlight(false)
            } else if (currentTime > LiveTimeUtils.getPlaybackEndTime(stage.end_time)) {
                holder.setPlayingIcon(false)
                holder.setTitleHighlight(false)
            } else {
                holder.showLiveStatus(true)
                holder.setTitleHighlight(false)
            }

            holder.titleView.text = stage.name
        }

        // 处理选中状态
        if (selectedPosition == position) {
            // Overrides the setTitleHighlight(false) called in each time branch above, so
            // selection always decides the final highlight.
            holder.setTitleHighlight(true)
        } else {
            holder.setTitleHighlight(false)
        }
        bindOrderNumber(holder, formatOrderNumber(position))
        // 绑定时间信息
        bindLessonTime(liveDetail, holder)

        // 隐藏下载状态
        setDownloadStatus(holder, false)
        // setDownloadStatus(false) and the hidden homework view leave nothing visible, so the
        // status layout ends up GONE on stage rows.
        updateStatusLayout(holder)
    }

    /**
     * 绑定课程时间信息
     */
    private fun bindLessonTime(liveDetail: CourseLiveDetail?, holder: RecordViewHolder) {
        // The start comes from getPlaybackStartTime as date and time, the end is the raw end_time
        // as time only, for example "03月05日 19:00-20:30"; without a stage live the text is
        // cleared.
        val stageLive = liveDetail?.mStageLive
        if (stageLive != null) {
            // 直播课程显示时间
            val startTime = LiveTimeUtils.getPlaybackStartTime(stageLive.start_time)
            val startDateStr = dateTimeFormat.format(Date(startTime))
            val endTimeStr = timeFormat.format(Date(stageLive.end_time))

            holder.timeLengthView.text = "$startDateStr-$endTimeStr"
        } else {
            holder.timeLengthView.text = ""
        }
    }


    /**
     * 更新状态布局的可见性
     * 当下载状态或作业状态有一个可见时显示整个状态布局
     */
    private fun updateStatusLayout(holder: RecordViewHolder) {
        // Depends on this bind having already set both views, so it must run after
        // setDownloadStatus.
        val hasVisibleStatus = holder.downloadStatusView.getVisibility() == View.VISIBLE ||
                holder.homeworkView.getVisibility() == View.VISIBLE
        if (hasVisibleStatus) {
            holder.statusLayout.setVisibility(View.VISIBLE)
        } else {
            holder.statusLayout.setVisibility(View.GONE)
        }
    }

    /**
     * 设置下载状态显示
     */
    private fun setDownloadStatus(holder: RecordViewHolder, downloaded: Boolean) {
        // When not downloaded the badge is GONE rather than INVISIBLE, so it takes no space.
        if (downloaded) {
            holder.downloadStatusView.text = "已下载"
            holder.downloadStatusView.setVisibility(View.VISIBLE)
        } else {
            holder.downloadStatusView.setVisibility(View.GONE)
        }
    }

    private fun bindTitle(
        holder: RecordViewHolder?,
        item: DBLesson,
        title: String?,
        recordItem: Boolean
    ) {
        // When true the order label is prefixed, for example "01." plus the lesson title; !!
        // throws if the holder is null.
        if (recordItem) {
            holder!!.titleView.text = title + item.title
            holder.setPlayingIcon(true)
        } else {
            holder!!.titleView.text = "${item.title}"
            holder.setPlayingIcon(false)
        }
    }
    private fun inflateItemView(parent: ViewGroup, viewType: Int): View {
        // The parameter holds a layout resource id; attachToRoot is false so the RecyclerView
        // attaches the view itself.
        return LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    }

    private fun bindOrderNumber(holder: RecordViewHolder, orderNumber: String) {
    }

    /**
     * 判断课程是否已下载
     */
    private fun isDownloaded(downloadState: Int): Boolean {
        // 下载状态 5 表示已下载
        return downloadState == 5
    }
}
