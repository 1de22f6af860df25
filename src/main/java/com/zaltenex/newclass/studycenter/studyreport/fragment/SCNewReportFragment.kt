/*
 * Builds a study report screen on top of the base report fragment: a progress section with advice
 * buttons, and a study-length chart whose data comes from a WeekReportPresenter that calls back
 * into the View2 methods here. initViews reshapes the inherited views and reads the order
 * arguments; loadInitialData then requests progress plus either the current and previous week
 * (type 1) or one period stat. Chart results land in showReport or showWeekReportData. A
 * three-page ViewPager lets the user swipe to earlier or later periods: the direction seen in
 * onPageScrolled picks beforeDate or afterDate for the next request, and ignorePageChange2 stops
 * programmatic page moves from starting more loads.
 */
package com.zaltenex.newclass.studycenter.studyreport.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.velrono.data.server.cspro.entity.CSProStudyLengthBean
import com.velrono.data.server.cspro.response.CSProCategoryRes
import com.velrono.data.server.study.response.SCNewReportProgressRes
import com.velrono.data.server.study.response.SCNewReportRes
import com.velrono.data.server.study.response.SCNewReportWeekRes
import com.velrono.data.server.wechatsale.entity.ISaleBean
import com.zaltenex.newclass.cspro.fragment.CSProNewStudyReportFragment
import com.zaltenex.newclass.cspro.widget.CSProStudyReportStudyLengthLayout
import com.zaltenex.newclass.studycenter.mokao.questionset.WrongQuestionSetActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetParams
import com.zaltenex.newclass.studycenter.studyreport.SCNewReportActivity
import com.zaltenex.newclass.studycenter.studyreport.weekreport.ReportWeekContract
import com.zaltenex.newclass.studycenter.studyreport.weekreport.WeekReportPresenter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.google.gson.Gson
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.wechatsale.presenter.WechatSaleView
import com.lorlanex.android.wechatsale.observer.CourseScheduleWechatSaleObserver
import com.yy.android.educommon.log.Logger
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList

class SCNewReportFragment : CSProNewStudyReportFragment(), ReportWeekContract.View2, WechatSaleView {
    /**
     * Created and attached in initViews and detached in onDestroy; the null-safe calls make any
     * load made before initViews do nothing.
     */
    private var reportPresenter: ReportWeekContract.Presenter? = null
    /**
     * Read from the arguments in initViews and passed on to the question-set params, the sale
     * observer and the sale page.
     */
    private var buyOrderId: Long = 0
    private var buyOrderType = 0
    /**
     * Set in onSaleBeanLoaded; the consult click opens a sale page only when this is non-null.
     */
    private var saleBean: ISaleBean? = null
    /**
     * Reference time of the report: endTime when it is positive, otherwise the moment initViews
     * ran. It feeds the generated-at label, the first query date, the last-week date and the AFTER
     * boundary check.
     */
    private var currentTime: Long = 0
    /**
     * Set to true around setCurrentItem calls in updateViewPagerPage so that onPageSelected does
     * not treat those jumps as a user swipe.
     */
    private var ignorePageChange2 = false
    /**
     * updateViewPagerPage and showReportError walk this adapter's views to refresh the charts in
     * place, without rebuilding the pager.
     */
    private var statAdapter: CSProNewStudyReportFragment.StudyPagerAdapter? = null
    /**
     * Last positionOffsetPixels seen in onPageScrolled; the next value is compared with it to tell
     * which way the user drags.
     */
    private var pageIndex = 0
    // DIRECTION_AFTER or DIRECTION_BEFORE, decided while the chart pager scrolls
    private var loadDirection: Int = 0
    /**
     * 0, 1 or 2, taken from the selected tab's tag minus one. The labels in updateTodayStatDesc
     * read these as day, week and month, and 2 also switches minDate parsing to monthDatePattern.
     */
    private var timeType = 0
    private val dayDatePattern = "yyyy-MM-dd"
    private val monthDatePattern = "yyyy-MM"
    private val DIRECTION_AFTER = 1
    private val DIRECTION_BEFORE = 2
    private val dateFormat = SimpleDateFormat(dayDatePattern)
    /**
     * Earliest date seen so far in showReport, kept as the smallest result.minDate. It is cleared
     * on tab change and passed to transform only when paging back reaches the boundary.
     */
    private var minDate: String? = null
    /**
     * Latest period result. Its beforeDate and afterDate drive the next swipe load, and
     * showStudyLengthDetail indexes its usetimeCountVoList.
     */
    private var reportRes: SCNewReportRes? = null
    private var progressRes: SCNewReportProgressRes? = null
    /**
     * Set in onAttach only when the host is SCNewReportActivity and implements this interface.
     */
    private var weekListener: WeekReportListener? = null
    private var weekRes: SCNewReportWeekRes? = null
    /**
     * Chart beans currently shown. indexOfStudyLength finds a bean's position here, and
     * showStudyLengthDetail reads the same position in reportRes.usetimeCountVoList, so both lists
     * are taken to be in the same order.
     */
    private var studyLengthList2: MutableList<CSProStudyLengthBean>? = null
    /**
     * Hands the base class the list kept by this fragment.
     */
    override fun getStudyLengthList(): MutableList<CSProStudyLengthBean>? {
        return studyLengthList2
    }

    /**
     * Implemented by the host activity to receive the week summary that onWeekReportLoaded
     * forwards.
     */
    interface WeekReportListener {
        fun onWeekReportLoaded(res: SCNewReportWeekRes?)
    }
    /**
     * Calls super first so the inherited views exist, then attaches the presenter before any load
     * can start and relabels and hides base views for this report style.
     */
    override fun initViews() {
        super.initViews()
        reportPresenter = WeekReportPresenter()
        reportPresenter?.onAttach(this)
        statDesc.text = ""
        planTime.visibility = View.GONE
        planTimeView.visibility = View.VISIBLE
        planTimeValue.visibility = View.VISIBLE
        averageDuration.text = "平均时长"
        knowledgeLayout.visibility = View.GONE
        knowledgeQkLayout.visibility = View.GONE
        ycTitle.text = "学习建议"
        ycProgressBar!!.visibility = View.GONE
        ycProgressValue.visibility = View.GONE
        // The height switches to wrap content so advice text of any length fits, and the
        // description moves down 24dp.
        val layoutParams = adviceLayout.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        adviceLayout.layoutParams = layoutParams
        val progressDescLp: FrameLayout.LayoutParams? = ycProgressDesc.layoutParams as? FrameLayout.LayoutParams
        progressDescLp?.topMargin = DensityUtils.dp2px(context, 24f)
        ycProgressDesc.layoutParams = progressDescLp
        clearErrorAdvice?.setOnClickListener(this)
        practiceInClassAdvice?.setOnClickListener(this)
        studyPlanAdvice?.setOnClickListener(this)
        // Both values fall back to 0 when there are no arguments or the key is absent.
        buyOrderId = arguments?.getLong("intent_buy_order_id", 0L) ?: 0L
        buyOrderType = arguments?.getInt("intent_buy_order_type", 0) ?: 0
        // A positive endTime marks a report for a past moment. The same check elsewhere hides the
        // advice section, skips the period comparison and is passed to the chart layouts.
        currentTime = if (endTime > 0) endTime else System.currentTimeMillis()
        studyTime.text = "报告生成时间：" + SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(currentTime)

        // Type 1 is the weekly report, as the stat labels show; its note embeds today's date from
        // DateUtils2.
        if (type == 1) {
            weekDesc.text =
                "该报告是基于一周（" + DateUtils2.getCurrentDate() + "）学习数据生成，反映的是当周的学习表现。"
            bottomLine.visibility = View.VISIBLE
        }

        // updateProgressViews reshows ycLayout only when endTime is not positive, so a past report
        // keeps these views hidden after progress arrives.
        if (endTime > 0) {
            hideYcStudyViews()
        }
    }

    private fun hideYcStudyViews() {
        ycLayout.visibility = View.GONE
        bottomButton.visibility = View.GONE
    }

    /**
     * Shows a loading state and registers a lifecycle observer that fetches sale data; the result
     * comes back through onSaleBeanLoaded or onSaleBeanError, and both hide the loading state.
     */
    private fun loadWechatSale() {
        showLoading()
        lifecycle.addObserver(
            CourseScheduleWechatSaleObserver(
                secondCategoryId,
                goodsId.toString(), buyOrderId, this
            )
        )
    }

    /**
     * Progress is requested for both types. Type 1 also loads this week through showWeekReport and
     * showWeekReportData, plus the previous week. Other types load one period at currentTime with
     * needGrow true and direction 0, which is neither BEFORE nor AFTER.
     */
    override fun loadInitialData() {
        setStudyType(type)
        if (type == 1) {
            loadCurrentWeekData()
            loadLastWeekData()
        } else {
            loadStat(timeType, dateFormat.format(currentTime), true, 0)
        }
    }

    /**
     * Runs on tab change. For example, a tab tagged "2" gives timeType 1. minDate and the chart
     * list are cleared so the new period type does not inherit bounds from the old one.
     */
    override fun loadStatData() {
        val v: View = selectedTab
        timeType = Integer.valueOf(v.tag.toString()) - 1
        minDate = null
        studyLengthList2 = null
        loadStat(timeType, dateFormat.format(currentTime), true, 0)
    }

    /**
     * Despite its name, this only asks the presenter for progress with the given type; the answer
     * arrives in showProgress or showProgressError.
     */
    private fun setStudyType(type: Int) {
        reportPresenter?.loadProgress(categoryId, goodsId.toInt(), type)
    }

    private fun loadCurrentWeekData() {
        reportPresenter?.loadWeekReport(categoryId, goodsId.toInt())
    }

    private fun loadLastWeekData() {
        // Seven calendar days before currentTime, so a daylight-saving change keeps the same day.
        val lastWeek = Calendar.getInstance()
        lastWeek.timeInMillis = currentTime
        lastWeek.add(Calendar.DAY_OF_YEAR, -7)
        // This last-week result goes to the presenter, which reports both weeks together through
        // showWeekReportData.
        reportPresenter?.loadReport(categoryId, dateFormat.format(lastWeek.time), goodsId.toInt(), 0)
    }

    /**
     * Every period request goes through here. needGrow is true for a fresh tab or first load and
     * false for swipe loads; direction tells showReport which edge the user moved toward.
     */
    private fun loadStat(timeType: Int, date: String, needGrow: Boolean, direction: Int) {
        reportPresenter?.loadReportAndCompare(
            categoryId, date, goodsId.toInt(), timeType, needGrow,
            direction
        )
    }

    /**
     * Passing null hides the whole progress area instead of showing an error state.
     */
    override fun showProgressError(t: Throwable) {
        updateProgressViews(null)
    }

    override fun showProgress(result: SCNewReportProgressRes) {
        updateProgressViews(result)
    }

    override fun showWeekReport(result: SCNewReportWeekRes) {
        onWeekReportLoaded(result)
    }

    /**
     * Only the current week feeds the chart. The description is built even when the current week
     * is missing, and then counts 0 minutes.
     */
    override fun showWeekReportData(result: ReportWeekContract.WeekReportData) {
        val currentReport = result.currentWeek
        if (currentReport != null) {
            updateStatPages(currentReport)
        }
        updateWeekStatDesc(result)
    }

    /**
     * Week errors are ignored; the chart keeps whatever it showed before.
     */
    override fun showWeekError(t: Throwable) {}

    /**
     * Keeps the earliest minDate across loads. The dates are parsed with the month pattern in
     * month mode, and a stored date is replaced only when it parses later than the new one.
     * setupPager then chooses between rebuilding the pager and updating its pages in place.
     */
    override fun showReport(result: SCNewReportRes, setupPager: Boolean, direction: Int) {
        reportRes = result
        if (!TextUtils.isEmpty(result.minDate)) {
            if (minDate != null) {
                if (DateUtils2.parseTime(
                        minDate,
                        if (timeType == 2) monthDatePattern else dayDatePattern
                    ) > DateUtils2.parseTime(
                        result.minDate,
                        if (timeType == 2) monthDatePattern else dayDatePattern
                    )
                ) {
                    minDate = result.minDate
                }
            } else {
                minDate = result.minDate
            }
        }
        if (setupPager) {
            setupStatPager(result, timeType)
        } else {
            updateViewPagerPage(result, direction, timeType)
        }
    }

    /**
     * needValidDate says whether more periods lie in the swiped direction. Going BEFORE, it turns
     * false once beforeDate is on or before boundaryDate. Going AFTER, it is true only while
     * afterDate is not later than currentTime. With any other direction it stays true.
     */
    private fun updateViewPagerPage(result: SCNewReportRes, direction: Int, timeType: Int) {
        var needValidDate = !(direction == DIRECTION_BEFORE
                && DateUtils2.parseTime(result.beforeDate, dayDatePattern) <= DateUtils2.parseTime(
            result.boundaryDate,
            dayDatePattern
        ))
        // For AFTER this replaces the BEFORE-based value entirely.
        if (direction == DIRECTION_AFTER) {
            val afterTime: Long =
                DateUtils2.parseTime(result.afterDate, dayDatePattern)
            needValidDate = currentTime >= afterTime
        }
        // Every page gets the same data, so whichever page is visible after the move shows the new
        // period.
        val views: List<View?>? = statAdapter?.views
        if (views != null) {
            for (view in views) {
                if (view is CSProStudyReportStudyLengthLayout) {
                    view.clearGrowCurve()
                    studyLengthList2 = result.transform(
                        timeType,
                        if (direction == DIRECTION_BEFORE
                            && !needValidDate
                        ) minDate
                        else null
                    )
                    view.setStudyCenterReportData(studyLengthList2, if (endTime > 0) endTime else null)
                }
            }
        }
        // When more periods remain, the pager recentres on the middle page so the user can swipe
        // either way again. The return skips the final reset because the flag is already cleared.
        if (needValidDate && (statViewPager == null || statViewPager!!.currentItem != 1)) {
            ignorePageChange2 = true
            statViewPager!!.setCurrentItem(1, false)
            ignorePageChange2 = false
            return
        } else if (!needValidDate && statViewPager != null && statViewPager!!.currentItem == 1) {
            if (direction == DIRECTION_BEFORE) {
                ignorePageChange2 = true
                statViewPager!!.setCurrentItem(0, false)
            }
            if (direction == DIRECTION_AFTER) {
                ignorePageChange2 = true
                statViewPager!!.setCurrentItem(2, false)
            }
        }
        // Cleared on every path that did not return early, including when no page move was made.
        ignorePageChange2 = false
    }

    /**
     * With resetPager the pager is rebuilt as one empty page and loses its listener setup.
     * Otherwise the existing pages stay and their charts are emptied.
     */
    override fun showReportError(t: Throwable, resetPager: Boolean) {
        Logger.e(this, "get date fail msg = " + t.message)
        // 恢复数据
        if (resetPager) {
            setupStatPager(null, 0)
        } else {
            val views: List<View?>? = statAdapter?.views
            if (views != null) {
                for (view in views) {
                    if (view is CSProStudyReportStudyLengthLayout) {
                        view.clearGrowCurve()
                        studyLengthList2 = null
                        view.setStudyCenterReportData(studyLengthList2, if (endTime > 0) endTime else null)
                    }
                }
            }
        }
    }

    override fun showCompareError(t: Throwable) {}

    /**
     * The result is stored first so the click handlers can read progress. On null, the four
     * sections are hidden and nothing else runs.
     */
    private fun updateProgressViews(res: SCNewReportProgressRes?) {
        progressRes = res
        if (res == null) {
            progressLayout.visibility = View.GONE
            progressDescLayout.visibility = View.GONE
            progressContextLayout.visibility = View.GONE
            ycLayout.visibility = View.GONE
            return
        } else {
            progressLayout.visibility = View.VISIBLE
            progressDescLayout.visibility = View.VISIBLE
            progressContextLayout.visibility = View.VISIBLE
            if (endTime <= 0) {
                ycLayout.visibility = View.VISIBLE
            }
        }
        // Rows are rebuilt from scratch, so a repeated progress load does not stack duplicates.
        // They are added in the fixed order video, live, audio, homework, paper, each only when
        // its count is above zero.
        progressContextLayout!!.removeAllViews()
        // 历史课程（录播）
        val videoStudyReport = res.categoryStudyReport?.videoStudyReport
        if (videoStudyReport != null && videoStudyReport.lessonCount > 0) {
            addProgressView(videoStudyReport.transform())
        }
        // 直播
        val liveStudyReport = res.categoryStudyReport?.liveStudyReport
        if (liveStudyReport != null && liveStudyReport.lessonCount > 0) {
            addProgressView(liveStudyReport.transform())
        }
        // 音频
        val audioStudyReport = res.categoryStudyReport?.audioStudyReport
        if (audioStudyReport != null && audioStudyReport.lessonCount > 0) {
            addProgressView(audioStudyReport.transform())
        }
        // 作业
        val homeWorkStudyReport = res.categoryStudyReport?.homeWorkStudyReport
        if (homeWorkStudyReport != null && homeWorkStudyReport.questionCount > 0) {
            addProgressView(homeWorkStudyReport.transform())
        }
        // 测评
        val paperStudyReport = res.categoryStudyReport?.paperStudyReport
        if (paperStudyReport != null && paperStudyReport.totalPaperCount > 0) {
            addProgressView(paperStudyReport.transform())
        }
        // The advice box appears only for type 0 with non-empty advice text.
        if (TextUtils.isEmpty(res.studyAdvice) || type != 0) {
            ycLayout.visibility = View.GONE
        } else {
            ycProgressDesc!!.text = res.studyAdvice
        }
        // The progress bands set the button labels; the click handlers check the same bands again,
        // so labels and actions stay matched. A null progress counts as 0, the below-60 band. For
        // example, progress 75 shows all three buttons.
        if (type == 0) {
            adviceButtonLayout?.visibility = View.VISIBLE
            val studyProgress: Int = res.studyProgress ?: 0
            // 进度为 100
            if (studyProgress == 100) {
                clearErrorAdvice?.visibility = View.VISIBLE
                practiceInClassAdvice?.visibility = View.VISIBLE
                studyPlanAdvice?.visibility = View.GONE
                practiceInClassAdvice?.text = "真题练习"
            }
            // 进度为 60 到 99 包括60 and 99
            if (60 <= studyProgress && 99 >= studyProgress) {
                clearErrorAdvice?.visibility = View.VISIBLE
                practiceInClassAdvice?.visibility = View.VISIBLE
                studyPlanAdvice?.visibility = View.VISIBLE
                clearErrorAdvice?.text = "继续听课"
                practiceInClassAdvice?.text = "继续刷题"
                studyPlanAdvice?.text = "消除错题"
            }
            // 进度为 60以下
            if (studyProgress < 60) {
                clearErrorAdvice?.visibility = View.VISIBLE
                practiceInClassAdvice?.visibility = View.GONE
                studyPlanAdvice?.visibility = View.VISIBLE
                clearErrorAdvice?.text = "继续听课"
                studyPlanAdvice?.text = "咨询学习计划"
                // This shows a loading state. onSaleBeanLoaded or onSaleBeanError then hides it and
                // decides whether the consult button stays visible.
                loadWechatSale()
            }
        }
        // Colours the first occurrence of the unfinished count's digits inside the advice text.
        // For example, with count 3 the span covers that one character. When the digits are
        // absent, the text is shown without colour.
        if (type == 1) {
            val tipsMsg = res.studyAdvice
            val unFinishCount = res.unFinishCount
            if (!TextUtils.isEmpty(tipsMsg)) {
                val s = SpannableString(tipsMsg)
                if (unFinishCount != null) {
                    val index = tipsMsg.indexOf(unFinishCount.toString())
                    if (index >= 0) {
                        s.setSpan(
                            ForegroundColorSpan(Color.parseColor("#5A82FF")), index,
                            index + unFinishCount.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                progressMsg.text = s
            }
        }
    }

    /**
     * Weekly mode builds a single chart page with no page listener, so swiping loads nothing. The
     * chart always uses day mode (timeType 0). With no data, the layout still gets a null list so
     * it draws empty, and no selection listener is set.
     */
    private fun updateStatPages(result: SCNewReportRes) {
        val views = LinkedList<View>()
        if (result.usetimeCountVoList != null && !result.usetimeCountVoList.isEmpty()) {
            val layout = CSProStudyReportStudyLengthLayout(context)
            studyLengthList2 = result.transform(0, null)
            layout.setOnChartValueSelectedListener(this)
            layout.setStudyCenterReportData(studyLengthList2, if (endTime > 0) endTime else null)
            views.add(layout)
        } else {
            studyLengthList2 = null
            val layout = CSProStudyReportStudyLengthLayout(context)
            layout.setStudyCenterReportData(studyLengthList2, if (endTime > 0) endTime else null)
            views.add(layout)
        }
        statAdapter = StudyPagerAdapter(context, views)
        statViewPager!!.adapter = statAdapter
    }

    /**
     * Old listeners are cleared first so a rebuilt pager does not reload twice per swipe. With
     * data, three identical pages are created. The offscreen limit equals the page count, which
     * keeps every page attached so updateViewPagerPage can refresh them all.
     */
    private fun setupStatPager(result: SCNewReportRes?, timeType: Int) {
        statViewPager!!.clearOnPageChangeListeners()
        val views = LinkedList<View>()
        if (result == null || result.usetimeCountVoList == null || result.usetimeCountVoList.isEmpty()) {
            studyLengthList2 = null
            val layout = CSProStudyReportStudyLengthLayout(context)
            layout.setStudyCenterReportData(studyLengthList2, if (endTime > 0) endTime else null)
            views.add(layout)
        } else {
            for (i in 0..2) {
                val layout = CSProStudyReportStudyLengthLayout(context)
                studyLengthList2 = result.transform(timeType, null)
                layout.setOnChartValueSelectedListener(this)
                layout.setStudyCenterReportData(studyLengthList2, if (endTime > 0) endTime else null)
                views.add(layout)
            }
            // 更新图表描述
            updateTodayStatDesc(result)
        }
        statAdapter = StudyPagerAdapter(context, views)
        statViewPager!!.adapter = statAdapter
        statViewPager!!.offscreenPageLimit = views.size
        // The pager moves to the last page before the listener is added, so this first jump does
        // not trigger a reload.
        statViewPager!!.currentItem = 2
        statViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // A drag toward the next page raises the offset from 0 (AFTER). A drag toward the
            // previous page reports the earlier position with an offset that falls from the page
            // width (BEFORE). For example, a previous value of 0 and a current value of 120 gives
            // AFTER.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (positionOffset >= 0) {
                    loadDirection = if (pageIndex >= positionOffsetPixels) {
                        DIRECTION_BEFORE
                    } else if (pageIndex < positionOffsetPixels) {
                        DIRECTION_AFTER
                    } else {
                        0
                    }
                }
                pageIndex = positionOffsetPixels
            }

            override fun onPageSelected(position: Int) {
                reloadStatByDirection()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Does nothing before the first result, during programmatic moves, or when no direction was
     * recorded, because the date then stays null.
     */
    private fun reloadStatByDirection() {
        if (reportRes != null && !ignorePageChange2) {
            var date: String? = null
            if (loadDirection == DIRECTION_AFTER) {
                date = reportRes!!.afterDate
            } else if (loadDirection == DIRECTION_BEFORE) {
                date = reportRes!!.beforeDate
            }
            if (date != null) {
                loadStat(timeType, date, false, loadDirection)
            }
        }
    }

    /**
     * Zero minutes for the current period gives a text such as "本周学习0分钟". The 4-character prefix
     * places the colour span from 4 to 4 plus the digit count, here 4 to 5. A positive total is
     * passed to showStudyLengthDetail for the bean labelled 今天, 本周 or 本月.
     */
    private fun updateTodayStatDesc(result: SCNewReportRes) {
        val dto =
            result.usetimeCountVoList?.firstOrNull { it.isCurrentData }
        if (dto != null) {
            if (dto.allUsetime <= 0) {
                var desc = ""
                when (timeType) {
                    0 -> desc = "今日"
                    1 -> desc = "本周"
                    2 -> desc = "本月"
                }
                desc = "${desc}学习" + dto.allUsetime.toString() + "分钟"
                val s = SpannableString(desc)
                s.setSpan(
                    ForegroundColorSpan(Color.parseColor("#5A82FF")), 4,
                    dto.allUsetime.toString().length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                statDesc.text = s
            } else {
                val target =
                    studyLengthList2?.firstOrNull { it.showTime == "今天" || it.showTime == "本周" || it.showTime == "本月" }
                if (target != null) {
                    showStudyLengthDetail(target)
                }
            }
        }
    }

    /**
     * Chart taps whose entry carries a study-length bean update the description. Other entries are
     * ignored.
     */
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        val data = entry?.data
        if (data is CSProStudyLengthBean) {
            showStudyLengthDetail(data)
        }
    }

    /**
     * Returns without touching the text when the bean is not found, its index is past the result
     * list, or the entry has no minutes, so the previous description stays. Otherwise the label is
     * the current-period word or the entry's date, week or month string.
     */
    private fun showStudyLengthDetail(bean: CSProStudyLengthBean) {
        val index = indexOfStudyLength(bean)
        if (index < 0) {
            return
        }
        val usetimeCountVoListSize = reportRes?.usetimeCountVoList?.size ?: -1
        if (usetimeCountVoListSize <= index) {
            return
        }
        val dto = reportRes?.usetimeCountVoList?.get(index)
        if ((dto?.allUsetime ?: 0L) <= 0) {
            return
        }
        var learnTime: Long = 0
        var highlightStart = 0
        var highlightEnd = 0
        var rateStart = 0
        var rateEnd = 0
        var desc = StringBuilder()
        if (dto != null) {
            var mDesc: String? = ""
            when (timeType) {
                0 -> mDesc = if (dto.isCurrentData) "今日" else dto.dateStr
                1 -> mDesc = if (dto.isCurrentData) "本周" else dto.weekStr
                2 -> mDesc = if (dto.isCurrentData) "本月" else dto.monthStr
            }
            desc.append("${mDesc}学习")
            highlightStart = desc.length
            learnTime = dto.allUsetime?.toLong() ?: 0
            mDesc = learnTime.toString()
            highlightEnd = highlightStart + mDesc.length
           desc.append("${mDesc}分钟")
            desc.append("  ")
        }
        // Compares with the previous entry only when one exists with minutes and the report is not
        // for a past moment. For example, 30 now against 20 gives (30-20)/20*100 = 50, shown as
        // "上涨50.0%". 30 against 40 gives -25, shown as "下降25.0%". The +1 in rateEnd includes the
        // percent sign in the span.
        if (index > 0) {
            val lastDto = reportRes?.usetimeCountVoList?.get(index - 1)
            if (lastDto != null && lastDto.allUsetime > 0 && endTime <= 0) {
                var last = ""
                when (timeType) {
                    0 -> last = "比前一天"
                    1 -> last = "比上一周"
                    2 -> last = "比前一月"
                }
                val up = if (learnTime >= lastDto.allUsetime) "上涨" else "下降"
                val rate = (learnTime.toFloat() - lastDto.allUsetime) / lastDto.allUsetime * 100
                desc.append("${last}$up")
                val rateStr = DecimalFormat("0.0").format(
                    Math.abs(
                        rate
                    )
                )
                rateStart = desc.length
                rateEnd = rateStart + rateStr.length + 1
                desc.append("${rateStr}%")
            }
        }
        val s = SpannableString(desc)
        if (highlightStart > 0 && highlightEnd > highlightStart) {
            s.setSpan(
                ForegroundColorSpan(Color.parseColor("#5A82FF")), highlightStart, highlightEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (rateStart > 0 && rateEnd > rateStart) {
            s.setSpan(
                ForegroundColorSpan(Color.parseColor("#5A82FF")), rateStart, rateEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        statDesc.text = s
    }

    /**
     * Matches by showTime text and returns the first match, or -1 when the list is null or nothing
     * matches.
     */
    private fun indexOfStudyLength(bean: CSProStudyLengthBean): Int {
        if (studyLengthList2 != null) {
            for (i in studyLengthList2?.indices!!) {
                if (studyLengthList2!![i].showTime == bean.showTime) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Totals the minutes of each week. For example, 90 now and 60 before gives (90-60)/60*100 =
     * 50, so the text reads "本周共学习90分钟，跟上周相比上涨50.0%…" with 90 and 50.0% coloured. When the
     * previous week is 0, the sentence ends after 分钟.
     */
    private fun updateWeekStatDesc(c: ReportWeekContract.WeekReportData) {
        val currentReport = c.currentWeek
        val lastReport = c.lastWeek
        val currentCount = currentReport?.usetimeCountVoList?.sumOf {
            it.allUsetime
        } ?: 0L
        val lastCount = lastReport?.usetimeCountVoList?.sumOf {
            it.allUsetime
        } ?: 0L
        var desc = StringBuilder()
        desc.append("本周共学习")
        var highlightStart = desc.length
        var highlightEnd = 0
        desc.append(currentCount)
        desc.append("分钟")
        var rateStart = 0
        var rateEnd = 0
        if (lastCount > 0) {
            val up = if (currentCount >= lastCount) "上涨" else "下降"
            val rate = (currentCount - lastCount) / lastCount.toFloat() * 100
            desc.append("，跟上周相比$up")
            rateStart = desc.length
            val rateStr = DecimalFormat("0.0").format(Math.abs(rate))
            rateEnd = rateStart + rateStr.length + 1
            desc.append(rateStr)
            desc.append("%，继续坚持才能收获好成绩。")
        }
        highlightEnd = highlightStart + currentCount.toString().length
        val s = SpannableString(desc)
        s.setSpan(
            ForegroundColorSpan(Color.parseColor("#5A82FF")), highlightStart, highlightEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // rateStart stays 0 when no comparison text was appended, so the rate span is applied only
        // with a previous week.
        if (rateStart > 0 && rateEnd > 0) {
            s.setSpan(
                ForegroundColorSpan(Color.parseColor("#5A82FF")), rateStart, rateEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        statDesc.text = s
    }

    /**
     * 学习计划数据返回后，按是否有数据显示或隐藏咨询按钮
     *
     * @param saleBean 学习计划数据
     */
    override fun onSaleBeanLoaded(isLoaded: Boolean, saleBean: ISaleBean?) {
        // Hides the loading state shown by loadWechatSale; isLoaded is not used.
        hideLoading()
        this.saleBean = saleBean
        if (saleBean == null) {
            studyPlanAdvice?.visibility = View.GONE
        } else {
            studyPlanAdvice?.visibility = View.VISIBLE
        }
    }

    override fun onSaleBeanError(isRetry: Boolean, error: Throwable?) {
        hideLoading()
        studyPlanAdvice?.visibility = View.GONE
    }

    /**
     * The presenter is detached after super so it stops delivering results to this view.
     */
    override fun onDestroy() {
        super.onDestroy()
        reportPresenter?.onDetach()
    }

    /**
     * super handles the base class's clicks first; these ids are the three advice buttons, whose
     * labels change with the progress band.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val vid = v.id
        when (vid) {
            R.id.tv_advice_clear_error -> {
                onClearErrorClick()
            }
            R.id.tv_advice_practice_in_class -> {
                onPracticeInClassClick()
            }
            R.id.tv_advice_study_plan -> {
                onStudyPlanClick()
            }
        }
    }

    /**
     * At 100 progress this opens wrong-question practice. Otherwise the button reads 继续听课, so the
     * click is logged and the activity finishes, returning to the previous screen. Nothing happens
     * before progress has loaded.
     */
    private fun onClearErrorClick() {
        val progress = progressRes
        if (progress != null) {
            // 完课
            if (progress.studyProgress == 100) {
                startClearWrongQuestions()
            } else {
                // 未完课
                StatAgent2.onStudyReportClick(
                    activity, goodsId, goodsName, secondCategoryId, secondCategoryName,
                    categoryId, categoryName, selectedTabText, "继续听课",
                    if (type == 1) "学习周报" else "学习报告"
                )
                activity?.finish()
            }
        }
    }

    /**
     * The 60–99 band continues solving; otherwise, at 100 since the button is hidden below 60, it
     * opens full practice.
     */
    private fun onPracticeInClassClick() {
        val progress = progressRes
        if (progress != null) {
            if (60 <= progress.studyProgress && 99 >= progress.studyProgress) {
                startContinueSolving()
            } else {
                startPracticeAll()
            }
        }
    }

    /**
     * The 60–99 band clears wrong questions; below 60 the button reads 咨询学习计划 and opens the
     * consult page.
     */
    private fun onStudyPlanClick() {
        val progress = progressRes
        if (progress != null) {
            if (60 <= progress.studyProgress && 99 >= progress.studyProgress) {
                startClearWrongQuestions()
            } else {
                startStudyPlanConsult()
            }
        }
    }

    /**
     * The click is logged even when no sale data has arrived, but the page opens only when it has.
     */
    private fun startStudyPlanConsult() {
        StatAgent2.onStudyReportClick(
            activity, goodsId, goodsName, secondCategoryId, secondCategoryName,
            categoryId, categoryName, selectedTabText, "咨询学习计划",
            if (type == 1) "学习周报" else "学习报告"
        )
        val saleBean: ISaleBean? = saleBean
        if (saleBean != null) {
            openSaleDetail(saleBean)
        }
    }

    /**
     * An empty category list shows a toast and stops, while a null list continues with no ids. The
     * params are serialised with Gson for the router; unlike full practice, type is set from
     * buyOrderId narrowed to Int and no timeLimit is set.
     */
    private fun startContinueSolving() {
        StatAgent2.onStudyReportClick(
            activity, goodsId, goodsName, secondCategoryId, secondCategoryName,
            categoryId, categoryName, selectedTabText, "继续刷题",
            if (type == 1) "学习周报" else "学习报告"
        )
        if (categories !=null && categories!!.isEmpty()) {
            ToastUtil.showPlainMessage(activity, "该课程暂无模考")
            return
        }
        val categoryIds: MutableList<Int> = ArrayList<Int>()
        if (categories !=null) {
            for (category in categories!!) {
                categoryIds.add(category!!.categoryId)
            }
        }
        val params = QuestionSetParams()
        params.total = buyOrderType
        params.type = buyOrderId.toInt()
        params.count = categoryId
        params.ids = categoryIds
        params.position = goodsId.toInt()
        params.keyword = goodsName
        params.level = secondCategoryId
        params.tag = secondCategoryName
        RouterNavigator.openQuestionSet(activity, Gson().toJson(params))
    }

    /**
     * Same checks and params as startContinueSolving, but with timeLimit 1 and without type.
     */
    private fun startPracticeAll() {
        StatAgent2.onStudyReportClick(
            activity, goodsId, goodsName, secondCategoryId, secondCategoryName,
            categoryId, categoryName, selectedTabText, "真题练习",
            if (type == 1) "学习周报" else "学习报告"
        )
        if (categories !=null && categories!!.isEmpty()) {
            ToastUtil.showPlainMessage(activity, "该课程暂无模考")
            return
        }
        val categoryIds: MutableList<Int> = ArrayList()
        if (categories !=null) {
            for (category in categories!!) {
                categoryIds.add(category!!.categoryId)
            }
        }
        val params = QuestionSetParams()
        params.total = buyOrderType
        params.count = categoryId
        params.ids = categoryIds
        params.position = goodsId.toInt()
        params.keyword = goodsName
        params.level = secondCategoryId
        params.tag = secondCategoryName
        params.timeLimit = 1
        RouterNavigator.openQuestionSet(activity, Gson().toJson(params))
    }

    /**
     * Uses the same category checks but opens WrongQuestionSetActivity directly instead of going
     * through the router.
     */
    private fun startClearWrongQuestions() {
        StatAgent2.onStudyReportClick(
            activity, goodsId, goodsName, secondCategoryId, secondCategoryName,
            categoryId, categoryName, selectedTabText, "消除错题",
            if (type == 1) "学习周报" else "学习报告"
        )
        if (categories !=null && categories!!.isEmpty()) {
            ToastUtil.showPlainMessage(activity, "该课程暂无模考")
            return
        }
        val categoryIds: MutableList<Int> = java.util.ArrayList<Int>()
        if (categories !=null) {
            for (category in categories!!) {
                categoryIds.add(category!!.categoryId)
            }
        }
        val params = QuestionSetParams()
        params.total = buyOrderType
        params.count = categoryId
        params.ids = categoryIds
        params.position = goodsId.toInt()
        params.keyword = goodsName
        params.level = secondCategoryId
        params.tag = secondCategoryName
        WrongQuestionSetActivity.start(
            activity!!,
            Gson().toJson(params)
        )
    }

    /**
     * Passes the bean's JSON string, the 学习报告 source label and the order id to the sale page.
     */
    private fun openSaleDetail(bean: ISaleBean) {
        RouterNavigator.openWechatSaleWithOrder(
            activity,
            bean.jsonString, "学习报告", buyOrderId
        )
    }

    /**
     * The safe cast leaves the listener null when the activity does not implement
     * WeekReportListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SCNewReportActivity) {
            weekListener = context as? WeekReportListener
        }
    }

    /**
     * Logs the click and opens another report of type 1 (weekly) for the same goods, categories
     * and order.
     */
    override fun openLastWeekReport() {
        StatAgent2.onStudyReportClick(
            activity, goodsId, goodsName, secondCategoryId, secondCategoryName,
            categoryId, categoryName, selectedTabText, "上周学习报告",
            if (type == 1) "学习周报" else "学习报告"
        )
        SCNewReportActivity.startReport(
            activity!!,
            1,
            goodsId,
            goodsName,
            categoryId,
            secondCategoryId, secondCategoryName, categories, buyOrderId, buyOrderType, null
        )
    }

    /**
     * Returns the last progress result, or null before it loads or after an error.
     */
    fun getHideStatViews(): SCNewReportProgressRes? {
        return progressRes
    }

    fun getShowEmptyState(): SCNewReportWeekRes? {
        return weekRes
    }

    /**
     * Stores the result for getShowEmptyState, then forwards it to the host when one was attached.
     */
    private fun onWeekReportLoaded(res: SCNewReportWeekRes?) {
        weekRes = res
        if (weekListener != null) {
            weekListener!!.onWeekReportLoaded(res)
        }
    }

    companion object {
        /**
         * buyOrderId is stored with putLong and buyOrderType with putInt, matching the getLong and
         * getInt calls in initViews. The end time key is written only when endTime is non-null.
         */
        fun newInstance(
        type: Int,
        goodsId: Long,
        goodsName: String?,
        categoryId: Int,
        categoryName: String,
        secondCategoryId: Int,
        secondCategoryName: String?,
        productId: Long,
        categories: ArrayList<CSProCategoryRes.CSProCategory>,
        buyOrderId: Long,
        buyOrderType: Int,
        endTime: Long?,
        ): SCNewReportFragment {
            val fragment = SCNewReportFragment()
            val bundle = Bundle()
            bundle.putLong("intent_goods_id", goodsId)
            bundle.putString("intent_goods_name", goodsName)
            bundle.putInt("intent_category_id", categoryId)
            bundle.putString("intent_category_name", categoryName)
            bundle.putInt("intent_second_category_id", secondCategoryId)
            bundle.putString("intent_second_category_name", secondCategoryName)
            bundle.putInt("intent_type", type)
            bundle.putLong("intent_buy_order_id", buyOrderId)
            bundle.putLong("intent_product_id", productId)
            bundle.putBoolean("intent_cspro", false)
            bundle.putParcelableArrayList("intent_categorys", categories)
            bundle.putInt("intent_buy_order_type", buyOrderType)
            if (endTime != null) {
                bundle.putLong("intent_end_time", endTime)
            }
            fragment.arguments = bundle
            return fragment
        }
}

}
