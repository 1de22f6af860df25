/*
 * Binds live lesson entries to calendar rows, each with a name that may carry an icon, a teacher
 * line, a source line, a time range and one action button. On each bind, the holder works out an
 * action code from the lesson's time window and the saved reminder state. It styles the button
 * with updatePlayButton and stores the same code in the button's tag. A tap reads the tag and
 * handleAction acts on it: it enters the live channel, asks the listener to set a reminder, does
 * nothing, or opens the course live detail page. The label and the tag must always be set
 * together, or the button would show one action and run another.
 */
package com.zaltenex.newclass.studycenter.live.adpater

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrono.data.server.entity.StageLive
import com.velrono.data.server.study.response.LiveCalendarRes.UserLiveLessonListDTO
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.liveplatform.LiveEntrance
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

import java.text.SimpleDateFormat

class SCLiveCalendarListAdapter(context: Context?) :
    AbstractBaseRecycleViewAdapter<UserLiveLessonListDTO>(context) {
    /**
     * Called only for action 1; if it is null, tapping "remind" does nothing.
     */
    var listener: SCLiveCalendarListAdapter.CalendarItemListener? = null

    /**
     * Used by updatePlayButton to load the remind strings; if it is null, those labels are set to
     * null text.
     */
    var context = context

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveCalendarViewHolder) {
            // When getItem returns null the holder is left unbound, so a recycled row keeps
            // whatever it showed before.
            getItem(position)?.let {
                // Writes the row index back into the lesson object itself before binding.
                it.positionOfAdapter = position
                holder.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.sc_item_live_calendar_list_model, parent, false)
        return LiveCalendarViewHolder(itemView)
    }

    /** Told when a lesson that has not started is tapped, to remind the user of it. */
    interface CalendarItemListener {
        fun onItemClick(data: UserLiveLessonListDTO)
    }

    /**
     * Inner class so the holder can reach the adapter's listener and context.
     */
    inner class LiveCalendarViewHolder(
        itemView: android.view.View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The start is shown as a full date and time and the end only as hours and minutes, so a
         * row reads "start date start time - end time". Both use the default locale and time zone.
         */
        private val timeFormat = SimpleDateFormat("HH:mm")
        private val dateTimeFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        var timeView: TextView? = itemView.findViewById(R.id.tv_calendar_time)
        var nameView: TextView? = itemView.findViewById(R.id.tv_calendar_name)
        var teacherView: TextView? = itemView.findViewById(R.id.tv_calendar_teacher)
        var fromView: TextView? = itemView.findViewById(R.id.tv_calendar_from)
        var playButton: TextView? = itemView.findViewById(R.id.iv_calendar_play)
        var statusView: TextView? = itemView.findViewById(R.id.tv_calendar_study_status)

        fun bind(item: UserLiveLessonListDTO) {
            // Only one badge is shown, checked in this order: a lesson type of 1 wins over summit,
            // and summit wins over free. For example, an item with isSummit = 1 and isFree = 1
            // gets only the summit icon.
            val nameBuilder = when {
                item.userLiveLessonType == 1 -> {
                    // Throws a NullPointerException if the layout has no name view.
                    buildIconSpan(nameView?.context!!, R.mipmap.sc_live_tip_course)
                }

                item.isSummit == 1 -> {
                    buildIconSpan(nameView?.context!!, R.mipmap.sc_live_tip_summit)
                }

                item.isFree == 1 -> {
                    buildIconSpan(nameView?.context!!, R.mipmap.sc_live_tip_free)
                }

                else -> SpannableStringBuilder()
            }
            nameBuilder.append(item.liveLessonName.orEmpty())
            nameView?.text = nameBuilder
            teacherView?.text = buildString {
                var teacherName = item.teacherName
                // Both null and empty teacher names fall back to a fixed default name.
                if (TextUtils.isEmpty(teacherName)) {
                    teacherName = "星辰学堂"
                }
                append("讲师: ${teacherName}")
            }
            // Cloud private school lessons show only the category alias; other lessons also show
            // the product name.
            val fromFrom = if (item.isCloudPrivateSchool == 1) {
                "来自：${item.categoryAliasName}"
            } else {
                "来自: ${item.categoryAliasName} - ${item.productName}"
            }
            fromView?.text = fromFrom
            timeView?.text =
                dateTimeFormat.format(item.startTime) + " - " + timeFormat.format(item.endTime)

            // Hidden first so that a recycled row can't keep the badge from an earlier item; only
            // the ended branch may show it again.
            statusView?.visibility = View.GONE
            // Three cases. Inside the playback window the code is 0. After playback has ended it
            // is 3 when liveType is 1, otherwise -1 for replay. When neither holds, the code is 1
            // or 2, depending on the saved reminder.
            if (LiveTimeUtils.isWithinPlaybackWindow(item.startTime, item.endTime)) {
                updatePlayButton(0)
                // The tag is what the click handler reads, so it must match the code just passed
                // to updatePlayButton.
                playButton?.tag = 0
            } else if (LiveTimeUtils.isAfterPlaybackEnd(item.endTime)) {
                if (item.liveType == 1) {
                    updatePlayButton(3)
                    playButton?.tag = 3
                } else {
                    updatePlayButton(-1)
                    playButton?.tag = -1
                }
                if (item.status == 1)
                    statusView?.visibility = View.VISIBLE
                else statusView?.visibility = View.GONE
            } else {
                // The reminder key comes from a StageLive built from the lesson name and
                // productClsId, together with the current user id. Once that key is set in
                // preferences, the button shows "reminded" (2) instead of "remind" (1).
                val prefStore = PrefStore.getInstance()
                val stageLive = StageLive().apply {
                    name = item.liveLessonName
                    id = item.productClsId.toInt()
                }
                val didSet = prefStore.isBooleanKeySet(stageLive.getLocalLiveRemindKey(AccountHelper.getUserId()))
                val action = if (didSet) 2 else 1
                updatePlayButton(action)
                playButton?.tag = action

            }
            // Set again on each bind, which replaces the listener of a recycled view. The safe
            // cast skips taps when the tag is missing or is not an Int.
            playButton?.setOnClickListener { v ->
                val action = v.tag as? Int
                if (action != null) {
                    handleAction(action, item)
                }
            }
        }

        /**
         * Gives a two-character prefix. The first space carries the image at range [0,1), and the
         * second space is a plain gap before the name. Because the span is exclusive at both ends,
         * the appended name does not take on the image.
         */
        private fun buildIconSpan(context: Context, icon: Int): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            builder.append(" ")
            val space = " "
            val span = ImageSpan(context, icon, ImageSpan.ALIGN_BASELINE)
            builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(space)
            return builder
        }

        private fun handleAction(
            action: Int,
            item: UserLiveLessonListDTO
        ) {
            when (action) {
                0 -> {
                    // Cloud private school lessons enter at once, passing 0 as the lesson id and
                    // an empty lesson name, plus the orderId. Other lessons first log two stat
                    // events, then enter with their external lesson id and name. Both paths cast
                    // the row's context to Activity, which throws if the row is not hosted in an
                    // Activity.
                    if (item.isCloudPrivateSchool == 1) {
                        LiveEntrance.enterChannel(
                            itemView.context as Activity,
                            item.topid,
                            item.sid,
                            item.lastLessonId,
                            item.cname,
                            item.productClsId,
                            0,
                            item.secondCategoryId,
                            item.secondCategoryName,
                            "",
                            item.goodsId,
                            item.productId,
                            item.orderId
                        )
                    } else {
                        StatAgent2.onEvent(
                            itemView.context,
                            "MyLearning_RecentLive_clickOnlive"
                        )
                        StatAgent2.onEventWithParams(
                            itemView.context,
                            "学习中心直播日历",
                            item.belongSeatNum,
                            item.productExternalLessonId,
                            item.liveLessonName,
                            0,
                            item.secondCategoryName,
                            item.secondCategoryId.toInt(),
                            item.categoryName,
                            item.teacherId.toInt(),
                            item.teacherName,
                            null,
                            null,
                            null,
                            null,
                            "" + item.productClsId.toString(), item.cname
                        )
                        LiveEntrance.enterChannel(
                            itemView.context as Activity,
                            item.topid,
                            item.sid,
                            item.lastLessonId,
                            item.cname,
                            item.productClsId,
                            item.productExternalLessonId,
                            item.secondCategoryId,
                            item.secondCategoryName,
                            item.liveLessonName,
                            item.goodsId,
                            item.productId
                        )
                    }
                }

                // The adapter does not change the button here; the "reminded" state only appears
                // on a later bind, after the reminder key has been saved.
                1 -> {
                    if (listener != null) {
                        listener?.onItemClick(item)
                    }
                }

                // Already reminded, so the tap is ignored.
                2 -> {

                }

                else -> {
                    // Reached for codes 3 and -1, ended or replay. Each Long id is converted to
                    // Int for the detail page.
                    CourseLiveDetailActivity.start(
                        itemView.context,
                        item.productId.toInt(),
                        item.productName,
                        item.categoryId.toInt(),
                        item.goodsId.toInt(),
                        item.secondCategoryId.toInt(),
                        item.lastLessonId.toInt(),
                        item.productExternalLessonId.toInt()
                    )
                }
            }

        }

        // 0: live now, 1: remind me, 2: reminded, 3: live ended, other: replay
        private fun updatePlayButton(action: Int) {
            // Live and replay share the blue outline; reminded and ended share the grey outline;
            // remind alone uses white text on a blue fill.
            when (action) {
                0 -> {
                    playButton?.text = "进入直播"
                    playButton?.setTextColor(Color.parseColor("#366DE8"))
                    playButton?.setBackgroundResource(R.drawable.study_center_mp3_player_stroke_14)
                }

                1 -> {
                    // The remind labels come from string resources through the adapter's context,
                    // unlike the fixed labels of the other states.
                    playButton?.text = context?.getString(R.string.sc_live_remind)
                    playButton?.setTextColor(Color.parseColor("#FFFFFF"))
                    playButton?.setBackgroundResource(R.drawable.study_center_mp3_player_blue_round_14)
                }

                2 -> {
                    playButton?.text = context?.getString(R.string.sc_live_reminded)
                    playButton?.setTextColor(Color.parseColor("#C2C2C2"))
                    playButton?.setBackgroundResource(R.drawable.study_center_mp3_player_grey_stroke_14)
                }

                3 -> {
                    playButton?.text = "直播已结束"
                    playButton?.setTextColor(Color.parseColor("#C2C2C2"))
                    playButton?.setBackgroundResource(R.drawable.study_center_mp3_player_grey_stroke_14)
                }

                else -> {
                    playButton?.text = "看回放"
                    playButton?.setTextColor(Color.parseColor("#366DE8"))
                    playButton?.setBackgroundResource(R.drawable.study_center_mp3_player_stroke_14)
                }
            }
        }

    }
}
