/*
 * Renders one paper or mock-exam row in a node-tree list and keeps its countdown text current.
 * convert chooses the icon, text and visible views from the paper type, whether it is
 * time-limited, and where the current time falls against examStartTime and examEndTime. When a row
 * shows a countdown, the two text helpers create one shared ElapsedTimer if none exists and cache
 * the lesson under its layout position in lessons. On each tick the listener subtracts 1000 from
 * every cached lesson's examTimeLeft and calls notifyItemChanged, which runs convert again and
 * rebuilds the text. Once the cache is empty the timer is stopped and cleared, so the next
 * countdown bind creates a new one.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrono.data.db.entity.DBScheduleLesson
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer.TimerListener
import com.zaltenex.newclass.studycenter.mokao.questionset.time.formatTwoDigits
import com.zaltenex.newclass.studycenter.mokao.questionset.time.examTimeLeft
import com.lorlanex.android.platform.widgets.viewpager.MyLifeCycleObserver
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CourseScheduleItemLessonPaperBinding
import com.yy.android.educommon.log.Logger
import com.lorlanex.android.platform.utils.DateUtils2 as DateRangeUtil
import java.text.SimpleDateFormat
import kotlin.jvm.JvmField

class CourseScheduleNodeProviderStageLessonPaper : BaseNodeProvider() {
    /**
     * Used only by getExamTimeText, for the end time of a finished mock exam whose start and end
     * fall on the same day.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")
    /**
     * Used by getExamTimeText for the start of a finished mock exam's range, and for its end when
     * the two times are on different days.
     */
    private val dateTimeFormat = SimpleDateFormat("MM.dd HH:mm")

    /**
     * Shared by every row this provider binds. It is created by the first countdown bind while it
     * is null, and it is set back to null by the tick listener once no lessons are cached.
     */
    private var countdownTimer: ElapsedTimer? = null
    /**
     * Set to true the first time an AppCompatActivity is found and never reset, so this provider
     * adds at most one lifecycle observer.
     */
    private var lifecycleObserverAdded = false
    /**
     * Keyed by the layout position at bind time. An entry stays until another lesson is bound at
     * that position, its remaining millis go below zero, or the Activity is destroyed.
     */
    private var lessons = SparseArray<DBScheduleLesson>()
    /**
     * Runs per tick and drives every visible countdown. It counts down from the cached
     * examTimeLeft values instead of reading the clock.
     */
    private var timeChangeListener: TimerListener = object : TimerListener() {

        override fun onTick(nowTime: Long) {
            // 倒序遍历，移除元素时不影响尚未遍历的下标
            for (i in lessons.size() - 1 downTo 0) {
                // The key is the layout position the lesson had when bound, so a later
                // notifyItemChanged refreshes that position.
                val key = lessons.keyAt(i)
                val lesson = lessons.valueAt(i)
                Logger.info(
                    this,
                    "keepon onTimeChange---------------- $nowTime key=$key"
                )
                // 1s 减一秒
                lesson.examTimeLeft = lesson.examTimeLeft - 1000
                // A lesson leaves the cache as soon as its remaining time is negative. For
                // example, 500 ms left becomes -500 and is removed, but the notify below still
                // fires once so the row is redrawn.
                if (lesson.examTimeLeft < 0) {
                    lessons.remove(key)
                }
                // Rebinding the position sends control back through convert, which rebuilds the
                // text from the updated lesson. Nothing is redrawn when the provider has no
                // adapter.
                getAdapter()?.notifyItemChanged(key)
            }

            // Stopping and clearing the field means that a later countdown bind reaches the
            // creation branch and starts a fresh timer.
            if (lessons.size() == 0 && countdownTimer != null) {
                countdownTimer!!.stop()
                countdownTimer = null
                Logger.info(
                    this,
                    "keepon onTimeChange 取消---------------- "
                )
            }
        }
    }

    /**
     * Fixed type 0, so this provider handles a single view type.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = LAYOUT_ID

    /**
     * Counts down to examStartTime from the wall clock, not from examTimeLeft, and returns an
     * empty string once the start has passed, without caching the lesson. Example: 90061000 ms
     * left gives days 1, hours 25-24=1, minutes 1501-1440-60=1 and seconds 90061-86400-3600-60=1.
     */
    private fun getCountdownText(lesson: DBScheduleLesson, position: Int): String {
        // 计算距离开考时间
        val startTime = lesson.examStartTime
        val currentTime = System.currentTimeMillis()
        // When the current time equals the start time this test fails, so the method goes on with
        // 0 millis and formats a zero countdown.
        if (currentTime > startTime) {
            return ""
        }

        // 剩余毫秒
        val millis = startTime - currentTime

        // 剩余天数（86400000毫秒为一天）
        val countdownDays = millis / (24 * 3600 * 1000)

        // 剩余小时（减去整天后的小时数）
        val leftHour = millis / (60 * 60 * 1000) - countdownDays * 24

        // 剩余分钟（减去整天和整小时的分钟数）
        val leftMin = millis / (60 * 1000) -
                countdownDays * 24 * 60 -
                leftHour * 60

        // 剩余秒数（减去整天、整小时和整分钟的秒数）
        val leftS = millis / 1000 -
                countdownDays * 24 * 60 * 60 -
                leftHour * 60 * 60 -
                leftMin * 60

        // 初始化/更新倒计时定时器
        if (countdownTimer == null) {
            countdownTimer = ElapsedTimer()
            countdownTimer!!.start()
            countdownTimer!!.setListener(timeChangeListener)
            Logger.info(this, "keepon " + context + "  ")
            // 生命周期感知：Activity销毁时停止定时器
            val activity = (context as? AppCompatActivity)?.takeIf { !lifecycleObserverAdded }
            if (activity != null) lifecycleObserverAdded = true
            // The observer is added once, and only when the context is an AppCompatActivity. Otherwise the
            // timer stops only when the cached lessons run out.
            activity?.lifecycle?.addObserver(object : MyLifeCycleObserver() {

                // Stops the timer and empties the cache, so the listener has no lessons left to
                // notify about.
                override fun onActivityDestory() {
                    super.onActivityDestory()
                    countdownTimer?.stop()
                    lessons.clear()
                    Logger.info(
                        this,
                        "keepon destroy " + context + "  "
                    )
                }
            })
        }

        // 缓存当前试卷，用于定时更新UI
        if (lessons.get(position) !== lesson) {
            // The lesson last bound at a position replaces any earlier entry at that position.
            lessons.put(position, lesson)
        }

        // 格式化显示文本：超过1天显示"X天 HH:MM:SS"，否则显示"HH:MM:SS"
        return if (countdownDays > 0) {
            countdownDays.toString() + "天 " +
                    formatTwoDigits(leftHour) + ":" +
                    formatTwoDigits(leftMin) + ":" +
                    formatTwoDigits(leftS)
        } else {
            formatTwoDigits(leftHour) + ":" +
                    formatTwoDigits(leftMin) + ":" +
                    formatTwoDigits(leftS)
        }
    }

    /**
     * Always returns a PaperViewHolder, which the casts in convert depend on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: CourseScheduleItemLessonPaperBinding =
            CourseScheduleItemLessonPaperBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        return PaperViewHolder(binding)
    }

    /**
     * Nodes that are not ExpandableLessonItem are left unbound.
     */
    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        val item: ExpandableLessonItem? = data as? ExpandableLessonItem
        if (item != null) {
            val lesson = item.lesson
            // The progressState value is shown as a padded index, for example 3 becomes "03." and
            // 12 becomes "12.".
            val indexStr: String = formatIndex(item.progressState)
            val name =
                SpannableStringBuilder().append(indexStr).append(" ").append(
                    if (TextUtils.isEmpty(lesson.name)) "" else lesson.name
                )

            val binding = (helper as PaperViewHolder).binding

            binding.tvPaperName.text = name

            // 设置文字颜色
            if (lesson.isPaperTypeEnable) {
                binding.tvPaperName.setTextColor(Color.parseColor("#2A2D34"))
            } else {
                binding.tvPaperName.setTextColor(Color.parseColor("#8D93A4"))
            }

            // 预拿考试时间等信息
            val startTime = lesson.examStartTime
            val endTime = lesson.examEndTime

            // 设置考试状态
            binding.tvExamStatus.text = getExamStatus(startTime, endTime)

            // 获取当前时间用于比较
            val currentTime = System.currentTimeMillis()

            // 根据试卷类型设置布局
            if (lesson.isMockPaperType) {
                // 套卷模式
                binding.ivIcon.setImageResource(R.mipmap.sc_icon_mock_paper)

                // 隐藏正确率和完成百分比布局
                binding.group.visibility = View.GONE

                // Three mock-exam states: before start, after end, and otherwise running, which
                // includes the moments equal to start or end.
                if (currentTime < startTime) {
                    // 未开始 - 显示距离考试开启:和时间
                    binding.tvStartEndLabel.text = "距考试开启："
                    binding.tvStartEndLabel.visibility = View.VISIBLE
                    binding.tvExamStatus.visibility = View.GONE
                    binding.line1.visibility = View.GONE
                    binding.tvExamTime.visibility = View.VISIBLE
                    // Before the start the text comes from examTimeLeft, which the tick listener
                    // decrements, and not from the start time.
                    binding.tvExamTime.text =
                        getExamTimeText(lesson, helper.layoutPosition)
                } else if (currentTime > endTime) {
                    // 已结束 - 只显示考试状态
                    binding.tvStartEndLabel.text = "考试时间："
                    binding.tvStartEndLabel.visibility = View.GONE
                    binding.tvExamStatus.visibility = View.VISIBLE
                    binding.line1.visibility = View.GONE
                    binding.tvExamTime.visibility = View.GONE
                } else {
                    // 进行中 - 显示距考试结束倒计时
                    binding.tvStartEndLabel.text = "距考试结束："
                    binding.tvStartEndLabel.visibility = View.VISIBLE
                    binding.tvExamStatus.visibility = View.VISIBLE
                    binding.line1.visibility = View.VISIBLE
                    binding.tvExamTime.visibility = View.VISIBLE
                    binding.tvExamTime.text =
                        getExamTimeText(lesson, helper.layoutPosition)
                }
            } else {
                // 试卷模式
                binding.ivIcon.setImageResource(R.mipmap.sc_icon_paper)

                // 判断是否限时
                val isTimeLimited = lesson.isExamTimeLimit
                // A time-limited paper with a start time of 0 is treated as unscheduled and shows
                // accuracy and progress instead of times.
                if (isTimeLimited) {
                    // 限时模式

                    if (startTime == 0L) {
                        // 未设置考试时间
                        binding.group.visibility = View.VISIBLE
                        setExamViewsVisible(binding, false)

                        // 显示正确率和完成百分比
                        binding.tvAccuracy.text =
                            if (lesson.getAccuracy() != null) "正确率：" + lesson.getAccuracyDecimal() + "%" else "正确率：--"
                        binding.tvCompletePercent.text =
                            "已完成 " + lesson.getFinishCount() + "/" + lesson.getTotalCount()
                    } else {
                        // Before a scheduled start, the countdown is recomputed from the clock on
                        // every rebind by getCountdownText.
                        if (currentTime < startTime) {
                            // 未开始 - 只显示考试时间信息，隐藏正确率布局和已完成布局
                            binding.group.visibility = View.GONE
                            setExamViewsVisible(binding, true)

                            // 未开始显示"距考试开启：倒计时"
                            binding.tvStartEndLabel.text = "距考试开启："
                            binding.tvExamStatus.visibility = View.GONE
                            binding.line1.visibility = View.GONE
                            binding.tvExamTime.visibility = View.VISIBLE
                            binding.tvExamTime.text =
                                getCountdownText(lesson, helper.layoutPosition)
                        } else {
                            // 进行中或已结束 - 显示正确率布局和已完成布局，隐藏考试时间信息
                            binding.group.visibility = View.VISIBLE
                            setExamViewsVisible(binding, false)

                            // 显示正确率和完成百分比
                            binding.tvAccuracy.text =
                                if (lesson.getAccuracy() != null) "正确率：" + lesson.getAccuracyDecimal() + "%" else "正确率：--"
                            binding.tvCompletePercent.text =
                                "已完成 " + lesson.getFinishCount() + "/" + lesson.getTotalCount()
                        }
                    }
                } else {
                    // 不限时模式 - 不显示考试时间信息

                    // 显示正确率布局和已完成布局，隐藏考试时间信息
                    binding.group.visibility = View.VISIBLE
                    setExamViewsVisible(binding, false)

                    // 显示正确率和完成百分比
                    binding.tvAccuracy.text =
                        if (lesson.getAccuracy() != null) "正确率：" + lesson.getAccuracyDecimal() + "%" else "正确率：--"
                    binding.tvCompletePercent.text =
                        "已完成 " + lesson.getFinishCount() + "/" + lesson.getTotalCount()
                }
            }
        }
    }

    /**
     * 设置考试相关视图的可见性
     */
    private fun setExamViewsVisible(
        binding: CourseScheduleItemLessonPaperBinding,
        visible: Boolean
    ) {
        // Toggles the four exam views together. Callers may then hide single views again, as the
        // not-started branch does for the status and the divider.
        if (visible) {
            binding.tvStartEndLabel.visibility = View.VISIBLE
            binding.tvExamTime.visibility = View.VISIBLE
            binding.line1.visibility = View.VISIBLE
            binding.tvExamStatus.visibility = View.VISIBLE
        } else {
            binding.tvStartEndLabel.visibility = View.GONE
            binding.tvExamTime.visibility = View.GONE
            binding.line1.visibility = View.GONE
            binding.tvExamStatus.visibility = View.GONE
        }
    }

    /**
     * 获取考试状态文本
     */
    private fun getExamStatus(startTime: Long, endTime: Long): String {
        // The boundaries count as running: a time equal to startTime or endTime gives 进行中.
        val currentTime = System.currentTimeMillis()
        return if (currentTime < startTime) "未开始"
        else if (currentTime > endTime) "已结束"
        else "进行中"
    }

    /**
     * 套卷时间显示逻辑
     * 已结束：区间时间（同一天时结束时间只显示时分）
     * 其他：按剩余时间倒计时
     */
    private fun getExamTimeText(lesson: DBScheduleLesson, position: Int): String {
        // 计算距离开考时间
        val startTime = lesson.examStartTime
        val endTime = lesson.examEndTime
        val currentTime = System.currentTimeMillis()
        if (currentTime > endTime) {
            if (DateRangeUtil.isSameDay(startTime, endTime)) {
                return dateTimeFormat.format(startTime) + "-" + timeFormat.format(endTime)
            } else {
                return dateTimeFormat.format(startTime) + "-" + dateTimeFormat.format(endTime)
            }
        } else {
            // 剩余毫秒
            val millis = lesson.examTimeLeft

            // 剩余天数（86400000毫秒为一天）
            val countdownDays = millis / (24 * 3600 * 1000)

            // 剩余小时（减去整天后的小时数）
            val leftHour = millis / (60 * 60 * 1000) - countdownDays * 24

            // 剩余分钟（减去整天和整小时的分钟数）
            val leftMin = millis / (60 * 1000) -
                    countdownDays * 24 * 60 -
                    leftHour * 60

            // 剩余秒数（减去整天、整小时和整分钟的秒数）
            val leftS = millis / 1000 -
                    countdownDays * 24 * 60 * 60 -
                    leftHour * 60 * 60 -
                    leftMin * 60

            // 初始化/更新倒计时定时器
            if (countdownTimer == null) {
                countdownTimer = ElapsedTimer()
                countdownTimer!!.start()
                countdownTimer!!.setListener(timeChangeListener)
                Logger.info(this, "keepon " + context + "  ")
                // 生命周期感知：Activity销毁时停止定时器
                val activity = (context as? AppCompatActivity)?.takeIf { !lifecycleObserverAdded }
                if (activity != null) lifecycleObserverAdded = true
                activity?.lifecycle?.addObserver(object : MyLifeCycleObserver() {

                    override fun onActivityDestory() {
                        super.onActivityDestory()
                        countdownTimer?.stop()
                        lessons.clear()
                        Logger.info(
                            this,
                            "keepon destroy " + context + "  "
                        )
                    }
                })
            }

            // 缓存当前试卷，用于定时更新UI
            if (lessons.get(position) !== lesson) {
                lessons.put(position, lesson)
            }

            // 格式化显示文本：超过1天显示"X天 HH:MM:SS"，否则显示"HH:MM:SS"
            return if (countdownDays > 0) {
                countdownDays.toString() + "天 " +
                        formatTwoDigits(leftHour) + ":" +
                        formatTwoDigits(leftMin) + ":" +
                        formatTwoDigits(leftS)
            } else {
                formatTwoDigits(leftHour) + ":" +
                        formatTwoDigits(leftMin) + ":" +
                        formatTwoDigits(leftS)

            }
        }
    }

    /**
     * Adds a zero before values below 10 and a trailing dot in every case.
     */
    private fun formatIndex(index: Int): String {
        return if (index < 10) {
            "0$index."
        } else {
            "$index."
        }
    }

    /**
     * A click is forwarded only when the item has no lesson or its paper is enabled, and only if a
     * callback is set.
     */
    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        val item: ExpandableLessonItem? = data as? ExpandableLessonItem
        if (item != null) {
            val lesson = item.lesson
            if (lesson == null || lesson.isPaperTypeEnable()) {
                val callback = item.clickCallback
                if (callback != null) {
                    callback.onItemClick(view, data, position)
                }
            }
        }
    }

    // 试卷ViewHolder
    class PaperViewHolder(
        val binding: CourseScheduleItemLessonPaperBinding
    ) : BaseViewHolder(binding.getRoot())

    companion object {
        @JvmField
        val LAYOUT_ID: Int = R.layout.course_schedule_item_lesson_paper
    }
}
