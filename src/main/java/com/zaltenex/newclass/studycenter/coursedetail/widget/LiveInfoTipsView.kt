/*
 * Header view for a live lesson on the course detail screen, showing the title, start time, live
 * status and one action button whose label decides what a tap does. Callers pass a
 * CourseLiveDetail or DBScheduleLesson to bindLiveInfo, or a StageLive or DBScheduleLesson to
 * updateLiveState. Both compare the current time with LiveTimeUtils limits around the start and
 * end times to pick the not-started, live or ended state. Each state writes the button label and
 * stores a lesson object in noticeText's tag, and the single noticeContainer click handler reads
 * both back to enter the live room, add a calendar reminder, or forward to ButtonClickListener for
 * playback. Whether a reminder is booked is kept in PrefStore under a per-user key from
 * getLocalLiveRemindKey.
 */
package com.zaltenex.newclass.studycenter.coursedetail.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrono.data.db.entity.DBScheduleLesson
import com.velrono.data.server.entity.CourseLiveDetail
import com.velrono.data.server.entity.StageLive
import com.velrono.data.server.liveinfo.entity.LiveSubscriceCalendarInfo
import com.velrono.data.server.liveinfo.entity.SubscribeBean
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.courseschedule.adapter.LessonItem
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.CategoryUtils
import com.lorlanex.android.liveplatform.LiveEntrance
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CourseDetailInfoBinding
import java.text.SimpleDateFormat

/**
 * mCourseId is a var because entering the room or subscribing with a DBScheduleLesson overwrites
 * it with that lesson's hqProductId, and enterLiveRoom passes the current value to LiveEntrance.
 */
class LiveInfoTipsView @JvmOverloads constructor(
    val mSecondCategory: Int,
    val mCategoryId: Int,
    val mGoodsId: Int,
    var mCourseId: Int = 0,
    val mOrderId: Long,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    val mBinding: CourseDetailInfoBinding
    /**
     * Formats epoch-millisecond start times for the time label, using the device's default locale
     * and time zone.
     */
    val simpleDateFormat =
        SimpleDateFormat("yyyy年MM月dd日 HH:mm")

    /**
     * Receives playback taps; when it is null, tapping the button while it shows the playback
     * label does nothing.
     */
    var mIBtnOnClickListener: ButtonClickListener? = null

    interface ButtonClickListener {
        fun onPlaybackClick(`object`: Any)
    }

    init {
        // Inflates with attachToParent true, so the bound views become children of this
        // ConstraintLayout.
        mBinding = CourseDetailInfoBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        mBinding.backImage.setOnClickListener(FinishClickListener(context))
        // Dispatch depends on the button's current text, so these label strings must match exactly
        // the ones written by setLiveShow, setSubscribeState and bindLiveInfo. Any other label,
        // such as the booked one, makes a tap do nothing. The tag holds whatever object the most
        // recent state change stored.
        mBinding.noticeContainer.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val `object` = mBinding.noticeText.tag
                if (mBinding.noticeText.text == "进入直播") {
                    enterLiveRoom(`object`)
                }
                if (mBinding.noticeText.text == "预约提醒") {
                    subscribeLiveRemind(`object`)
                }
                if (mBinding.noticeText.text == "看回放") {
                    if (mIBtnOnClickListener != null) {
                        mIBtnOnClickListener!!.onPlaybackClick(`object`)
                    }
                }
            }
        })
    }

    /**
     * Reads channel, room and lesson ids from a StageLive or DBScheduleLesson, logs a stat event,
     * then opens the channel through LiveEntrance. A non-null object of another type leaves every
     * id at zero and still reaches enterChannel.
     */
    private fun enterLiveRoom(`object`: Any?) {
        // The click stat fires before the null check, so taps with no lesson object are still
        // counted.
        StatAgent2.onEvent(context, "LiveCourse_clickIntoStudio")
        if (`object` == null) {
            ToastUtil.showPlainMessage(context, "当前所选直播课节信息无效！")
            return
        }
        var liveLessonId: Long = 0
        var liveLessonName: String? = ""
        var name: String? = ""
        var topChannelId: Long = 0
        var channelId: Long = 0
        var lessonId: Long = 0
        var roomId: Long = 0

        if (`object` is StageLive) {
            val stageLive = `object` as StageLive
            val key = stageLive.getLocalLiveRemindKey(
                AccountHelper.getUserId()
            )
            // For a StageLive, liveLessonId is taken from lastLessonId, while lessonId is taken
            // from liveLessonId.
            liveLessonId = stageLive.lastLessonId.toLong()
            lessonId = stageLive.liveLessonId.toLong()
            liveLessonName = stageLive.liveLessonName
            name = stageLive.name
            topChannelId = stageLive.topid
            channelId = stageLive.sid
            roomId = stageLive.id.toLong()
        } else if (`object` is DBScheduleLesson) {
            val lesson = `object` as DBScheduleLesson
            val key = lesson.getLocalLiveRemindKey(
                AccountHelper.getUserId()
            )
            // Uses the third-party lesson id when it is positive, otherwise the hq id. For
            // example, thirdLessonId 0 with hqLessonId 42 gives 42, while thirdLessonId 7 gives 7.
            liveLessonId =
                (if (lesson.thirdLessonId > 0) lesson.thirdLessonId else lesson.hqLessonId).toLong()
            name = lesson.name
            topChannelId = lesson.topChannelId
            channelId = lesson.childChannelId
            roomId = lesson.roomId.toLong()
            lessonId = lesson.hqLessonId.toLong()
            // Overwrites the view's course id so that enterChannel below reports this lesson's
            // product.
            mCourseId = lesson.hqProductId
        }
        // For a DBScheduleLesson, liveLessonName keeps its initial value because only the
        // StageLive branch sets it.
        StatAgent2.onEventWithParams(
            context, "直播课列表", lessonId, liveLessonName,
            mSecondCategory, CategoryUtils.getCategoryName(mSecondCategory),
            mCategoryId, CategoryUtils.getCategoryName(mCategoryId),
            0, null, null, null, null, null
        )
        // enterChannel needs an Activity; from any other context the stat is logged but no room
        // opens.
        if (context is Activity) {
            LiveEntrance.enterChannel(
                context as Activity,
                topChannelId,
                channelId,
                liveLessonId,
                name,
                roomId,
                lessonId,
                mSecondCategory.toLong(),
                CategoryUtils.getCategoryName(mSecondCategory),
                liveLessonName,
                mGoodsId.toLong(),
                mCourseId.toLong(),
                mOrderId
            )
        }
    }

    /**
     * If PrefStore already holds the flag for this lesson's key, the method only redraws the
     * button as booked. Otherwise, inside an Activity and when markFirstTimeKey returns false, it
     * requests calendar permission through LiveSubscribeHelper. The button switches to booked only
     * after the calendar entry is added.
     */
    private fun subscribeLiveRemind(`object`: Any?) {
        if (`object` == null) {
            ToastUtil.showPlainMessage(context, "当前所选直播课节信息无效！")
            return
        }
        var key: String? = ""
        var name: String? = ""
        var ln: String? = ""
        var endTime: Long = 0
        var startTime: Long = 0
        if (`object` is StageLive) {
            val stageLive = `object` as StageLive
            key = stageLive.getLocalLiveRemindKey(
                AccountHelper.getUserId()
            )
            name = stageLive.name
            ln = stageLive.cname
            endTime = stageLive.end_time
            startTime = stageLive.start_time
        } else if (`object` is DBScheduleLesson) {
            val lesson = `object` as DBScheduleLesson
            key = lesson.getLocalLiveRemindKey(
                AccountHelper.getUserId()
            )
            name = lesson.name
            endTime = lesson.endTime.toLong()
            startTime = lesson.startTime.toLong()
            mCourseId = lesson.hqProductId
        }
        // This is the same flag check that showNotStarted uses, so the click path and the bind
        // path agree on whether a lesson is booked.
        val reserved = PrefStore.getInstance().isBooleanKeySet(key)
        if (reserved) {
            // 已经预约提醒，显示已预约
            setSubscribeState(true, `object`)
        } else {
            if (context is Activity
                && !PrefStore.getInstance().markFirstTimeKey(key)
            ) {
                // The Activity is passed both as Activity and as Context, together with a fresh
                // SubscribeBean and a null last argument.
                val helper =
                    LiveSubscribeHelper(context as Activity, context, SubscribeBean(), null)
                helper.setCalendarListener(object :
                    LiveSubscribeHelper.CalendarListener {
                    // The button changes only inside this callback; if it never runs, the
                    // subscribe label stays and the button remains clickable.
                    override fun onCalendarAdded() {
                        setSubscribeState(true, `object`)
                    }
                })
                helper.requestCalendarPermission(
                    LiveSubscriceCalendarInfo(
                        name, ln, startTime, endTime, 5, true
                    )
                )
            }
        }
    }

    /**
     * Shown when the ended state is reached without a playback video, from both bindLiveInfo and
     * updateLiveState.
     */
    private fun showReplayUploadTip() {
        ToastUtil.showPlainMessage(
            context,
            "回放视频预计3天内上传\n请耐心等待"
        )
    }

    /**
     * Sets the live-in-progress state and stores the object in the tag for enterLiveRoom, which
     * reads ids only from a StageLive or DBScheduleLesson. setFillColor is followed by commit()
     * here and in setSubscribeState.
     */
    private fun setLiveShow(`object`: Any?) {
        //直播正在进行中
        mBinding.liveStatusText.text = "正在直播中"
        showNoticeContainer(true)
        mBinding.noticeIcon.visibility = View.GONE
        mBinding.noticeContainer
            .setFillColor(
                context.getResources().getColor(R.color.sc_commom_color1)
            )
            .commit()
        mBinding.noticeText.setTextColor(Color.parseColor("#ffffffff"))
        mBinding.noticeText.text = "进入直播"
        mBinding.noticeText.tag = `object`
    }

    /**
     * Reads the key, name and times from the input. If playback videos exist, it stores the first
     * one as the playback tag and sets videoList, then picks the state from the current time.
     */
    fun bindLiveInfo(data: Any) {
        var key: String? = ""
        var name: String? = ""
        var endTime: Long = 0
        var startTime: Long = 0
        var videoList = false
        if (data is CourseLiveDetail) {
            val live = data
            // Returns before the view is made visible, so a detail without a stage live leaves the
            // view unchanged.
            if (live.mStageLive == null) return
            key = live.mStageLive.getLocalLiveRemindKey(
                AccountHelper
                    .getUserId()
            )
            name = live.mStageLive.name
            // For a detail, the playback tag is the first child DBScheduleLesson itself; for a
            // lesson, it is a LessonItem wrapping the first playback video and the lesson.
            if (live.mChildDBLessons != null && live.mChildDBLessons.size > 0) {
                mBinding.noticeText.tag = live.mChildDBLessons[0]
                videoList = true
            }
            endTime = live.mStageLive.end_time
            startTime = live.mStageLive.start_time
        } else if (data is DBScheduleLesson) {
            val lesson = data
            key = lesson.getLocalLiveRemindKey(AccountHelper.getUserId())
            name = lesson.name
            endTime = lesson.endTime.toLong()
            startTime = lesson.startTime.toLong()
            if (lesson.playbackVideoList != null && lesson.playbackVideoList
                    .size > 0
            ) {
                mBinding.noticeText.tag = LessonItem(
                    lesson.playbackVideoList[0],
                    lesson
                )
                videoList = true
            }
        }
        visibility = VISIBLE
        mBinding.liveTimeText.text = "直播时间：" + simpleDateFormat.format(startTime)
        val currentTimeMillis = System.currentTimeMillis()
        // Before the playback start limit the state is not started, after the playback end limit
        // it is ended, and otherwise it is live; a time equal to either limit counts as live.
        if (currentTimeMillis < LiveTimeUtils.getPlaybackStartTime(startTime)) {
            // bindTarget unwraps a detail to its StageLive. When the reminder is not booked,
            // setSubscribeState replaces the playback tag stored above.
            showNotStarted(key, bindTarget(data))
        } else if (currentTimeMillis > LiveTimeUtils.getPlaybackEndTime(
                endTime
            )
        ) {
            //直播已结束
            mBinding.liveStatusText.text = "直播已结束"
            // With a playback video, the tag set above goes to ButtonClickListener on tap. The
            // fill and text color are not reset here, so they keep whatever an earlier state set.
            if (videoList) {
                showNoticeContainer(true)
                mBinding.noticeText.text = "看回放"
                mBinding.noticeIcon.visibility = View.GONE
            } else {
                showNoticeContainer(false)
                mBinding.videoStatusView.text = "回放预计3天内上传"
                showReplayUploadTip()
            }
        } else {
            if (data is CourseLiveDetail) {
                if (data.mStageLive == null) {
                    return
                }
                setLiveShow(data.mStageLive)
            } else if (data is DBScheduleLesson) {
                setLiveShow(data)
            }
        }
        // The title is set after the state branches, so only the early returns skip it.
        mBinding.videoTitleView.text = name
    }

    /**
     * The action button and the status text are mutually exclusive; after each call, exactly one
     * of them is visible.
     */
    fun showNoticeContainer(show: Boolean) {
        if (show) {
            mBinding.noticeContainer.visibility = VISIBLE
            mBinding.videoStatusView.visibility = GONE
        } else {
            mBinding.noticeContainer.visibility = GONE
            mBinding.videoStatusView.visibility = VISIBLE
        }
    }

    /**
     * Ended state without playback; it shows no toast itself, so updateLiveState calls
     * showReplayUploadTip right after it.
     */
    fun showEndedState() {
        showNoticeContainer(false)
        mBinding.liveStatusText.text = "直播已结束"
        mBinding.videoStatusView.text = "回放预计3天内上传"
    }

    /**
     * 设置"回放暂未更新"文案
     *
     * @param title
     */
    fun setRecordNotUpdated(title: String?) {
        // No other method here makes liveStatusText or liveTimeText visible or hides
        // recordTipsView again; later binds change only texts and the button/status pair.
        mBinding.videoStatusView.visibility = View.GONE
        mBinding.liveStatusText.visibility = View.GONE
        mBinding.noticeContainer.visibility = View.GONE
        mBinding.liveTimeText.visibility = View.GONE
        mBinding.recordTipsView.visibility = View.VISIBLE
        mBinding.videoTitleView.text = title
    }

    /**
     * Maps a bind input to the object the button clicks expect: a detail becomes its StageLive,
     * which may be null; a DBScheduleLesson stays itself; anything else gives null.
     */
    fun bindTarget(`object`: Any?): Any? {
        var target: Any? = null
        if (`object` is CourseLiveDetail) {
            target = `object`.mStageLive
        } else if (`object` is DBScheduleLesson) {
            target = `object`
        }
        return target
    }

    /**
     * 设置或取消预约
     *
     * @param isXY     是否预约
     * @param `object` 视频回放 or 直播信息
     */
    fun setSubscribeState(isXY: Boolean, `object`: Any? = null) {
        // Only the unbooked branch writes the tag, so the booked branch keeps the previous tag.
        // With the default null object, a later subscribe tap shows the invalid-lesson toast.
        if (isXY) {
            // 已经预约提醒，显示已预约
            mBinding.noticeContainer.setFillColor(
                Color.parseColor(
                    "#FFE3E4E5"
                )
            ).commit()
            mBinding.noticeText.setTextColor(Color.parseColor("#FFBBBBBB"))
            mBinding.noticeText.text = "已预约"
            mBinding.noticeIcon.visibility = View.GONE
        } else {
            mBinding.noticeContainer
                .setFillColor(
                    context.getResources().getColor(R.color.sc_commom_color1)
                )
                .commit()
            mBinding.noticeText.setTextColor(Color.parseColor("#ffffffff"))
            mBinding.noticeText.text = "预约提醒"
            mBinding.noticeText.tag = `object`
            mBinding.noticeIcon.visibility = VISIBLE
        }
    }


    /**
     * 更新状态
     *
     * @param viewShow
     * @param `object` StageLive or DBScheduleLesson
     */
    fun updateLiveState(viewShow: Boolean, `object`: Any?) {
        // Uses the same time limits as bindLiveInfo but takes the StageLive or DBScheduleLesson
        // directly and has no playback branch, so an ended lesson always shows the upload notice
        // and toast.
        var key: String? = ""
        var name: String? = ""
        var endTime: Long = 0
        var startTime: Long = 0
        if (`object` is StageLive) {
            val live = `object`
            key = live.getLocalLiveRemindKey(
                AccountHelper
                    .getUserId()
            )
            name = live.name
            endTime = live.end_time
            startTime = live.start_time
        } else if (`object` is DBScheduleLesson) {
            val lesson = `object`
            key = lesson.getLocalLiveRemindKey(
                AccountHelper
                    .getUserId()
            )
            name = lesson.name
            endTime = lesson.endTime.toLong()
            startTime = lesson.startTime.toLong()
        }
        if (viewShow) {
            visibility = VISIBLE
            // A null object only makes the view visible, leaving texts and button from the
            // previous bind.
            if (`object` != null) {
                mBinding.liveTimeText.text = "直播时间：" + simpleDateFormat.format(startTime)
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis < LiveTimeUtils.getPlaybackStartTime(startTime)) {
                    showNotStarted(key, `object`)
                } else if (currentTimeMillis > LiveTimeUtils.getPlaybackEndTime(
                        endTime
                    )
                ) {
                    showEndedState()
                    showReplayUploadTip()
                } else {
                    setLiveShow(`object`)
                }
                //刷新名称
                mBinding.videoTitleView.text = name
            }
        } else {
            // INVISIBLE rather than GONE, so the header keeps its space in the layout.
            visibility = INVISIBLE
        }
    }

    /**
     * Chooses the booked or subscribe look from the PrefStore flag, then shows the button in place
     * of the status text.
     */
    private fun showNotStarted(key: String?, `object`: Any?) {
        mBinding.liveStatusText.text = "直播未开始"
        if (PrefStore.getInstance().isBooleanKeySet(key)) {
            setSubscribeState(true, `object`)
        } else {
            setSubscribeState(false, `object`)
        }
        showNoticeContainer(true)
    }

    /**
     * 显示回放标识和时间
     *
     * @param startTime
     * @param playLessonText
     */
    fun showPlaybackInfo(startTime: Long, playLessonText: String) {
        // Sets a playback title and the start time, then switches to the ended state, which hides
        // the button and overwrites the status texts.
        mBinding.videoTitleView.text = "回放：$playLessonText"
        mBinding.liveTimeText.text = "直播时间：" + simpleDateFormat.format(startTime)
        showEndedState()
    }
}
