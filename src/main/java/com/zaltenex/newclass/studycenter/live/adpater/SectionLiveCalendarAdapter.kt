/*
 * Shows a day-grouped list of live lessons, with one row per lesson and a section label on the
 * first row of each group. addData builds the inherited mPairs list of (label, lessons) pairs,
 * which the base class's section lookups read when onBindViewHolder runs. For each row, the
 * holder's bind works out a state code from the lesson's time window and reminder flag. It stores
 * that code both in the button's look and in playView's tag, and the click handler later reads the
 * tag to enter the live room, hand a booking to listener, or open playback.
 */
package com.zaltenex.newclass.studycenter.live.adpater

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.entity.StageLive
import com.velrono.data.server.study.response.LiveCalendarRes
import com.zaltenex.newclass.cspro.activity.video.CSProPlayBackVideoActivity
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.liveplatform.LiveEntrance
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.BaseSectionAdapter
import com.lorlanex.android.studycenter.R
import com.yy.android.educommon.log.Logger
import java.text.SimpleDateFormat

class SectionLiveCalendarAdapter : BaseSectionAdapter<String, LiveCalendarRes.UserLiveLessonListDTO, SectionLiveCalendarAdapter.LiveCalendarViewHolder>() {

    /**
     * Passed to every bind, but only booking clicks (state 1) use it; when it is null, booking
     * clicks do nothing.
     */
    var listener: SCLiveCalendarListAdapter.CalendarItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveCalendarViewHolder {
        return LiveCalendarViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sc_item_live_calendar_list_model, parent, false))
    }

    override fun onBindViewHolder(holder: LiveCalendarViewHolder, position: Int) {
        val sectionForPosition = getSectionForPosition(position)
        // Only the row at its section's reported start position shows the label and hides the top
        // connector line; every later row in the same group does the reverse.
        if (position == getPositionForSection(sectionForPosition)) {
            holder.timeView?.visibility = View.VISIBLE
            holder.timeView?.text = mPairs[sectionForPosition].first
            holder.topLineView?.visibility = View.GONE
        } else {
            holder.timeView?.visibility = View.GONE
            holder.topLineView?.visibility = View.VISIBLE
        }

        // When no item is returned, bind is skipped, so a recycled holder keeps the lesson texts
        // it showed before.
        getItem(position)?.also {
            holder.bind(it, listener)
        }
    }

    /**
     * Appends a page of groups. The first call adopts the passed list itself as mPairs, and later
     * calls may remove its first element. For example, if the existing last key is "A" and the
     * page's keys are ["A","B"], the page's "A" lessons are appended to the existing "A" group,
     * and only "B" is added as a new group. The page must not be empty once mPairs has groups,
     * because first() throws on an empty list.
     */
    fun addData(data: MutableList<Pair<String, MutableList<LiveCalendarRes.UserLiveLessonListDTO>>>) {
        if (mPairs.isNullOrEmpty()) {
            mPairs = data
        } else {
            val totalLastItem = mPairs.last()
            val startGroupItem = data.first()
            // 同一天的数据合并到已有分组中
            if (totalLastItem.first.equals(startGroupItem.first)) {
                // If the existing group's list is null, the page's lessons for that day are
                // dropped, and the page's group is still removed below.
                startGroupItem.second?.let { totalLastItem.second?.addAll(it) }
                data.removeAt(0)
            }
            mPairs.addAll(data)
        }

    }

    /**
     * Counts groups, not lessons, so a single group holding an empty lesson list still counts as
     * non-empty.
     */
    fun isEmpty(): Boolean = mPairs.isNullOrEmpty()


    class LiveCalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Each holder keeps its own formatter, which renders start and end as 24-hour hour:minute;
        // the day itself comes from the section label.
        private val timeFormat = SimpleDateFormat("HH:mm")
        private val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        var timeView: TextView? = null
        var nameView: TextView? = null
        var teacherView: TextView? = null
        var fromView: TextView? = null
        var playView: TextView? = null
        var statusView: TextView? = null
        var startTimeView: TextView? = null
        var endTimeView: TextView? = null
        var topLineView: View? = null

        // The fields are nullable, so a missing id only silences the ?. calls, but bind
        // dereferences nameView with !! whenever a tag icon is chosen.
        init {
            timeView = itemView.findViewById(R.id.tv_calendar_time)
            nameView = itemView.findViewById(R.id.tv_calendar_name)
            teacherView = itemView.findViewById(R.id.tv_calendar_teacher)
            fromView = itemView.findViewById(R.id.tv_calendar_from)
            playView = itemView.findViewById(R.id.iv_calendar_play)
            statusView = itemView.findViewById(R.id.tv_calendar_study_status)
            startTimeView = itemView.findViewById(R.id.tv_sc_live_start_time)
            endTimeView = itemView.findViewById(R.id.tv_sc_live_end_time)
            topLineView = itemView.findViewById(R.id.sc_live_top_line)
        }

        fun bind(dto: LiveCalendarRes.UserLiveLessonListDTO, listener: SCLiveCalendarListAdapter.CalendarItemListener?) {
            //根据不同的type，处理标签
            val nameSS = when {
                dto.userLiveLessonType == 1 -> {
                    //课程
                    buildTagSpan(nameView!!.context, R.mipmap.sc_live_tip_course)
                }
                dto.isSummit == 1 -> {
                    //巅峰赛
                    buildTagSpan(nameView!!.context, R.mipmap.sc_live_tip_summit)
                }
                dto.isFree == 1 -> {
                    //免费
                    buildTagSpan(nameView!!.context, R.mipmap.sc_live_tip_free)
                }
                else -> SpannableStringBuilder()
            }
            // The name is appended after the span, so the icon always leads the text.
            nameSS.append(dto.liveLessonName ?: "")
            nameView?.text = nameSS

            //老师名字
            val teacherName = if (TextUtils.isEmpty(dto.teacherName)) "示例学院" else dto.teacherName
            teacherView?.text = "讲师: $teacherName"

            //直播来自哪里
            val fromText = if (dto.isCloudPrivateSchool == 1) {
                "来自：" + dto.categoryAliasName
            } else {
                buildSourceText(dto = dto)
            }
            fromView?.text = fromText

            startTimeView?.text = timeFormat.format(dto.startTime)
            endTimeView?.text = timeFormat.format(dto.endTime)

            //状态
            statusView?.visibility = View.GONE
            // There are three outcomes. Inside the playback window the code is 0; after the
            // playback end it is 3 or -1; otherwise the lesson has not started and the code is 1
            // or 2. The same code goes into playView.tag because the click handler acts on the
            // state from bind time, so a row stays in its state until it is bound again.
            if (LiveTimeUtils.isWithinPlaybackWindow(dto.startTime, dto.endTime)) {
                //可以进入直播间
                updateButtonState(0)
                playView?.tag = 0
            } else if (LiveTimeUtils.isAfterPlaybackEnd(dto.endTime)) {
                //直播已结束：免费或liveType为1的显示已结束，其余显示看回放
                if (dto.isFree == 1 || dto.liveType == 1) {
                    updateButtonState(3)
                    playView?.tag = 3
                } else {
                    updateButtonState(-1)
                    playView?.tag = -1
                }

                // Only course-type lessons show a studied or not-studied label after they end.
                if (dto.userLiveLessonType == 1) {
                    statusView?.visibility = View.VISIBLE
                    statusView?.text = if (dto.status == 1) "已学习" else "未学习"
                } else {
                    statusView?.visibility = View.GONE
                }
            } else {
                //直播未开始：判断是否已经预约过
                val prefStore = PrefStore.getInstance()
                // The reminder key is built from a throwaway StageLive holding the lesson name,
                // productClsId converted with toInt(), and the current user id. The lesson shows
                // as booked only if whatever writes the reminder flag uses the same key.
                val mLocalLiveRemindKey = StageLive().also { it.name = dto.liveLessonName; it.id = dto.productClsId.toInt() }.getLocalLiveRemindKey(AccountHelper.getUserId())
                val isReminded = prefStore.isBooleanKeySet(mLocalLiveRemindKey)
                updateButtonState(if (isReminded) 2 else 1)
                playView?.tag = if (isReminded) 2 else 1
            }

            // The new listener replaces the one a recycled holder set before. A tag that is not an
            // Int is ignored.
            playView?.setOnClickListener {
                val tag = it.tag
                (tag as? Int)?.also { handleClick(it, dto, listener) }
            }
        }

        // Produces two spaces, with an image span over index 0 only. The icon takes the place of
        // the first space, and the second space keeps the name apart from the icon.
        private fun buildTagSpan(context: Context, resId: Int): SpannableStringBuilder {
            return SpannableStringBuilder().also {
                it.append(" ")
                it.setSpan(ImageSpan(context, resId, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.append(" ")
            }
        }

        // type: 0 进入直播, 1 立即预约, 2 已预约, 3 直播已结束, 其他 看回放
        private fun handleClick(type: Int, dto: LiveCalendarRes.UserLiveLessonListDTO, listener: SCLiveCalendarListAdapter.CalendarItemListener?) {
            // The expiry check runs before every type, including 2 and 3, which otherwise do
            // nothing.
            if (dto.goodsIsExpire == 1) {
                ToastUtil.showPlainMessage(itemView.context, "直播所属课程已过期，无法观看")
                return
            }
            when (type) {
                0 -> {
                    StatAgent2.onEvent(itemView.context, "MyLearning_RecentLive_clickOnlive")
                    // The enter-live event is tracked before the live room is opened, and only in
                    // state 0.
                    StatAgent2.trackEnterLive(itemView.context, "直播日历",
                            dto.belongSeatNum, dto.productExternalLessonId, dto.liveLessonName, 0,
                            dto.secondCategoryName, dto.secondCategoryId.toInt(),
                            dto.categoryName, dto.teacherId.toInt(), dto.teacherName, null, null, null,
                            null, "" + dto.productClsId, dto.cname)
                    // The private-school entry passes 0L instead of the external lesson id, an
                    // empty lesson name, and also the orderId; the other branch passes the real id
                    // and name.
                    if (dto.isCloudPrivateSchool == 1) {
                        LiveEntrance.enterChannel(itemView.context as Activity,
                                dto.topid,
                                dto.sid,
                                dto.lastLessonId,
                                dto.cname,
                                dto.productClsId,
                                0L,
                                dto.secondCategoryId,
                                dto.secondCategoryName, "",
                                dto.goodsId,
                                dto.productId,
                                dto.orderId);
                    } else {
                        LiveEntrance.enterChannel(itemView.context as Activity,
                                dto.topid,
                                dto.sid,
                                dto.lastLessonId,
                                dto.cname,
                                dto.productClsId,
                                dto.productExternalLessonId,
                                dto.secondCategoryId,
                                dto.secondCategoryName, dto.liveLessonName,
                                dto.goodsId,
                                dto.productId);
                    }
                }
                // Booked and ended rows have no click action beyond the expiry toast.
                2, 3 -> {}
                1 -> {
                    // Booking is handed to the listener; this class does not write the reminder
                    // flag itself.
                    listener?.onItemClick(dto)
                }
                else -> {
                    //看回放
                    if (dto.isCloudPrivateSchool == 1) {
                        //私校
                        //videoId不能为空
                        if (!TextUtils.isEmpty(dto.videoId)) {
                            // Private-school playback needs a non-empty videoId and passes fixed
                            // source arguments together with pathId.
                            CSProPlayBackVideoActivity.startPlayback(itemView.context as Activity, dto.categoryId.toInt(),
                                    "1", dto.videoId, dto.goodsId.toInt(), dto.productId, 0,
                                    6, null, dto.pathId)
                        } else {
                            ToastUtil.showPlainMessage(itemView.context, "回放视频预计3天内上传\n请耐心等待")
                            Logger.error(this, "videoId is null")
                        }
                    } else {
                        //非私校
                        if (!TextUtils.isEmpty(dto.videoId)) {
                            // toInt() throws NumberFormatException for a non-numeric id. For
                            // example, videoId "abc" ends in the catch block and shows the same
                            // pending-upload toast as an empty id.
                            try {
                                CourseLiveDetailActivity.start(itemView.context, dto.productId.toInt(),
                                        dto.productName, dto.categoryId.toInt(), dto.goodsId.toInt(),
                                        dto.secondCategoryId.toInt(), dto.videoId.toInt(),
                                        dto.productExternalLessonId.toInt())
                            } catch (e: Exception) {
                                ToastUtil.showPlainMessage(itemView.context, "回放视频预计3天内上传\n请耐心等待")
                                Logger.error(this, "parseInt fail video = ${dto.videoId}")
                            }
                        } else {
                            ToastUtil.showPlainMessage(itemView.context, "回放视频预计3天内上传\n请耐心等待")
                            Logger.error(this, "videoId is null")
                        }
                    }
                }
            }
        }

        // type: 0 进入直播, 1 立即预约, 2 已预约, 3 直播已结束, 其他 看回放
        private fun updateButtonState(type: Int) {
            when (type) {
                0 -> {
                    playView?.text = "进入直播"
                    playView?.setTextColor(Color.parseColor("#FFFFFF"))
                    playView?.setBackgroundResource(R.drawable.study_center_mp3_player_blue_round_14)
                }
                2 -> {
                    playView?.text = playView?.context?.getString(R.string.sc_live_reminded)
                    playView?.setTextColor(Color.parseColor("#C2C2C2"))
                    playView?.setBackgroundResource(R.drawable.study_center_mp3_player_grey_stroke_14)
                }
                3 -> {
                    playView?.text = "直播已结束"
                    playView?.setTextColor(Color.parseColor("#C2C2C2"))
                    playView?.setBackgroundResource(R.drawable.study_center_mp3_player_grey_stroke_14)
                }
                1 -> {
                    playView?.text = "立即预约"
                    playView?.setTextColor(Color.parseColor("#366DE8"))
                    playView?.setBackgroundResource(R.drawable.study_center_mp3_player_stroke_14)
                }
                else -> {
                    playView?.text = "看回放"
                    playView?.setTextColor(Color.parseColor("#366DE8"))
                    playView?.setBackgroundResource(R.drawable.study_center_mp3_player_stroke_14)
                }
            }
        }

        private fun buildSourceText(dto: LiveCalendarRes.UserLiveLessonListDTO): String {
            // The alias falls back to categoryName when it is empty. For example, an empty alias,
            // categoryName "X" and productName "Y" give "来自: X - Y", and an empty productName
            // gives "来自: X". Type 2 lessons get the bare name with no prefix.
            val categoryAliasName = if (TextUtils.isEmpty(dto.categoryAliasName)) dto.categoryName else dto.categoryAliasName
            if (dto.userLiveLessonType == 2) {
                return categoryAliasName;
            }
            return if (TextUtils.isEmpty(dto.productName)) {
                "来自: $categoryAliasName"
            } else {
                "来自: $categoryAliasName - ${dto.productName}"
            }
        }
    }

}
