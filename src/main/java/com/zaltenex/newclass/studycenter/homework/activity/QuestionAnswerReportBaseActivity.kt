/*
 * Runs the report stage of an answering screen, where the report is a panel laid over the question
 * pager. showAnswerReport shows the panel and picks one of two loads: a category request for some
 * mock papers, or a report request that reaches showExamReport. showExamReport caches the details
 * and a header of two items, then builds the adapter list from them. Later taps rebuild that list
 * in place from the same cache, open a follow-up exercise, or hide the panel and move the pager to
 * a question. isReportShown lets the back key bring the hidden panel back.
 */
package com.zaltenex.newclass.studycenter.homework.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.studycenter.response.ExamReportDetailsRes
import com.velrono.data.server.studycenter.response.SCSecondCategoryRes
import com.zaltenex.newclass.constant.GlobalConfig
import com.zaltenex.newclass.studycenter.homework.adapter.ReportAdapter
import com.zaltenex.newclass.studycenter.homework.bean.report.ExamReportItem
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportChoiceItem
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportDetailItem
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportGoodsItem
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportSectionItem
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportTextItem
import com.zaltenex.newclass.studycenter.report.ExamReportContract
import com.zaltenex.newclass.studycenter.report.ExamReportPresenter
import com.zaltenex.newclass.widget.ShareImageContentView
import com.lorlanex.android.platform.image.ShareBitmapCallback
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.MiniProgramLauncher
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.SharePopWindowV2
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceLocator
import com.lorlanex.android.studycenter.R
import com.yy.android.educommon.log.Logger
import java.text.SimpleDateFormat

/**
 * 还是得把报告相关的操作封装一把
 */
abstract class QuestionAnswerReportBaseActivity : QuestionAnswerToolBaseActivity(), ExamReportContract.ExamReportView {

    /**
     * Overlay that holds the whole report; while it is visible the back key closes the screen
     * instead of going to the pager.
     */
    protected var paperReportView: View? = null
    protected var nameTextView: TextView? = null
    protected var titleTextView: TextView? = null
    protected var descTextView: TextView? = null
    protected var backImageView: ImageView? = null
    protected var shareImageView: ImageView? = null
    protected var contentRecyclerView: RecyclerView? = null

    protected var allAnalyzeTextView: TextView? = null
    protected var exerciseTextView: TextView? = null
    protected var redoTextView: TextView? = null

    protected var reportAdapter: ReportAdapter? = null
    /**
     * Set by loadReport before any report arrives and read by every builder below, so loadReport
     * must run before showExamReport.
     */
    private var isMockReport = false

    //缓存一下，头部信息
    private var headerItems: MutableList<ListItem?>? = null
    /**
     * Last report received; refreshAdapterData and the wrong-question id lists read it, and both
     * give nothing while it is null.
     */
    private var reportDetails: ExamReportDetailsRes? = null

    private var shareContentView: ShareImageContentView? = null
    private var shareImageHelper: ShareBitmapCallback? = null
    private var shareBitmap: Bitmap? = null
    private var sharePopWindow: SharePopWindowV2? = null

    /**
     * Created and attached in initViews and detached in onDestroy; every call to it uses ?. so
     * nothing happens before initViews runs.
     */
    private var presenter: ExamReportContract.ExamReportPresenter? = null

    /**
     * 是否展示报告中
     */
    private var isReportShown = false
    protected var reportCategory = 0
    protected var userAnswerId: String? = null
    /**
     * Formats the report update time shown in the description line, as day and minute with no
     * seconds.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")
    /**
     * Stays null until initViews reads the extra with a default of -1, so a value of 0 or more
     * counts as set wherever it is tested.
     */
    protected var errorType: Int? = null
    /**
     * Launch source taken from the intent; the values 10 and 11 choose report type and collected
     * state further down.
     */
    protected var fromPage = -1

    override fun initViews() {
        super.initViews()

        // A missing extra gives -1, which the checks below treat the same as null.
        errorType = intent.getIntExtra("errorType", -1)
        //启动来源
        fromPage = intent.getIntExtra("fromPage", -1)

        // Attached before any load, because the load paths call through this presenter.
        presenter = ExamReportPresenter()
        presenter?.onAttach(this)

        titleView = findViewById(R.id.root_view)

        paperReportView = findViewById(R.id.paper_report_view)
        nameTextView = findViewById(R.id.name_tv)
        titleTextView = findViewById(R.id.text_title)
        descTextView = findViewById(R.id.desc_tv)
        backImageView = findViewById(R.id.back_iv)
        shareImageView = findViewById(R.id.share_iv)
        //暂时分享按钮禁用
        shareImageView?.visibility = View.GONE
        contentRecyclerView = findViewById(R.id.rv_sc_report_content)

        allAnalyzeTextView = findViewById(R.id.text_all_analyze)
        exerciseTextView = findViewById(R.id.text_exercise)
        redoTextView = findViewById(R.id.text_redo)
        // worded by what they do here (the shared report layout leaves them blank): leave the report, or see each question's analysis
        allAnalyzeTextView?.text = "完成"
        redoTextView?.text = "查看解析"

        // One listener, this activity, handles all five buttons; onClick tells them apart by view
        // id.
        backImageView?.setOnClickListener(this)
        shareImageView?.setOnClickListener(this)
        allAnalyzeTextView?.setOnClickListener(this)
        exerciseTextView?.setOnClickListener(this)
        redoTextView?.setOnClickListener(this)

        // isCurrentCollected also sets type as a side effect, so this line must stay in initViews
        // and not be skipped.
        collectView?.visibility = if (isCurrentCollected()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        super.onClick(v)

        val id = v.id
        if (id == R.id.left_text) {
            handleExit()
        } else if (id == R.id.back_iv || id == R.id.text_all_analyze) {
            finish()
        } else if (id == R.id.share_iv) {
            // The share button is hidden in initViews, so this branch runs only if something makes
            // it visible again.
            presenter?.selectTab(tempIndex)
        } else if (id == R.id.text_exercise) {
            // The exercise opens in its own activity, and this report screen is then closed behind
            // it.
            openExercise()
            finish()
        } else if (id == R.id.text_redo) {
            // Analysis mode hides the report panel, then the pager is sent to the first question.
            showAnalyzeMode()
            switchPage(0)
        }
    }

    /**
     * 显示错误消息
     */
    override fun showReportLoadError(throwable: Throwable) {
        Logger.e(this, "get report fail " + throwable.message)
        ToastUtil.showPlainMessage(this@QuestionAnswerReportBaseActivity, "获取报告失败")
    }

    /**
     * Three levels: a visible report closes the screen, a report hidden by analysis mode is shown
     * again, and with no report yet the parent's exit handling runs.
     */
    override fun handleExit() {
        if (paperReportView?.visibility == View.VISIBLE) {
            finish()
        } else if (isReportShown) {
            // Restores the report's status bar colour, which showAnalyzeMode swapped for white.
            applyStatusBarOffset(Color.parseColor("#5A82FF"))
            paperReportView?.visibility = View.VISIBLE
        } else {
            super.handleExit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached after the parent's teardown so the presenter no longer holds this view.
        presenter?.onDetach()
    }

    /**
     * Checks run in a fixed order and the first match wins: openType 3 gives 3, then fromPage 10
     * gives 4, then a set errorType gives 3, and anything else gives 2.
     */
    protected open fun getReportType(): Int {

        if (openType == 3) {
            return 3
        }

        if (fromPage == 10) {
            return 4
        }

        if ((errorType ?: -1) >= 0) {
            return 3
        }

        return 2
    }

    /**
     * Walks every group of the paper and keeps the ids of questions whose isRight is 0; null
     * groups and null questions are skipped.
     */
    private fun getWrongQuestionIds(): ArrayList<Long> {
        val ids = ArrayList<Long>()

        reportDetails?.paper?.groupList?.forEach { group ->
            group?.questionList?.forEach { q ->
                if (q != null && q.isRight == 0) {
                    ids.add(q.id.toLong())
                }
            }
        }

        return ids
    }

    /**
     * Uses the flat result list rather than paper groups, keeping entries whose isError flag is
     * set.
     */
    private fun getErrorResultIds(): ArrayList<Long> {
        val ids = ArrayList<Long>()

        reportDetails?.questionAnswerResultVoList?.forEach { q ->
            if (q.isError) {
                ids.add(q.id)
            }
        }

        return ids
    }

    /**
     * The mock path is taken only for sourceType 5 or 7 when getReportType would give 2, meaning
     * openType is not 3, fromPage is not 10 and errorType is unset.
     */
    private fun loadReport(user_answer_id: String, refresh: Boolean) {
        if ((sourceType == 5 || sourceType == 7) &&
            openType != 3 &&
            (fromPage != 10 && (errorType ?: -1) < 0)) {

            isMockReport = true
            loadMockReport(user_answer_id, refresh)
        } else {
            isMockReport = false
            loadNormalReport(user_answer_id, refresh)
        }
    }

    private fun loadMockReport(user_answer_id: String, refresh: Boolean) {
        presenter?.loadCategory(user_answer_id, refresh, paperId)
    }

    private fun loadNormalReport(user_answer_id: String, refresh: Boolean) {
        presenter?.loadExamReport(user_answer_id, getReportType(), errorType, joinHomeworkIds(), refresh)
    }

    /**
     * Only for an errorType of 0 or more: homework ids of the loaded questions joined by commas;
     * duplicates are kept, and questions with no homework are skipped.
     */
    private fun joinHomeworkIds(): String? {
        if ((errorType ?: -1) >= 0) {
            val builder = StringBuilder()
            questions?.forEach {
                if (it.homework != null) {
                    builder.append(it.homework.id).append(",")
                }
            }
            if (builder.isNotEmpty()) {
                // Drops the trailing comma, so ids 11 and 12 give "11,12"; with no homework at all
                // the result is null, not an empty string.
                return builder.substring(0, builder.length - 1)
            }
        }

        return null
    }

    /**
     * A null response shows a failure toast; otherwise the category id and name are sent on to the
     * mini program launch.
     */
    override fun showCategory(res: SCSecondCategoryRes?) {
        if (res == null) {
            ToastUtil.showPlainMessage(this@QuestionAnswerReportBaseActivity, "获取考试失败，请重试!")
        } else {
            shareMiniProgram(res.id.toInt(), res.name)
        }
    }

    private fun shareMiniProgram(groupId: Int, groupName: String) {
        val appService = ServiceLocator.getAppService()
        MiniProgramLauncher.launch(
            this@QuestionAnswerReportBaseActivity,
            appService.getWeChatAppId(this@QuestionAnswerReportBaseActivity),
            GlobalConfig.OfficialAccountIds.MINI_PROGRAM_ID,
            buildMiniProgramPath(groupId, groupName))
    }

    protected open fun getPaperSource(): Int {
        return 0
    }

    protected open fun getPaperSubType(): Int {
        return 0
    }

    /**
     * The group name goes into the query as given, next to the id and the global web id.
     */
    private fun buildMiniProgramPath(groupId: Int, groupName: String): String {
        return "pages/index/index?gid=$groupId&gname=$groupName&web_id=${GlobalConfig.WEB_ID}"
    }

    /**
     * 查看答案
     */
    private fun openExercise() {
        // Sources 5 and 7 open the paper answering screen with the wrong ids; all other sources
        // open the older screen with the error result ids.
        if (sourceType == 7 || sourceType == 5) {
            // With openType 3 the flat error results are used; otherwise the paper's wrong
            // questions are used.
            val types = if (openType == 3) getErrorResultIds() else getWrongQuestionIds()
            PaperQuestionAnswerActivity.startPaperWithQuestionIds(this,
                taskId,
                groupId,
                paperId,
                productId.toInt(),
                goodsId,
                2,
                sourceType,
                title,
                tempIndex,
                types,
                userAnswerId,
                2,
                errorType,
                fromPage,
                getPaperSource(),
                getPaperSubType())
        } else {
            OldQuestionAnswerActivity.launchWithAnswerAndPage(this,
                courseId,
                lessonId,
                getErrorResultIds(),
                recentParagraphId,
                0,
                2,
                1,
                goodsId,
                tempIndex,
                userAnswerId,
                2,
                errorType,
                fromPage)
        }
    }

    /**
     * Marks the report as shown before loading, so handleExit can restore the panel even when the
     * load fails.
     */
    protected fun showAnswerReport(user_answer_id: String, refresh: Boolean) {
        isReportShown = true

        applyStatusBarOffset(Color.parseColor("#5A82FF"))
        paperReportView?.visibility = View.VISIBLE

        loadReport(user_answer_id, refresh)
    }

    /**
     * Decides whether the answer card item is enabled. For a mock paper, more than two groups or
     * any group above five questions is large, so groups of 4 and 6 qualify. Otherwise the test is
     * more than ten results.
     */
    private fun isLargeReport(details: ExamReportDetailsRes): Boolean {

        if (isMockReport) {
            if (details.paper != null && details.paper.groupList != null) {
                //1、模考，大题超过2个
                if (details.paper.groupList.size > 2) {
                    return true
                }
                //2、小题超过5个
                for (group in details.paper.groupList) {
                    // Reads questionList with no null check, unlike getGroupAnswerStates.
                    if (group.questionList.size > 5) {
                        return true
                    }
                }
            }
        } else {
            //单做，超过10题
            val size = details.questionAnswerResultVoList?.size ?: 0
            // A missing result list counts as size 0, so such a report is never large.
            if (size > 10) {
                return true
            }
        }

        return false
    }

    /**
     * Fills the header, then builds the list in this order: report summary, section, question
     * groups, answer card, advice. The card always starts collapsed.
     */
    override fun showExamReport(result: ExamReportDetailsRes) {
        reportDetails = result

        if (isMockReport) {
            nameTextView?.visibility = View.VISIBLE
            nameTextView?.text = result.epaper?.title ?: ""
            titleTextView?.text = "试卷报告"
        } else {
            nameTextView?.visibility = View.GONE
            titleTextView?.text = "练习报告"
        }
        // With usetime 3725, the duration part reads "1时2分5秒".
        val str = "报告生成时间：" + dateFormat.format(result.updateDate) + " | 练习用时: " + formatDuration(result.usetime.toLong())
        descTextView?.text = str

        // The list is created once and reused, so refreshAdapterData keeps the same header objects
        // and their expanded state.
        if (headerItems == null) {
            headerItems = ArrayList()
        }

        // The adapter and layout manager are attached only on the first report; later reports
        // reuse them and only replace the data.
        if (reportAdapter == null) {
            reportAdapter = ReportAdapter(this)
            contentRecyclerView?.layoutManager = LinearLayoutManager(this)
            contentRecyclerView?.adapter = reportAdapter
        }

        val datas: MutableList<ListItem?> = ArrayList()
        //头部
        val reportItem = ExamReportItem()
        reportItem.examReport = result
        reportItem.expanded = !isMockReport //模考默认折叠，单做默认展开
        datas.add(reportItem)

        val sectionItem = ReportSectionItem()
        datas.add(sectionItem)

        // The cache holds only the summary and section items, which addQuestionGroupItems puts
        // back at the top of every rebuild.
        headerItems?.clear()
        headerItems?.addAll(datas)

        //避免重复添加
        addQuestionGroupItems(datas, result, false)
        // The answer card is enabled only for large reports, so small reports cannot be expanded.
        addAnswerCardItem(datas, false, isLargeReport(result))

        addAdviceItems(datas, result)

        reportAdapter?.setData(datas)
        reportAdapter?.notifyDataSetChanged()

        // When isErrorCount is false the exercise button is restyled and disabled.
        if (reportDetails != null && !reportDetails!!.isErrorCount) {
            exerciseTextView?.setBackgroundResource(R.drawable.sc_question_error_analyze_bg_btn)
            exerciseTextView?.setTextColor(resources.getColor(R.color.common_white))
            exerciseTextView?.isEnabled = false
        }
    }

    /**
     * selected records whether the groups are currently expanded; onSuggestionClick reads it to
     * choose the opposite state.
     */
    private fun addAnswerCardItem(datas: MutableList<ListItem?>, expanded: Boolean, isEnabled: Boolean) {
        val choiceItem = ReportChoiceItem()
        choiceItem.option = listener
        choiceItem.selected = expanded
        choiceItem.enabled = isEnabled
        datas.add(choiceItem)
    }

    /**
     * Mock reports add the paper advice text and one item per recommended goods group; a null
     * advice object adds nothing. Other reports add only the plain advice text.
     */
    private fun addAdviceItems(datas: MutableList<ListItem?>, result: ExamReportDetailsRes) {
        if (isMockReport) {
            result.epaperLearningAdvice?.run {
                val textItem = ReportTextItem()
                textItem.text = advice
                datas.add(textItem)

                if (goodsGroupList != null) {
                    for (i in goodsGroupList.indices) {
                        val recommendCourseItem = ReportGoodsItem()
                        // With three groups, index 0 is checked and index 2 is expanded.
                        recommendCourseItem.checked = i == 0
                        recommendCourseItem.expanded = i == goodsGroupList.size - 1
                        recommendCourseItem.goodsGroup = goodsGroupList[i]
                        recommendCourseItem.option = listener
                        datas.add(recommendCourseItem)
                    }
                }
            }

        } else {
            // Added even when result.advice is null; the item's text is simply null then.
            val textItem = ReportTextItem()
            textItem.text = result.advice
            datas.add(textItem)
        }
    }

    /**
     * Shared by the answer card, goods items and detail items, so each tap from the list comes
     * back here.
     */
    var listener: ReportAdapter.SimpleReportItemClickListener = object : ReportAdapter.SimpleReportItemClickListener() {

        override fun onRecommendCourseClick(model: ReportGoodsItem) {
            model.goodsGroup?.apply {
                trackGoodsGroupClick(this)
            }
            RouterNavigator.openGoodsCourseDetail(this@QuestionAnswerReportBaseActivity,
                model.goodsGroup?.id ?: 0,
                titleTextView?.text.toString(),
                "学习中心题集")
        }

        override fun onSuggestionClick(model: ReportChoiceItem) {
            // Toggles: a selected card collapses the groups and an unselected one expands them.
            if (model.selected) {
                refreshAdapterData(false)
            } else {
                refreshAdapterData(true)
            }
        }

        override fun onQuestionTypeClick(model: ReportDetailItem, position: Int) {
            showAnalyzeMode()
            // count is the group's starting question offset, so a group that starts at 3 with a
            // tap at position 1 opens page 4.
            switchPage(model.count + position)
        }
    }

    /**
     * 错题是否收藏
     */
    protected fun isCurrentCollected(): Boolean {
        // Only openType 2 or 3 together with fromPage 11 counts as collected, and that case also
        // sets type to 1.
        if ((openType == 3 || openType == 2) && fromPage == 11) {
            type = 1
            return true
        }
        return false
    }

    /**
     * Rebuilds the adapter's own list in place; nothing changes if either the adapter data or
     * reportDetails is null.
     */
    private fun refreshAdapterData(expanded: Boolean) {
        reportAdapter?.datas?.let { datas ->
            reportDetails?.let { details ->
                addQuestionGroupItems(datas, details, expanded)
                addAnswerCardItem(datas, expanded, isLargeReport(details))

                //统一放到最后
                addAdviceItems(datas, details)
            }
        }
        reportAdapter?.notifyDataSetChanged()
    }

    /**
     * flag chooses expanded or collapsed groups; the list is cleared first, so callers can run it
     * on a list that is already full.
     */
    private fun addQuestionGroupItems(
        datas: MutableList<ListItem?>,
        result: ExamReportDetailsRes, flag: Boolean) {

        //重新加载头部和题组的数据
        datas.clear()
        // Header items come first so the rebuilt list keeps the same top part.
        headerItems?.apply {
            datas.addAll(this)
        }

        if (isMockReport) {
            // Running total of questions before each group, stored as the group's starting page
            // offset.
            var count = 0
            if (result.paper != null && result.paper.groupList != null) {
                if (flag) {
                    //1.全部展开
                    for (group in result.paper.groupList) {
                        val item = ReportDetailItem()
                        item.count = count
                        item.flagged = true
                        item.title = group.groupName
                        item.ids = getGroupAnswerStates(group)
                        item.option = listener
                        datas.add(item)
                        // Group sizes 3, 4 and 2 give offsets 0, 3 and 7.
                        count += group.questionList.size
                    }
                } else {
                    //2.折叠，最多显示前2个题组
                    for ((index, group) in result.paper.groupList.withIndex()) {
                        val item = ReportDetailItem()
                        item.flagged = false
                        item.count = count
                        item.title = group.groupName
                        item.ids = getGroupAnswerStates(group)
                        item.option = listener
                        datas.add(item)
                        count += group.questionList.size
                        // The collapsed list stops after the second group, or right after any
                        // group above five questions. Sizes 7, 3 and 4 show only the first group;
                        // sizes 3, 4 and 2 show two.
                        if (group.questionList.size > 5 || index >= 1) {
                            break
                        }
                    }
                }
            }

        } else {
            //单科
            if (result.questionAnswerResultVoList != null) {
                // Non-mock reports use one item holding every result's isRight, and no page offset
                // is set.
                val item = ReportDetailItem()

                val ids: MutableList<Int?> = ArrayList()
                for (an in result.questionAnswerResultVoList) {
                    ids.add(an.isRight)
                }
                item.ids = ids

                item.flagged = flag
                item.option = listener
                datas.add(item)
            }
        }
    }

    /**
     * A null group or null question list gives an empty list.
     */
    private fun getGroupAnswerStates(group: ExamReportDetailsRes.PaperDTO.GroupListDTO?): List<Int?> {
        val ids: MutableList<Int?> = ArrayList()
        if (group != null && group.questionList != null) {
            for (an in group.questionList) {
                ids.add(an.isRight)
            }
        }
        return ids
    }

    /**
     * Reports a goods group click to statistics; teacher names and ids are appended without
     * separators, so ids 5 and 12 become "512".
     */
    private fun trackGoodsGroupClick(goodsGroup: ExamReportDetailsRes.EpaperLearningAdviceDTO.GoodsGroupListDTO) {
        //老师名称
        val teacherNames = StringBuilder()
        //老师ID
        val teacherIds = StringBuilder()
        if (goodsGroup.teachers != null) {
            for (teacher in goodsGroup.teachers) {
                teacherNames.append(teacher?.name ?: "")
                // A null teacher adds an empty name and a 0 id.
                teacherIds.append(teacher?.id ?: 0L)
            }
        }
        StatAgent2.onGoodsGroupClick(this, "edu24olapp", "试卷报告页", goodsGroup.id, goodsGroup.name, 0, 0, goodsGroup.secondCategory.toInt(), goodsGroup.secondCategoryName, 0, "", 0, 0, 0, "and", "", "", "", teacherIds.toString(), teacherNames.toString(), goodsGroup.firstCategory.toInt())
    }

    /**
     * onPageUpdated runs after the pager moves so the screen reflects the new page.
     */
    private fun switchPage(index: Int) {
        viewPager.currentItem = index
        onPageUpdated()
    }

    override fun showAnalyzeMode() {
        // The white status bar is set before the parent switches modes, and the report panel is
        // hidden afterwards.
        applyStatusBarOffset(Color.parseColor("#FFFFFF"))
        super.showAnalyzeMode()

        hidePaperReportView()

        settingView?.visibility = View.GONE
    }

    private fun hidePaperReportView() {
        paperReportView?.apply {
            this.visibility = View.GONE
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds and leaves out any zero unit above
     * seconds; 3725 gives "1时2分5秒", and 60 gives "1分0秒".
     */
    private fun formatDuration(second: Long): String {
        val day: Int = (second / (3600 * 24)).toInt()
        val hour: Int = (second / 3600 - day * 24).toInt()
        val minute: Int = (second / 60 - day * 24 * 60 - hour * 60).toInt()
        val sencond: Int = (second - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60).toInt()

        val sb = StringBuilder()
        if (day > 0) {
            sb.append(day).append("天")
        }
        if (hour > 0) {
            sb.append(hour).append("时")
        }
        if (minute > 0) {
            sb.append(minute).append("分")
        }
        // Seconds are always added, so an input of 0 still gives "0秒".
        sb.append(sencond).append("秒")
        return sb.toString()
    }
}
