/*
 * Fills one row of the course schedule list for either a replay lesson or a live entry, writing
 * the title, play badge, time range and download tag into a RecordViewHolder. Both bind methods
 * follow the same order: hide the homework entry, set the highlight and play state, write the time
 * range, set the download tag, and finally derive the status row's visibility from the views
 * already set. A replay row counts as playing only when its position equals the selected position
 * and its lesson status equals playableStatus. Only the playing row gets the numbered title and
 * the animated icon. Every bind reuses the three date formatters held as fields.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter

import android.content.Context
import android.view.View

import com.bumptech.glide.Glide
import com.velrono.data.db.entity.DBLesson
import com.velrono.data.server.entity.CourseLiveDetail
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseLiveNewListAdapter
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseRecordListAdapter
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.studycenter.R

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 课表回放列表条目与播放按钮/回放标签绑定
 */
class CourseRecordItemBinder {
    private val startTimeFormat = SimpleDateFormat("MM月dd日 HH:mm")
    private val endTimeFormat = SimpleDateFormat("HH:mm")
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日")
    /**
     * Lesson status value that makes a replay playable; any other status hides the play badge and
     * keeps the row from showing as playing even when it is selected.
     */
    private val playableStatus = 1

    var listener: CourseLiveNewListAdapter.LiveItemListener? = null

    /**
     * 绑定回放的条目
     */
    fun bindRecordItem(
        context: Context,
        position: Int,
        tabItem: CourseLiveDetail?,
        mDbLesson: DBLesson,
        viewHolder: CourseRecordListAdapter.RecordViewHolder,
        selectedPosition: Int
    ) {
        // Default title only; updatePlayStatus below rewrites it and adds the index prefix just
        // for the playing row.
        viewHolder.titleView.text = "[回放]${mDbLesson.title}"
        //隐藏掉做作业入口
        viewHolder.homeworkView.visibility = View.GONE
        //是否可播放
        if (mDbLesson.safeStatus == playableStatus) {
            //回放进度
            viewHolder.setProgressIcon(mDbLesson.safeStudyProgress)
            viewHolder.playStatusView.visibility = View.VISIBLE
        } else {
            viewHolder.playStatusView.visibility = View.GONE
        }
        //是否当前播放
        if (position == selectedPosition) {
            // Selected row: highlighted, and shown as playing only if playable; the index passed
            // is selectedPosition, which equals position in this branch.
            viewHolder.setTitleHighlight(true)
            if (mDbLesson.safeStatus == playableStatus) {
                updatePlayStatus(viewHolder, mDbLesson, formatIndex(selectedPosition), true)
            } else {
                updatePlayStatus(viewHolder, mDbLesson, formatIndex(selectedPosition), false)
            }
        } else {
            // Unselected rows always fall back to the plain title and the 看回放 label.
            updatePlayStatus(viewHolder, mDbLesson, formatIndex(selectedPosition), false)
            viewHolder.setTitleHighlight(false)
        }
        bindTimeRange(tabItem, viewHolder)
        //下载状态
        updateDownloadStatus(
            viewHolder,
            isDownloadedState(mDbLesson.safeDownloadState)
        )
        // Must run after the download tag and the homework entry are set, because it reads their
        // visibility.
        updateStatusLayout(viewHolder)
    }

    /**
     * 绑定直播的条目
     */
    fun bindLiveItem(
        context: Context,
        position: Int,
        tabItem: CourseLiveDetail?,
        viewHolder: CourseRecordListAdapter.RecordViewHolder,
        selectedPosition: Int
    ) {
        //隐藏掉做作业入口
        viewHolder.homeworkView.visibility = View.GONE
        //是否点播高亮
        if (position == selectedPosition) {
            viewHolder.setTitleHighlight(true)
        } else {
            viewHolder.setTitleHighlight(false)
        }
        // Live rows never show the playing animation; this overload only hides it and leaves the
        // title and play label alone.
        updatePlayStatus(viewHolder, formatIndex(selectedPosition))
        bindTimeRange(tabItem, viewHolder)
        // Live rows never carry the downloaded tag, so with the homework entry hidden the status
        // row ends up hidden too.
        updateDownloadStatus(
            viewHolder,
            false
        )
        updateStatusLayout(viewHolder)
    }

    private fun bindTimeRange(
        tabItem: CourseLiveDetail?,
        viewHolder: CourseRecordListAdapter.RecordViewHolder
    ) {
        // Without stage live data the time text is cleared, so a recycled holder does not keep the
        // previous row's range.
        if (tabItem?.mStageLive != null) {
            val stageLive = tabItem.mStageLive!!
            // The start time passes through LiveTimeUtils while end_time is used as it is; e.g. a
            // start at 19:00 on 5 March and an end at 20:30 give "03月05日 19:00-20:30".
            val timeValue = LiveTimeUtils.getPlaybackStartTime(stageLive.start_time)
            val startTime = startTimeFormat.format(Date(timeValue))
            val endTime = endTimeFormat.format(Date(stageLive.end_time))
            viewHolder.timeLengthView.text = "${startTime}-${endTime}"
        } else {
            viewHolder.timeLengthView.text = ""
        }
    }

    private fun updateStatusLayout(viewHolder: CourseRecordListAdapter.RecordViewHolder) {
        // The status row is shown when either of its children is visible and collapsed otherwise.
        if (viewHolder.downloadStatusView.visibility == View.VISIBLE
            || viewHolder.homeworkView.visibility == View.VISIBLE
        ) {
            viewHolder.statusLayout.visibility = View.VISIBLE
        } else {
            viewHolder.statusLayout.visibility = View.GONE
        }
    }

    private fun updateDownloadStatus(
        viewHolder: CourseRecordListAdapter.RecordViewHolder,
        downloaded: Boolean
    ) {
        if (downloaded) {
            viewHolder.downloadStatusView.text = "已下载"
            viewHolder.downloadStatusView.visibility = View.VISIBLE
        } else {
            viewHolder.downloadStatusView.visibility = View.GONE
        }
    }

    private fun formatIndex(index: Int): String {
        // Turns a zero-based position into a one-based label padded to two digits: 0 gives "01.",
        // 8 gives "09.", 9 gives "10.", 99 gives "100.".
        return if (index < 9) {
            "0${index + 1}."
        } else {
            "${index + 1}."
        }
    }

    private fun updatePlayStatus(
        viewHolder: CourseRecordListAdapter.RecordViewHolder,
        title: DBLesson,
        index: String, playing: Boolean
    ) {
        // The badge's selected flag, the animation's visibility, the title and the badge label all
        // switch together on playing.
        viewHolder.playStatusView.isSelected = playing
        viewHolder.mp3PlayingView.visibility =
            if (playing) View.VISIBLE else View.GONE
        if (playing){
            // The playing animation is loaded from a mipmap resource with Glide each time a row
            // binds as playing.
            Glide.with(viewHolder.mp3PlayingView.context)
                .load(R.mipmap.sc_mp3_playing_ic)
                .into(viewHolder.mp3PlayingView)
            viewHolder.titleView.text =
                "$index[回放]${title.title}"
            viewHolder.playStatusView.text="播放中"
        }else{
            viewHolder.titleView.text =
                "[回放]${title.title}"
            viewHolder.playStatusView.text="看回放"
        }
    }

    private fun updatePlayStatus(
        viewHolder: CourseRecordListAdapter.RecordViewHolder,
        text: String
    ) {
        viewHolder.mp3PlayingView.visibility = View.GONE
    }


    /**
     * 下载状态为 5 时表示已下载
     */
    private fun isDownloadedState(state: Int): Boolean {
        // Any state other than 5 counts as not downloaded.
        return state == 5
    }
}
