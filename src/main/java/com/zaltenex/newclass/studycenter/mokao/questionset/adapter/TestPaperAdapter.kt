/*
 * Renders a RecyclerView list of mock-test items whose row layout is chosen by the mutable mode
 * field, and forwards row, play-icon, left-button and right-button clicks to a TestPaperListener.
 * In mode 1, each bind of an item whose end time has not passed computes a countdown from
 * mockTimeLeft, lazily starts one shared ElapsedTimer and records the item in a position-keyed
 * SparseArray. Each timer tick takes 1000 ms off every recorded item and refreshes its row. An
 * item is dropped from the array and reported through onCountdownFinished once it reaches zero.
 * setData and onDestroy stop the timer and empty the array, so a new data set starts without old
 * countdowns.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.studycenter.response.SCMockTestRes.MockTestDto
import com.zaltenex.newclass.studycenter.mokao.questionset.time.formatTwoDigits
import com.zaltenex.newclass.studycenter.mokao.questionset.time.mockTimeLeft
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.R.id as ViewIds
import com.lorlanex.android.platform.utils.DateUtils2
import java.text.SimpleDateFormat

/**
 * 试卷列表适配器
 */
class TestPaperAdapter(var mContext: Context?) : AbstractBaseRecycleViewAdapter<MockTestDto>(mContext) {

    /**
     * Receives every click and countdown-finished event; while null, all of them are silently
     * dropped through the safe calls.
     */
    var listener: TestPaperListener? = null

    /**
     * Selects the binder used in onBindViewHolder (0 to 7); a new value only affects rows bound
     * after the change.
     */
    var mode: Int = 0

    /**
     * Null until the first mode-1 bind of an item that has not ended; setData stops and clears it
     * so the next such bind creates a fresh one, while onDestroy only stops it.
     */
    private var timer:ElapsedTimer? = null

    /**
     * Used only for exams that have ended, to print the start-to-end range: the short form is for
     * an end time on the same day as the start.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val dateTimeFormat = SimpleDateFormat("MM.dd HH:mm")

    /**
     * Reads dtoArray at each tick rather than capturing it, so entries cleared by setData or
     * onDestroy are no longer ticked.
     */
    private val tickListener = object : ElapsedTimer.TimerListener() {
        override fun onTick(time: Long) {
            val array = dtoArray
            // Walks from the last index down so that removeAt does not shift the entries still to
            // be visited.
            for (index in array.size() - 1 downTo 0) {
                val k = array.keyAt(index)
                val v = array.valueAt(index)
                v.mockTimeLeft = v.mockTimeLeft - 1000
                // A negative remaining time is clamped to zero, the listener is told that this
                // item's countdown has run out, and the item stops being ticked.
                if (v.mockTimeLeft < 0) {
                    v.mockTimeLeft = 0
                    listener?.onCountdownFinished(v)
                    array.removeAt(index)
                }
                // Also runs for an item that just finished, so its row is redrawn once more
                // showing zero; the item itself is passed as the change payload.
                notifyItemChanged(k, v)
            }
        }
    }

    /**
     * Items currently counting down, keyed by adapter position; filled by getTimeText and drained
     * by the tick listener.
     */
    private var dtoArray = SparseArray<MockTestDto>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TestPaperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sc_question_set_content, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Skips holders of another type and positions with no item, leaving such rows unbound.
        if (holder !is TestPaperViewHolder || data == null) {
            return
        }

        // 根据模式刷新
        when (mode) {
            0 -> bindCompletedItem(data, holder)
            1 -> bindTimedItem(data, holder, position)
            2 -> bindErrorCountItem(data, holder)
            3 -> bindErrorRecordItem(data, holder)
            4, 5 -> bindQtypeItem(data, holder)
            6, 7 -> bindCollectItem(data, holder)
        }

        // 绑定点击事件
        holder.itemView.setOnClickListener {
            listener?.onItemClicked(data)
        }
        holder.playIcon?.setOnClickListener {
            listener?.onPlayClicked(data)
        }
        holder.leftButton?.setOnClickListener {
            listener?.onAnalysisClicked(data)
        }
        holder.rightButton?.setOnClickListener {
            listener?.onActionClicked(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.stop()
        dtoArray.clear()
    }

    override fun setData(datas: MutableList<MockTestDto>?) {
        // The countdown state is reset after the new list is stored, because positions in dtoArray
        // referred to the old list.
        super.setData(datas)
        dtoArray.clear()
        timer?.stop()
        timer = null
    }

    /**
     * 获取进度文本
     */
    private fun getProgressText(dto: MockTestDto): String {
        // Only status 2 shows the real finishCount; any other status shows zero finished out of
        // totalCount.
        if (dto.status == 2) {
            return "已完成${dto.finishCount}/${dto.totalCount}"
        }
        return "已完成0/${dto.totalCount}"
    }

    /**
     * 获取模考卷状态文本：未开始、进行中、已结束
     */
    private fun getMockStatusText(dto: MockTestDto): String {
        val startTime = dto.getMockStartTime()
        val endTime = dto.getMockEndTime()
        val now = System.currentTimeMillis()
        // A time exactly equal to the start or end counts as in progress, matching the boundaries
        // of getCountdownLabel and bindActionButton.
        return if (now < startTime) {
            "未开始"
        } else if (now > endTime) {
            "已结束"
        } else {
            "进行中"
        }
    }

    /**
     * 获取操作名称
     */
    private fun getActionLabel(dto: MockTestDto): String {
        // An existing answer record wins over status, so an item with a record shows the continue
        // label even when status is 2.
        if (dto.isHasHomeworkRecord) {
            return "继续"
        }
        return if (dto.status == 2) "重做" else "做题"
    }

    /**
     * 获取时间文本显示
     */
    private fun getTimeText(dto: MockTestDto, position: Int): String {
        val startTime = dto.getMockStartTime()
        val endTime = dto.getMockEndTime()
        // After the end time a fixed date range is returned and nothing is registered with the
        // timer; otherwise the remaining time is shown and ticked.
        if (System.currentTimeMillis() > endTime) { //考试已结束
            return if (DateUtils2.isSameDay(startTime, endTime)) {
                //同一天，MM.dd HH:mm-HH:mm
                dateTimeFormat.format(startTime) + "-" + timeFormat.format(
                    endTime
                )
            } else {
                //不同天，MM.dd HH:mm-MM.dd HH:mm
                dateTimeFormat.format(startTime) + "-" + dateTimeFormat.format(
                    endTime
                )
            }
        } else {
            // Splits milliseconds into whole units: 90,061,000 gives day 1, hour 25-24=1, minute
            // 1501-1440-60=1, second 90061-86400-3600-60=1, shown as 1 day then 01:01:01 when
            // formatTwoDigits pads to two digits.
            val timestamp = dto.mockTimeLeft
            val day = timestamp / (1000 * 60 * 60 * 24)
            val hour = timestamp / 3600000 - day * 24
            val minute =
                timestamp / 60000 - day * 24 * 60 - hour * 60
            val second =
                timestamp / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60

            // The listener is attached right after start, so ticks reach tickListener only from
            // that point.
            if (timer == null) {
                timer = ElapsedTimer().apply {
                    start()
                    setListener(tickListener)
                }
            }
            // The first item stored for a position is kept; rebinding the same position does not
            // replace it.
            if (dtoArray.indexOfKey(position) < 0) {
                dtoArray.put(position, dto)
            }

            // The day part is shown only when at least one full day remains; otherwise only hours,
            // minutes and seconds appear.
            return if(day>0) {
                "${day}天 ${formatTwoDigits(hour)}:${formatTwoDigits(minute)}:${formatTwoDigits(second)}"
            } else {
                "${formatTwoDigits(hour)}:${formatTwoDigits(minute)}:${formatTwoDigits(second)}"
            }
        }
    }

    /**
     * 绑定已完成项数据
     */
    private fun bindCompletedItem(dto: MockTestDto, vh: TestPaperViewHolder) {
        // Shows the count and accuracy groups and hides the exam group; the right button is
        // selected whenever status is not 2.
        vh.examGroup?.visibility = View.GONE
        vh.countGroup?.visibility = View.VISIBLE
        vh.correctGroup?.visibility = View.VISIBLE

        vh.titleView?.text = dto.title
        // A null accuracy shows a placeholder instead of accuracyDecimal.
        vh.correctRateView?.text = if (dto.accuracy == null) "正确率：--" else "正确率：${dto.accuracyDecimal}%"
        vh.countView?.text = getProgressText(dto)
        vh.rightButton?.isSelected = dto.status != 2
        vh.rightButton?.text = getActionLabel(dto)
        vh.playIcon?.visibility = getTimeVisibility(dto)
    }

    /**
     * 获取播放图标显示
     */
    private fun getTimeVisibility(dto: MockTestDto, isTimed: Boolean = false): Int {
        // With isTimed, the icon is hidden before the start, and during the exam it is hidden
        // unless the item has no record and status 2. Without isTimed, onLineStatus 1 or 2 hides
        // it. Every other case, including a timed exam that has ended, falls through to
        // getResourceVisibility.
        val startTime = dto.getMockStartTime()
        val endTime = dto.getMockEndTime()
        val now = System.currentTimeMillis()
        if (isTimed && (now < startTime)) {
            return View.GONE
        } else if (isTimed && (now in startTime..endTime)) { //考试进行中
            // 无作答记录且已完成时，才按关联资源展示
            if (dto.isHasHomeworkRecord || dto.status != 2) {
                return View.GONE
            }
        } else if (!isTimed && (dto.onLineStatus == 1 || dto.onLineStatus == 2)){
            return View.GONE
        }
        return getResourceVisibility(dto)
    }

    /**
     * 获取倒计时文本显示
     */
    private fun getCountdownLabel(dto: MockTestDto): String {
        // Chooses the prefix put before the time text in buildTimeSpan.
        val startTime = dto.getMockStartTime()
        val endTime = dto.getMockEndTime()
        val now = System.currentTimeMillis()
        return if (now < startTime) {
            "距考试开始："
        } else if (now > endTime) {
            "考试时间："
        } else {
            "距考试结束："
        }
    }

    /**
     * 获取关联资源图标显示
     */
    private fun getResourceVisibility(dto: MockTestDto): Int {
        // Shown only with no answer record and a linked resource: type 1 needs a positive videoId
        // and type 2 a positive clsId; any other type stays hidden.
        if (dto.isHasHomeworkRecord) {
            return View.GONE
        }
        if (dto.resourceProductType == 1 && dto.videoId > 0) {
            return View.VISIBLE
        } else if (dto.resourceProductType == 2 && dto.clsId > 0) {
            return View.VISIBLE
        }
        return View.GONE
    }

    /**
     * 绑定定时项数据
     */
    private fun bindTimedItem(dto: MockTestDto, vh: TestPaperViewHolder, position: Int) {
        // Only the exam group is shown here; the countdown text and icon both depend on the
        // current time against the mock start and end.
        vh.examGroup?.visibility = View.VISIBLE
        vh.countGroup?.visibility = View.GONE
        vh.correctGroup?.visibility = View.GONE

        vh.titleView?.text = dto.title
        vh.examView?.text = buildTimeSpan(dto, position)
        vh.playIcon?.visibility = getTimeVisibility(dto, true)
        bindActionButton(vh, dto)
    }

    /**
     * 构建倒计时文本显示
     */
    private fun buildTimeSpan(dto: MockTestDto, position: Int): SpannableStringBuilder {
        // getTimeText is called here, so building this span is also what registers the item for
        // ticking.
        val spanBuilder = SpannableStringBuilder()
        val countdown = getCountdownLabel(dto)
        val timeText = getTimeText(dto, position)
        val statusText = getMockStatusText(dto)

        // Only the time text is colored: with a 6-character label and an 8-character time such as
        // 01:01:01, the span covers indices 6 to 14.
        val start = countdown.length
        val end = start + timeText.length

        spanBuilder.append(countdown).append(timeText)
            .append(" I ").append(statusText)
        spanBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#226BF0")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spanBuilder
    }

    /**
     * 绑定操作按钮
     */
    private fun bindActionButton(vh: TestPaperViewHolder, dto: MockTestDto) {
        val endTime = dto.getMockEndTime()
        val startTime = dto.getMockStartTime()
        val now = System.currentTimeMillis()
        // Before the start the button reflects the reservation and is selected when not yet
        // reserved; after the end it always shows analysis unselected.
        if (now < startTime) {
            //考试未开始
            vh.rightButton?.text = if (dto.reserve) "已预约" else  "预约"
            vh.rightButton?.isSelected = !dto.reserve
        } else if (now > endTime) {
            //考试已结束
            vh.rightButton?.text = "解析"
            vh.rightButton?.isSelected = false
        } else {
            // 进行中：做题 + 继续 + 重做
            if (dto.isHasHomeworkRecord) {
                vh.rightButton?.text = "继续"
                vh.rightButton?.isSelected = true
            } else {
                if (dto.status == 2) {
                    vh.rightButton?.text = "重做"
                    vh.rightButton?.isSelected = false
                } else {
                    vh.rightButton?.text = "做题"
                    vh.rightButton?.isSelected = true
                }
            }
        }
    }

    /**
     * 绑定错题记录项数据
     */
    private fun bindErrorRecordItem(dto: MockTestDto, vh: TestPaperViewHolder) {
        // Same layout as bindErrorCountItem: the item name, its error count, and both buttons
        // visible.
        vh.examGroup?.visibility = View.GONE
        vh.countGroup?.visibility = View.VISIBLE
        vh.correctGroup?.visibility = View.GONE
        vh.playIcon?.visibility = View.GONE
        vh.leftButton?.visibility = View.VISIBLE

        vh.titleView?.text = dto.getName()
        vh.countView?.text = "错题: ${dto.getErrorCount()}"
        vh.rightButton?.text = "重做"
        vh.rightButton?.isSelected = true
        vh.leftButton?.text = "解析"
    }

    /**
     * 绑定错题数项数据
     */
    private fun bindErrorCountItem(dto: MockTestDto, vh: TestPaperViewHolder) {
        vh.examGroup?.visibility = View.GONE
        vh.countGroup?.visibility = View.VISIBLE
        vh.correctGroup?.visibility = View.GONE
        vh.playIcon?.visibility = View.GONE
        vh.leftButton?.visibility = View.VISIBLE

        vh.titleView?.text = dto.getName()
        vh.countView?.text = "错题: ${dto.getErrorCount()}"
        vh.rightButton?.text = "重做"
        vh.rightButton?.isSelected = true
        vh.leftButton?.text = "解析"
    }

    /**
     * 绑定题型项数据
     */
    private fun bindQtypeItem(dto: MockTestDto, vh: TestPaperViewHolder) {
        // Titled by the question-type name and count; the left button ends up hidden.
        vh.examGroup?.visibility = View.GONE
        vh.countGroup?.visibility = View.VISIBLE
        vh.correctGroup?.visibility = View.GONE
        vh.playIcon?.visibility = View.GONE
        vh.leftButton?.visibility = View.VISIBLE

        vh.titleView?.text = dto.getQtypeName()
        vh.countView?.text = "错题: ${dto.getCount()}"
        vh.rightButton?.text = "重做"
        vh.rightButton?.isSelected = true
        vh.leftButton?.visibility = View.GONE
        vh.leftButton?.text = "解析"
    }

    /**
     * 绑定收藏项目数据
     */
    private fun bindCollectItem(dto: MockTestDto, vh: TestPaperViewHolder) {
        // Shows the item title with its collect count and the same two buttons as the error
        // binders.
        vh.examGroup?.visibility = View.GONE
        vh.countGroup?.visibility = View.VISIBLE
        vh.correctGroup?.visibility = View.GONE
        vh.playIcon?.visibility = View.GONE
        vh.leftButton?.visibility = View.VISIBLE

        vh.titleView?.text = dto.title
        vh.countView?.text = "收藏: ${dto.getCollectCount()}"
        vh.rightButton?.text = "重做"
        vh.rightButton?.isSelected = true
        vh.leftButton?.text = "解析"
    }

    /**
     * Every view is nullable and looked up once per holder; the binders use safe calls, so a view
     * missing from the layout is skipped rather than set.
     */
    class TestPaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
        var correctRateView: TextView? = null
        var countView: TextView? = null
        var examStatusView: TextView? = null
        var examTimeView: TextView? = null
        var playIcon: ImageView? = null
        var correctGroup: Group? = null
        var countGroup: Group? = null
        var examGroup: Group? = null

        var leftButton: TextView? = null

        var rightButton: TextView? = null

        var examView: TextView? = null

        init {
            titleView = itemView.findViewById(ViewIds.tv_sc_qs_content_title)
            correctGroup = itemView.findViewById(ViewIds.sc_group_correct)
            countGroup = itemView.findViewById(ViewIds.sc_group_count)
            correctRateView = itemView.findViewById(ViewIds.tv_sc_qs_correct_rate)
            countView = itemView.findViewById(ViewIds.tv_sc_qs_count)
            examView = itemView.findViewById(ViewIds.tv_sc_qs_exam)
            examTimeView = itemView.findViewById(ViewIds.tv_sc_qs_exam_time)
            examStatusView = itemView.findViewById(ViewIds.tv_sc_qs_exam_status)
            examGroup = itemView.findViewById(ViewIds.sc_group_exam)
            playIcon = itemView.findViewById(ViewIds.iv_sc_qs_play)
            leftButton = itemView.findViewById(ViewIds.tv_sc_qs_left_bt)
            rightButton = itemView.findViewById(ViewIds.tv_sc_qs_right_bt)
        }
    }

    /**
     * No-op implementation of every callback, letting a caller extend it and override only the
     * events it needs.
     */
    open class EmptyTestPaperListener : TestPaperListener {
        override fun onPlayClicked(dto: MockTestDto) {
        }

        override fun onActionClicked(dto: MockTestDto) {
        }

        override fun onAnalysisClicked(dto: MockTestDto) {
        }

        override fun onItemClicked(dto: MockTestDto) {
        }

        override fun onCountdownFinished(dto: MockTestDto) {
        }

    }

    /**
     * All callbacks receive the item bound to the row; onCountdownFinished comes from the timer
     * tick, not from a user action.
     */
    interface TestPaperListener {
        fun onItemClicked(dto: MockTestDto)

        fun onPlayClicked(dto: MockTestDto)

        fun onAnalysisClicked(dto: MockTestDto)

        fun onActionClicked(dto: MockTestDto)

        fun onCountdownFinished(dto: MockTestDto)
    }
}
