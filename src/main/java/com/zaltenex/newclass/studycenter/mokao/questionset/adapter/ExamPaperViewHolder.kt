/*
 * Binds a paper card in the question-set list: the score, duration, year, type, attempt count and
 * difficulty rating, plus up to three action buttons whose clicks go back to the item's callbacks.
 * The item's position field picks the button logic: 1 runs the timed mock-exam path in
 * updateMockTime, and 0 runs the online-status path in bindPaperStatus. Both paths can fall
 * through to makeExaminationUi for the continue, redo and start buttons. setRightButtonMargin is
 * called wherever the left button is shown or hidden, and formatCountdown turns millisecond spans
 * into the countdown text.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.PaperInfoItem
import com.zaltenex.newclass.studycenter.mokao.questionset.time.formatTwoDigits
import com.zaltenex.newclass.studycenter.mokao.questionset.time.remainingTime
import com.zaltenex.newclass.studycenter.mokao.questionset.time.startTimeDiff
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R
import java.text.SimpleDateFormat
import java.util.Date

class ExamPaperViewHolder(itemView: View?) : BaseRecycleViewHolder<PaperInfoItem?>(itemView) {
    /**
     * These formatters build the closed mock window's time range: the start carries month and day,
     * the end only hour and minute, and updateMockTime joins them with a dash.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val dateTimeFormat = SimpleDateFormat("MM月dd日 HH:mm")

    private var scoreText: TextView? = null
    private var durationText: TextView? = null
    private var yearText: TextView? = null
    private var typeText: TextView? = null
    private var recordCountText: TextView? = null
    private var ratingBar: RatingBar? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var secondGroup: Group? = null
    private var centerButton: TextView? = null

    private var timeGroup: Group? = null
    private var mockTimeText: TextView? = null
    private var mockTimeTitle: TextView? = null

    private var detailsConfig: ElapsedTimer? = null

    init {
        scoreText = itemView?.findViewById(R.id.sc_tv_exam_fraction)
        durationText = itemView?.findViewById(R.id.sc_tv_exam_time)
        yearText = itemView?.findViewById(R.id.sc_tv_exam_year)
        typeText = itemView?.findViewById(R.id.sc_tv_exam_type)
        recordCountText = itemView?.findViewById(R.id.sc_tv_exam_record_count)
        ratingBar = itemView?.findViewById(R.id.sc_rb_diff)
        leftButton = itemView?.findViewById(R.id.sc_tv_exam_details_left)
        rightButton = itemView?.findViewById(R.id.sc_tv_exam_details_right)
        secondGroup = itemView?.findViewById(R.id.sc_exam_second_bt)
        centerButton = itemView?.findViewById(R.id.sc_tv_exam_details_center)

        timeGroup = itemView?.findViewById(R.id.group_sc_exam_time)
        mockTimeText = itemView?.findViewById(R.id.tv_sc_mock_time)
        mockTimeTitle = itemView?.findViewById(R.id.tv_sc_mock_time_title)
    }

    override fun bindData(
        context: Context?,
        data: PaperInfoItem?,
        position: Int
    ) {
        val paperInfo = data?.paperInfo
        if (paperInfo != null) {
            scoreText?.text = paperInfo.paperScore.toString()
            durationText?.text = paperInfo.answerTime.toString()
            yearText?.text = "年份：" + paperInfo.paperYear
            typeText?.text = "类型：" + paperInfo.typeName
            recordCountText?.text = "做过：${paperInfo.realPeopleNum}次"
            // The level is offset by one, so level 0 shows one star and level 2 shows three.
            ratingBar?.rating = (paperInfo.level + 1).toFloat()
            // Only positions 1 and 0 touch the button and time views; for any other value those
            // views keep whatever a previous bind left.
            if (data?.position == 1) {
                updateMockTime(data)
            }
            if (data?.position == 0) {
                bindPaperStatus(data)
            }
            // The listeners are replaced on every bind and capture this bind's paperInfo, so a
            // click reports the paper currently shown.
            leftButton?.setOnClickListener {
                data?.item?.onPaperPrimaryClick(paperInfo)
            }
            rightButton?.setOnClickListener {
                data?.item?.onPaperSecondaryClick(paperInfo)
            }
            centerButton?.setOnClickListener {
                data?.item?.onPaperTertiaryClick(paperInfo)
            }
        }
    }

    private fun makeExaminationUi(b: PaperInfoItem, isExamination: Boolean) {
        // isSelected wins over status 2, so a selected paper shows continue and redo even if its
        // status is 2. With neither, only the single start button remains, highlighted.
        if (b.isSelected) {
            leftButton?.visibility = View.VISIBLE
            setRightButtonMargin(true, itemView.context)
            leftButton?.text = if (isExamination) "继续考试" else "继续做题"
            rightButton?.text = if (isExamination) "重新考试" else "重新做题"
            leftButton?.isSelected = true
            rightButton?.isSelected = false
        } else if (b.status == 2) {
            leftButton?.visibility = View.VISIBLE
            setRightButtonMargin(true, itemView.context)
            leftButton?.text = if (isExamination) "重新考试" else "重新做题"
            rightButton?.text = "上次报告"
            leftButton?.isSelected = true
            rightButton?.isSelected = false
        } else {
            leftButton?.visibility = View.GONE
            setRightButtonMargin(false, itemView.context)
            rightButton?.text = if (isExamination) "开始考试" else "开始做题"
            leftButton?.isSelected = false
            rightButton?.isSelected = true
        }
    }

    /**
     * The right button's left margin is 9dp when the left button sits beside it and 16dp when it
     * stands alone, and DensityUtils converts dp to pixels for the given context.
     */
    private fun setRightButtonMargin(clordLeft: Boolean, context: Context) {
        val layoutParams = rightButton?.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.leftMargin =
            if (clordLeft) DensityUtils.dip2px(context, 9f) else DensityUtils.dip2px(context, 16f)
        rightButton?.layoutParams = layoutParams
    }

    /**
     * Three windows by wall clock: before startTime the card shows only a waiting button, after
     * endTime the card shows review actions, and in between it shows a countdown to the end.
     */
    private fun updateMockTime(data: PaperInfoItem) {
        val startTime = data.startTime
        val endTime = data.endTime
        // Both checks are strict, so a time equal to startTime or to endTime counts as inside the
        // open window.
        val currentTime = System.currentTimeMillis()

        // The mock exam has not started yet
        if (currentTime < startTime) {
            timeGroup?.visibility = View.GONE
            leftButton?.visibility = View.GONE
            setRightButtonMargin(false, itemView.context)
            rightButton?.text = "等待试卷开启"
            leftButton?.isSelected = false
            rightButton?.isSelected = false
            return
        }
        if (currentTime > endTime) {
            // A positive userAnswerId marks an earlier submission. A null paperInfo or id falls
            // back to 0 and takes the no-report branch, which hides the left button.
            val hasReport = (data.paperInfo?.userAnswerId ?: 0L) > 0L
            if (hasReport) {
                leftButton?.visibility = View.VISIBLE
                setRightButtonMargin(true, itemView.context)
                leftButton?.text = "上次报告"
                rightButton?.text = "全部解析"
                leftButton?.isSelected = true
                rightButton?.isSelected = false
            } else {
                leftButton?.visibility = View.GONE
                setRightButtonMargin(false, itemView.context)
                leftButton?.text = "上次报告"
                rightButton?.text = "全部解析"
                leftButton?.isSelected = true
                rightButton?.isSelected = true
            }
            timeGroup?.visibility = View.VISIBLE
            mockTimeTitle?.text = "考试时间: "
            // With a start at 9:00 and an end at 11:30, the text reads the start's month, day and
            // 09:00, then a dash, then 11:30.
            mockTimeText?.text = dateTimeFormat.format(
                Date(startTime)
            ) + "-" + timeFormat.format(Date(endTime))
            // mockFinish is set true after the window and false inside it, and it is left
            // untouched before the start.
            data.paperInfo?.mockFinish = true
            return
        }
        data.paperInfo?.mockFinish = false
        timeGroup?.visibility = View.GONE
        // Status 2 hides the countdown inside the open window, and any other status shows it.
        // makeExaminationUi gets exam wording because this path is the timed mock.
        val onlyReport = data.status == 2
        timeGroup?.visibility = if (onlyReport) View.GONE else View.VISIBLE
        makeExaminationUi(data, true)
        mockTimeTitle?.text = "距离考试结束还有: "
        mockTimeText?.text = formatCountdown(data.remainingTime)
        // onModeSelected is reached only in the open window here and in the waiting state of
        // bindPaperStatus, never before the start or after the end.
        data.item?.onModeSelected(data)
    }

    private fun bindPaperStatus(data: PaperInfoItem) {
        val paperInfo = data.paperInfo
        // Defaults are restored first because the waiting branch below replaces the right button's
        // background and colors and the time labels' colors. Without this, a later bind of the
        // same holder would keep the grey and red styling.
        timeGroup?.visibility = View.GONE
        rightButton?.background = mContext.resources.getDrawable(R.drawable.sc_selector_mp3_play_status_bg_16)
        rightButton?.setTextColor(
            ContextCompat.getColorStateList(
                mContext,
                R.color.sc_selector_play_status_color
            )
        )
        mockTimeTitle?.setTextColor(Color.parseColor("#2A2D34"))
        mockTimeText?.setTextColor(Color.parseColor("#366DE8"))
        if (paperInfo != null) {
            // onLineStatus 1 shows a lone highlighted start button, and 2 shows a grey waiting
            // button with a red countdown to opening. Any other status, or a null paperInfo, falls
            // through to makeExaminationUi with practice wording.
            if (paperInfo.onLineStatus == 1) {
                leftButton?.visibility = View.GONE
                setRightButtonMargin(false, itemView.context)
                rightButton?.text = "开始做题"
                leftButton?.isSelected = false
                rightButton?.isSelected = true
                return
            }
            if (paperInfo.onLineStatus == 2) {
                leftButton?.visibility = View.GONE
                setRightButtonMargin(false, itemView.context)
                rightButton?.text = "等待试卷开启"
                leftButton?.isSelected = false
                rightButton?.isSelected = true
                rightButton?.background = mContext.resources.getDrawable(R.drawable.shape_d7d7d7_round_16dp)
                rightButton?.setTextColor(Color.parseColor("#828282"))
                timeGroup?.visibility = View.VISIBLE
                mockTimeTitle?.text = "距离开启还有: "
                // formatCountdown reads startTimeDiff as milliseconds.
                mockTimeText?.text = formatCountdown(data.startTimeDiff)
                mockTimeTitle?.setTextColor(Color.parseColor("#D9001B"))
                mockTimeText?.setTextColor(Color.parseColor("#D9001B"))
                data.item?.onModeSelected(data)
                return
            }
        }
        makeExaminationUi(data, false)
    }

    private fun formatCountdown(remainingMillis: Long): String {
        var remaining = remainingMillis
        // Each unit is peeled off by division, and the rest is kept by the remainder. For example,
        // 90061000 ms gives 1 day, the 3661000 left gives 1 hour, 61000 gives 1 minute and 1000
        // gives 1 second.
        val day = 24 * 60 * 60 * 1000L
        val hour = 60 * 60 * 1000L
        val minute = 60 * 1000L

        var days = remaining / day
        // Kotlin division and remainder keep the sign of a negative input, so every unit comes out
        // at or below zero and is clamped. An elapsed deadline therefore shows all zeros; for
        // example, -5000 ms gives seconds -5, which is clamped to 0.
        if (days < 0) days = 0
        remaining %= day

        var hours = remaining / hour
        if (hours < 0) hours = 0
        remaining %= hour

        var minutes = remaining / minute
        if (minutes < 0) minutes = 0
        remaining %= minute

        var seconds = remaining / 1000L
        if (seconds < 0) seconds = 0

        // The day count is prefixed only when at least one full day remains; under a day, the text
        // is just hours, minutes and seconds.
        return if (days > 0) {
            "${days}天 ${formatTwoDigits(hours)}:${formatTwoDigits(minutes)}:${formatTwoDigits(seconds)}"
        } else {
            "${formatTwoDigits(hours)}:${formatTwoDigits(minutes)}:${formatTwoDigits(seconds)}"
        }
    }
}
