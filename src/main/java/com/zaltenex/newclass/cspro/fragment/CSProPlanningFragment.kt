/*
 * Drives a study-plan page inside a host fragment, loading a teacher plan, an overview model, task
 * statistics and study plans through three presenters and a StudyPlanPresenter helper that feeds
 * the plan view in the layout binding. Loads start in onResume or after an EventBus refresh event;
 * the results come back through the contract view callbacks, which cache the data, update the host
 * and decide which prompt to show. Every prompt is added to a shared DialogQueue so that only one
 * appears at a time. The queue is paused while the first-run guide is up and resumed when a step
 * finishes. The cached teacherPlanDetail and homeModel let a plain load reuse data, and
 * resetPlanState clears them so the next load goes back to the server.
 */
package com.zaltenex.newclass.cspro.fragment

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg
import com.velrono.data.server.cspro.entity.CSProHistoryBean
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean
import com.velrono.data.server.cspro.entity.CSProUnCompleteDay
import com.velrono.data.server.cspro.entity.DailyStudySettingV3Bean
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean
import com.velrono.data.server.cspro.response.CSProCategoryTips
import com.velrono.data.server.cspro.response.CSProStudyLogRes
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes
import com.velrono.data.server.cspro.response.CSProStudyPlanRes
import com.velrono.data.server.cspro.response.CSProTargetRes
import com.velrono.data.server.response.CSProKnowledgeMasterRes
import com.velrono.data.server.sc.entity.ExamServiceBean
import com.zaltenex.newclass.cspro.activity.CSProAdmissionAssessmentActivity
import com.zaltenex.newclass.cspro.activity.CSProEvaluateCenterActivity
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity
import com.zaltenex.newclass.cspro.activity.CSProNewStudySettingActivity
import com.zaltenex.newclass.cspro.activity.CSProTaskNoStartActivity
import com.zaltenex.newclass.cspro.activity.dialog.CSProMakeUpStudyDialog
import com.zaltenex.newclass.cspro.activity.dialog.CSProMakeUpFinishDialog
import com.zaltenex.newclass.cspro.entity.CSProEvaluateType
import com.zaltenex.newclass.cspro.model.StudyOverviewModel
import com.zaltenex.newclass.cspro.presenter.CSProKnowledgeMasterContract
import com.zaltenex.newclass.cspro.presenter.CSProStudyPresenter
import com.zaltenex.newclass.cspro.presenter.TeacherPlanContract
import com.zaltenex.newclass.cspro.presenter.TeacherPlanPresenterImpl
import com.zaltenex.newclass.cspro.widget.CSProScheduleLoadingDialog
import com.zaltenex.newclass.cspro.widget.CSProDialog
import com.zaltenex.newclass.cspro.widget.delete.CSProDeleteBaseDialog
import com.zaltenex.newclass.cspro.widget.delete.CategoryReminderHolder
import com.zaltenex.newclass.cspro.widget.delete.CutTipsHolder
import com.zaltenex.newclass.cspro.widget.delete.DelayTaskHolder
import com.zaltenex.newclass.cspro.widget.delete.ReStudyTipsHolder
import com.zaltenex.newclass.cspro.widget.kt.addTextSize
import com.zaltenex.newclass.cspro.widget.kt.getHighlightTextByTag
import com.zaltenex.newclass.cspro.widget.kt.replaceB
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.appinfo.AppInfoUtil
import com.zaltenex.newclass.studycenter2.data.entity.SCStudyItem
import com.zaltenex.newclass.studycenter.callback.DailyStudySettingCallback
import com.zaltenex.newclass.studycenter.callback.StudyPlanPresenter
import com.zaltenex.newclass.cspro.listener.CSProHostFragment
import com.zaltenex.newclass.cspro.listener.CSProStagesView
import com.zaltenex.newclass.cspro.listener.IFirstLoadListener
import com.zaltenex.newclass.cspro.listener.StudyPlanContract
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.utils.DateFormatUtils
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.utils.DialogQueue
import com.lorlanex.android.platform.utils.GuideImageUtils
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.FragmentCsproPlanningBinding
import com.yy.android.educommon.log.Logger
import com.yy.android.educommon.widget.GuideManager
import com.yy.android.educommon.widget.GuideController
import de.greenrobot.event.EventBus
import java.util.Calendar

/**
 * 计划中心
 */
class CSProPlanningFragment : BaseFragment(), CSProStagesView, CSProHomeContract.View2,
        CSProKnowledgeMasterContract.View2, TeacherPlanContract.TeacherPlanView, IFirstLoadListener {

    /**
     * Latest target from the overview; resetPlanState clears it, while lastTargetBean keeps
     * whatever notifyTargetChanged last forwarded.
     */
    private var targetBean: CSProTargetRes.TargetBean? = null
    /**
     * Recomputed by showExamServices; true when at least one returned service reports
     * isDayiService.
     */
    private var hasDayiService = false
    /**
     * Last unfinished-day result, kept so showKnowledgeError can show its prompt again after a
     * failed plan adjustment.
     */
    private var unCompleteDay: CSProUnCompleteDay? = null
    private var planTag: String? = null
    /**
     * Created lazily by uploadStudySetting and reused for later uploads; the fetch and upload
     * callbacks mark it failed or complete.
     */
    private var delayTaskLoadingDialog: CSProScheduleLoadingDialog? = null

    /**
     * Keys passed to DialogQueue.add for each kind of prompt; DIALOG_MAKE_UP is shared by the
     * restudy, remedy-finished and make-up dialogs, and showCutDialog uses DIALOG_NO_START_TASK.
     */
    private val DIALOG_MAKE_UP = 1
    private val DIALOG_DELAY_TASK = 2
    private val DIALOG_CONTINUE_TASK = 3
    private val DIALOG_NO_START_TASK = 4
    private val DIALOG_CUT_TASK = 5
    private val DIALOG_CATEGORY_TIPS = 6

    /**
     * Non-null only between onCreateView and the end of the view, so view work goes through
     * binding?. and is skipped when there is no view.
     */
    private var binding: FragmentCsproPlanningBinding? = null

    /* ----------------------------------- 页面参数 ------------------------------------- */
    private var categoryId = 0
    private var categoryName = ""
    private var categoryAlias = ""
    private var secondCategoryId = 0
    private var secondCategoryName = ""
    private var goodsId = 0
    private var goodsName = ""
    private var orderId: Long = 0
    private var buyType = 0
    private var productId: Long = 0

    private var studyLogPresenter: CSProHomeContract.Presenter? = null
    private var studySettingPresenter: CSProKnowledgeMasterContract.Presenter? = null
    private var teacherPlanPresenter: TeacherPlanContract.TeacherPlanPresenter<TeacherPlanContract.TeacherPlanView>? = null

    private var dialogQueue: DialogQueue? = null
    /**
     * Makes onResume call loadData only on the first resume; later resumes only start the delayed
     * refreshes.
     */
    private var firstResume = true

    /**
     * Lets onPlansLoaded call requestStudyLog only once per fragment instance, even when plans
     * load many times.
     */
    private var canAutoRefresh = true
    private var lastTargetBean: CSProTargetRes.TargetBean? = null
    private var pendingRemedy = false

    private var planHelper: StudyPlanPresenter? = null
    private var examServices: List<ExamServiceBean>? = null

    /**
     * Cached responses read by loadPlanDetail and loadHomeModel; while set, a refresh reuses them
     * instead of asking the server again.
     */
    private var teacherPlanDetail: CSProTeacherPlanDetailBean? = null
    private var homeModel: StudyOverviewModel? = null

    // 是否显示新引导
    var showGuide = true
    /**
     * Set once the guide has been shown; enqueueDialog then passes false as the last argument of
     * DialogQueue.add instead of true.
     */
    var guideShown = false

    /**
     * Despite the name, this posts a task-statistics load one second after the call, using the
     * root view so nothing runs when there is no view.
     */
    private fun scheduleTodayScroll() {
        binding?.root?.postDelayed({
            studySettingPresenter?.loadTaskStatistics(goodsId, orderId.toInt())
        }, 1000)
    }

    /**
     * 刷新计划数据
     */
    private fun refreshPlanData() {
        // Turns the host's loading state on; handlePlanResponse, the plan listener callbacks and
        // onTipsFailure turn it off again.
        setParentLoading(true)
        loadPlanDetail()
        loadHomeModel()
    }

    /**
     * Reuses the cached teacher plan when present, otherwise asks the presenter, whose answer
     * arrives in showTeacherPlanDetail and is cached there.
     */
    private fun loadPlanDetail() {
        val detail = teacherPlanDetail
        if (detail != null) {
            applyTeacherPlanDetail(detail)
        } else {
            teacherPlanPresenter?.loadTeacherPlanDetail(categoryId.toLong(), productId)
        }
    }

    /**
     * With a cached overview the host is updated at once; otherwise the presenter is asked and
     * showCategoryData caches the result and does the same.
     */
    private fun loadHomeModel() {
        val model = homeModel
        if (model != null) {
            handlePlanResponse(model)
        } else {
            // Builds a seven-day window that ends today: if today is the 10th, endDate is the 10th
            // and, after subtracting 6 days, startDate is the 4th.
            val calendar = Calendar.getInstance()
            val endDate = DateFormatUtils.DAY_FORMAT.format(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, -6)
            val startDate = DateFormatUtils.DAY_FORMAT.format(calendar.time)
            studyLogPresenter?.openTopicSet(
                    AccountHelper.getToken(),
                    categoryId.toLong(),
                    startDate,
                    endDate,
                    planTag,
                    goodsId,
                    orderId,
                    buyType,
                    productId,
                    DateUtils2.formatTime(System.currentTimeMillis())
            )
        }
    }

    /**
     * Skipped when offline; otherwise posts a one-second-delayed updateGoodsName request for this
     * category.
     */
    private fun scheduleStudyStatusRefresh() {
        if (NetworkUtils.isConnected(context)) {
            binding?.root?.postDelayed({
                studyLogPresenter?.updateGoodsName(AccountHelper.getToken(), categoryId)
            }, 1000)
        }
    }

    /**
     * Posts a one-second-delayed study-log load keyed by category, goods and product.
     */
    private fun scheduleStudyLogRefresh() {
        binding?.root?.postDelayed({
            studyLogPresenter?.loadStudyLog(categoryId, goodsId, productId.toInt())
        }, 1000)
    }

    /**
     * 获取当前每日学习设置，再以类型5重新提交调整计划
     */
    private fun fetchDailyStudySetting() {
        // showLoading is balanced by hideLoading in the error branch below or in showDailyTaskId
        // once the upload finishes.
        showLoading()
        studySettingPresenter?.loadKnowledgeMaster(productId, AccountHelper.getToken(), object : DailyStudySettingCallback() {
            override fun onDailyStudySetting(studySettingBean: DailyStudySettingV3Bean) {
                // Resubmits the current daily setting unchanged except for type 5, with 0 as the
                // last upload argument; only showNeedUpdateDialog starts this path.
                studySettingBean.type = 5
                studySettingPresenter!!.uploadDailySetting(studySettingBean, goodsId, categoryId, productId, 0)
            }

            // Fetch failure also marks delayTaskLoadingDialog failed, when one exists, and clears
            // the page loading state.
            override fun onError(throwable: Throwable) {
                delayTaskLoadingDialog?.setLoadFailed()
                hideLoading()
                ToastUtil.showMessage(this@CSProPlanningFragment.context, "获取学习计划信息失败，请重试~")
            }

        })
    }

    /**
     * Two-button prompt for an unfinished day: the left button scrolls the plan view to today, the
     * right one to the given unfinished date.
     */
    private fun showContinueTaskDialog(date: String) {
        // A dialog needs a live view, because both buttons act on binding.newPlanView.
        if (binding == null) {
            return
        }
        val alertDialog = CSProDeleteBaseDialog(activity!!)
        alertDialog.contentHolder = {
            val holder = DelayTaskHolder();
            holder.btStatus = (DelayTaskHolder.DelayTaskButtonStatus(2, null,
                    "继续今日任务", "完成历史任务"))
            holder.message = ("你有未完成的学习任务，紧\n跟上老师设定的计划哦！")
            holder.tipMsg = (null)
            holder.leftBtClick = {
                /**
                 * 滚动到今天
                 */
                binding?.newPlanView?.scrollToTodayDay()
            }
            holder.rightBtClick = {
                /**
                 * 滚动到指定日期
                 */
                binding?.newPlanView?.scrollToSomeday(date)
            }
            holder
        }
        enqueueDialog(DIALOG_CONTINUE_TASK, alertDialog);
    }

    /**
     * Same layout as the continue prompt, but the left button pushes last week's unfinished tasks
     * into this week through an upload of type TYPE_DELAY.
     */
    private fun showDelayTaskDialog(date: String) {
        if (binding == null) {
            return
        }
        val alertDialog = CSProDeleteBaseDialog(activity!!)
        alertDialog.contentHolder = {
            val holder = DelayTaskHolder();
            holder.btStatus = (DelayTaskHolder.DelayTaskButtonStatus(2, null,
                    "顺延任务至本周", "完成历史任务"))
            holder.message = ("你有未完成的学习任务，紧跟上自己规划的步伐哦！你可以选择将上周没有学习的任务顺延至本周，量力而行~")
            holder.tipMsg = (null)
            holder.leftBtClick = {
                /**
                 * 顺延任务
                 */
                uploadStudySetting(DailyStudySettingV3UploadBean.TYPE_DELAY, 0);
            }
            holder.rightBtClick = {
                /**
                 * 滚动到指定日期
                 */
                binding?.newPlanView?.scrollToSomeday(date)
            }
            holder
        }
        enqueueDialog(DIALOG_DELAY_TASK, alertDialog);
    }

    /**
     * Skipped when the fragment is detached. The two actions either open the study settings screen
     * or upload a TYPE_CUSTOM setting with 1 as the last argument.
     */
    private fun showCutTaskDialog(csProCutTaskMsg: CSProCutTaskMsg) {
        activity?.let {
            val alertDialog = CSProDeleteBaseDialog(it)
            alertDialog.contentHolder = {
                val holder = CutTipsHolder();
                holder.csProCutTaskMsg = (csProCutTaskMsg)
                holder.changeStudyTime = {
                    //修改学习时间
                    openStudySettings()
                }
                holder.cutStudyContent = {
                    //去裁剪内容
                    uploadStudySetting(DailyStudySettingV3UploadBean.TYPE_CUSTOM, 1)
                }
                holder
            }

            enqueueDialog(DIALOG_CUT_TASK, alertDialog)
        }
    }

    /**
     * Single-button prompt showing the server message and tips; confirming uploads TYPE_CUSTOM
     * with 2 as the last argument.
     */
    private fun showCutDialog(isRestudy: Boolean, cutTaskMsg: CSProCutTaskMsg) {
        val alertDialog = CSProDeleteBaseDialog(activity!!)
        alertDialog.contentHolder = {
            val holder = DelayTaskHolder();
            holder.btStatus = (DelayTaskHolder.DelayTaskButtonStatus(1, "确认", null, null))
            holder.message = (cutTaskMsg.message)
            holder.tipMsg = (cutTaskMsg.tips)
            holder.centerBtClick = {
                uploadStudySetting(DailyStudySettingV3UploadBean.TYPE_CUSTOM, 2)
            }
            holder
        }

        enqueueDialog(DIALOG_NO_START_TASK, alertDialog)
    }

    /**
     * Queued only while attached; the holder renders the tips object it is given.
     */
    private fun showCategoryReminder(categoryTips: CSProCategoryTips) {
        if (activity == null) {
            return
        }
        val alertDialog = CSProDeleteBaseDialog(requireActivity())
        alertDialog.contentHolder = {
            val holder = CategoryReminderHolder()
            holder.csProCategoryTips = categoryTips
            holder
        }
        enqueueDialog(DIALOG_CATEGORY_TIPS, alertDialog)
    }

    /**
     * Finds every non-greedy <b>…</b> run, so "<b>A</b> x <b>B</b>" gives two matches rather than
     * one spanning both. Any match sends the tag-stripped text and the matches to addTextSize with
     * 15; with no match the text comes back as it was.
     */
    private fun buildHighlightText(original: String): SpannableStringBuilder {
        val nameBuilder = SpannableStringBuilder(original)
        val highlights = getHighlightTextByTag(original, "<b>.*?</b>")
        return if (highlights.isNotEmpty()) {
            addTextSize(original.replaceB(), highlights, 15)
        } else nameBuilder
    }

    private fun showKnowledgeMasterPopup(knowledgeMasterRes: CSProKnowledgeMasterRes) {
        // Shown only when the server sets isNeedMasterPopup; the two buttons load the daily tasks
        // with 0 or 1 as the second argument.
        if (knowledgeMasterRes.isNeedMasterPopup) {
            val alertDialog = CSProDeleteBaseDialog(requireActivity())
            alertDialog.contentHolder = {
                val holder = ReStudyTipsHolder()
                holder.saveReStudy = {
                    studySettingPresenter?.loadDailyTasks(goodsId, 0)
                }
                holder.noSaveReStudy = {
                    studySettingPresenter?.loadDailyTasks(goodsId, 1)
                }
                holder.contentText = (knowledgeMasterRes)
                holder
            }
            enqueueDialog(DIALOG_MAKE_UP, alertDialog)
        }
    }

    /**
     * 滚动到第一个状态为1的计划日期
     * @param studyPlans 计划
     */
    private fun scrollToFirstUnfinishedPlan(studyPlans: List<CSProStudyPlanRes.StudyPlan>?) {
        // Picks the earliest entry in list order with status 1; a null list or no match leaves the
        // scroll position alone.
        val firstUnfinished = studyPlans?.firstOrNull { it.status == 1 }
        firstUnfinished?.let {
            binding?.newPlanView?.scrollToSomeday(it.date)
        }
    }

    /**
     * EventBus handler, registered in onViewCreated and unregistered in onDestroy.
     */
    fun onEvent(message: EventData) {
        when (message.key) {
            EventType.CSPRO_UPDATE_STUDY_STATUS -> {
                // The sender may put categoryId as a Long or an Int, so both are compared with
                // this page's category; only a matching category refreshes.
                val refresh = if (message.get("categoryId") is Long) {
                    (message.get("categoryId") as Long) == categoryId.toLong()
                } else {
                    (message.get("categoryId") as Int) == categoryId
                }
                // Same sequence as refreshAfterSuccess: disable the helper's loading, drop the
                // caches, then refetch.
                if (refresh) {
                    planHelper?.setLoadingEnabled(false)
                    resetPlanState()
                    refreshPlanData()
                }
            }
            else -> {
            }
        }
    }

    /**
     * One-second-delayed load of the plan list; showStudyPlans then scrolls to the first plan with
     * status 1.
     */
    private fun scheduleStudyLogSync() {
        binding?.root?.postDelayed({
            studyLogPresenter?.loadStudyPlans(AccountHelper.getToken(), goodsId.toLong(), orderId, buyType)
        }, 1000)
    }

    /**
     * 重置计划相关状态数据
     */
    private fun resetPlanState() {
        // Clears the cached models so the next refreshPlanData goes to the server; lastTargetBean
        // and unCompleteDay are kept.
        homeModel = null
        targetBean = null
        teacherPlanDetail = null
        planHelper?.clearPlanData()
        examServices = null
    }

    /**
     * Preference keys end with the user id, so each account on the device keeps its own shown
     * state for these prompts.
     */
    private fun newVersionNoticeKey(): String {
        return "cspro_new_version_notice_" + AccountHelper.getUserId()
    }

    private fun admissionAssessmentKey(): String {
        return "cspro_admission_assessment_" + AccountHelper.getUserId()
    }

    private fun schoolOpenNoticeKey(): String {
        return "cspro_school_open_notice2_" + AccountHelper.getUserId()
    }

    /**
     * 发起学习计划列表请求
     */
    private fun requestStudyLog() {
        // Covers the current week, from its start date up to today's date in yyyy-MM-dd form.
        val nowDay = DateUtils2.getCurrentDate("yyyy-MM-dd")
        val startDay = DateUtils2.getWeekStartDate()
        studyLogPresenter?.loadCollectQuestions(AccountHelper.getToken(), categoryId.toLong(), nowDay, startDay, productId)
    }

    private fun showInitialPrompts() {
        // The guide runs only while showGuide is still true and checkAndMarkShown on the
        // school-open key returns false; the new-version key is then passed to checkAndMarkShown
        // as well.
        if (showGuide && !PrefStore.getInstance().checkAndMarkShown(schoolOpenNoticeKey())) {
            showGuide = false
            // Set before showGuide so that dialogs queued while the guide is up use the guideShown
            // branch in enqueueDialog.
            guideShown = true
            showGuide()
            PrefStore.getInstance().checkAndMarkShown(newVersionNoticeKey())
        } else {
            // Without the guide, the evaluate center opens only when a positive stored time
            // exists, that time is not today, and checkAndMarkShown returns false for the
            // assessment key.
            val traineeSignTime = PrefStore.getInstance().getCsproAdmissionAssessment()
            if (traineeSignTime > 0 && !DateUtils2.isToday(traineeSignTime)
                    && !PrefStore.getInstance().checkAndMarkShown(admissionAssessmentKey())) {
                CSProEvaluateCenterActivity.start(activity, goodsId)
            }
        }
    }

    /**
     * 跳转到学习设置页面
     */
    private fun openStudySettings() {
        // The trailing 1 is passed straight to the settings activity; openStagesSettings uses the
        // overload that takes two flags instead.
        CSProNewStudySettingActivity.launch(activity, categoryId, categoryName,
                secondCategoryId, secondCategoryName, goodsId, goodsName, productId, 1)
    }

    private fun showGuide() {
        // Any exception while building the guide is logged, and the page goes on without it.
        try {
            if (activity == null) {
                return
            }
            // The factory builds one view per step: step 0 is the branded intro, steps 1–4 are
            // full-screen images, and each tap calls controller.next().
            GuideManager.showGuide(activity!!, activity?.window?.decorView, object : GuideManager.GuideViewFactory {
                override fun getGuideView(controller: GuideController, position: Int): View? {
                    var view: View? = null
                    when (position) {
                        0 -> {
                            view = LayoutInflater.from(activity).inflate(R.layout.cspro_layout_guide_1, null)
                            val tvGuideText1 = view.findViewById<TextView>(R.id.tv_guide_text1)
                            val tvGuideText2 = view.findViewById<TextView>(R.id.tv_guide_text2)
                            val tvGuideText4 = view.findViewById<TextView>(R.id.tv_guide_text4)
                            val startBtn = view.findViewById<TextView>(R.id.btn_start)
                            // The brand logo is loaded only when it is non-empty; otherwise the
                            // layout's own image stays.
                            val logo = AppInfoUtil.getBrandLogoUrl(activity!!)
                            if (!TextUtils.isEmpty(logo)) {
                                val ivLogo = view.findViewById<ImageView>(R.id.iv_logo)
                                Glide.with(this@CSProPlanningFragment).load(logo)
                                        .placeholder(R.mipmap.cspro_ic_home_icon).into(ivLogo)
                            }
                            val appName = AppInfoUtil.getAppName(activity!!)
                            if (appName != null && appName.contains("云私塾")) {
                                startBtn.text = "进入云私塾"
                            } else {
                                startBtn.text = "开始学习"
                            }
                            // The last two arguments are a start index and a length, so (12, 4)
                            // colors characters 12 to 15 of the first line.
                            tvGuideText1.text = buildColoredSpan("支持自定义学习计划，AI智能推送学习任务", 12, 4)
                            tvGuideText2.text = buildColoredSpan("算法计算知识点掌握程度，针对复习更高效", 4, 7)
                            tvGuideText4.text = buildColoredSpan("支持跨商品数据同步，历史学习记录一目了然", 5, 4)
                            startBtn.setOnClickListener { controller.next() }
                        }
                        1 -> {
                            view = LayoutInflater.from(activity).inflate(R.layout.cspro_layout_guide_2, null)
                            val ivGuide = view.findViewById<ImageView>(R.id.iv_guide1)
                            ivGuide.setImageResource(R.drawable.cspro_guide_2)
                            GuideImageUtils.setGuideImage(activity, ivGuide,
                                    BitmapFactory.decodeResource(resources, R.drawable.cspro_guide_2))
                            ivGuide.setOnClickListener { controller.next() }
                        }
                        2 -> {
                            view = LayoutInflater.from(activity).inflate(R.layout.cspro_layout_guide_2, null)
                            val ivGuide = view.findViewById<ImageView>(R.id.iv_guide1)
                            ivGuide.setImageResource(R.drawable.cspro_guide_3)
                            GuideImageUtils.setGuideImage(activity, ivGuide,
                                    BitmapFactory.decodeResource(resources, R.drawable.cspro_guide_3))
                            ivGuide.setOnClickListener { controller.next() }
                        }
                        3 -> {
                            view = LayoutInflater.from(activity).inflate(R.layout.cspro_layout_guide_2, null)
                            val ivGuide = view.findViewById<ImageView>(R.id.iv_guide1)
                            ivGuide.setImageResource(R.drawable.cspro_guide_4)
                            GuideImageUtils.setGuideImage(activity, ivGuide,
                                    BitmapFactory.decodeResource(resources, R.drawable.cspro_guide_4))
                            ivGuide.setOnClickListener { controller.next() }
                        }
                        4 -> {
                            view = LayoutInflater.from(activity).inflate(R.layout.cspro_layout_guide_2, null)
                            val ivGuide = view.findViewById<ImageView>(R.id.iv_guide1)
                            ivGuide.setImageResource(R.drawable.cspro_guide_5)
                            GuideImageUtils.setGuideImage(activity, ivGuide,
                                    BitmapFactory.decodeResource(resources, R.drawable.cspro_guide_5))
                            // The last step ends the guide and then runs the checks the guide held
                            // back: the plan prompt and the next queued dialog.
                            ivGuide.setOnClickListener {
                                controller.onComplete()
                                checkPlanPrompt()
                                showNextQueuedDialog()
                            }
                        }
                    }
                    return view
                }
            })
            // Pauses the dialog queue as soon as the guide is up, so queued prompts wait instead
            // of covering it.
            hideGuideOverlay()
        } catch (e: Exception) {
            Logger.error(this, " CSProHomeFragment showGuide ", e)
        }
    }

    /**
     * Only pauses the dialog queue; resumeDialogQueue starts it again.
     */
    private fun hideGuideOverlay() {
        dialogQueue?.pause()
    }

    /**
     * 开始显示弹窗
     */
    private fun showNextQueuedDialog() {
        // Elvis binds tighter than >, so a missing queue counts as size 0 and nothing is shown.
        if (dialogQueue?.size() ?: 0 > 0) {
            dialogQueue?.showNext()
        }
    }

    private fun resumeDialogQueue() {
        dialogQueue?.resume()
    }

    /**
     * 弹框统一加入队列依次显示，避免互相重叠
     */
    private fun enqueueDialog(dialogType: Int, dialog: Dialog) {
        // The queue is created on first use with 2, so prompts from early callbacks are held
        // rather than lost.
        if (dialogQueue == null) {
            dialogQueue = DialogQueue(2)
        }
        if (guideShown) {
            dialogQueue?.add(dialogType, dialog, false)
        } else {
            dialogQueue?.add(dialogType, dialog, true)
        }
    }

    /* ----------------------------------- 生命周期 ------------------------------------- */
    override fun onResume() {
        super.onResume()
        // Full load only on the first resume; later resumes keep the cached data and rely on the
        // delayed refreshes below.
        if (firstResume) {
            loadData()
            firstResume = false
        }
        // Each resume restarts the paused queue and schedules four one-second-delayed requests
        // through the root view.
        resumeDialogQueue()
        scheduleTodayScroll()
        scheduleStudyLogRefresh()
        scheduleStudyStatusRefresh()
        scheduleStudyLogSync()
    }

    override fun onDestroy() {
        // Unregisters from EventBus, then detaches every presenter and releases the queue and
        // helper, so no callback reaches a destroyed fragment.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        resetPlanState()
        studyLogPresenter?.onDetach()
        teacherPlanPresenter?.onDetach()
        dialogQueue?.release()
        studySettingPresenter?.onDetach()
        planHelper?.release()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field so later view work can go through binding?..
        binding = FragmentCsproPlanningBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter check stops a recreated view from registering on EventBus again or
        // building new presenters; bindView still runs so the new view gets its listeners.
        if (studyLogPresenter == null) {
            EventBus.getDefault().register(this)
            initParamsAndPresenter()
        }
        bindView()
    }

    private fun readArguments() {
        // Each key falls back to 0, false or "" when the arguments are missing.
        categoryId = arguments?.getInt("category_id") ?: 0
        categoryName = arguments?.getString("category_name") ?: ""
        categoryAlias = arguments?.getString("category_alias") ?: ""
        secondCategoryId = arguments?.getInt("second_category_id") ?: 0
        secondCategoryName = arguments?.getString("second_category_name") ?: ""
        goodsId = arguments?.getInt("goods_id") ?: 0
        goodsName = arguments?.getString("goods_name") ?: ""
        showGuide = arguments?.getBoolean("show_guide") ?: false
        orderId = arguments?.getLong("order_id") ?: 0
        buyType = arguments?.getInt("buy_type") ?: 0
        productId = arguments?.getLong("intent_product_id") ?: 0
    }

    private fun initParamsAndPresenter() {
        // Arguments must be read before the presenters and helper are built, because the helper
        // takes the ids in its constructor.
        readArguments()
        // Each presenter is attached to this fragment as its view, so its results come back
        // through the override callbacks below.
        studyLogPresenter = CSProPresenterImpl(
                DataApiFactory.getInstance().productApi,
                DataApiFactory.getInstance().serverApi).also {
            it.onAttach(this)
        }

        studySettingPresenter = CSProStudyPresenter().also {
            it.onAttach(this)
        }

        teacherPlanPresenter = TeacherPlanPresenterImpl<TeacherPlanContract.TeacherPlanView>().also {
            it.onAttach(this)
        }

        planHelper = StudyPlanPresenter(
                activity,
                secondCategoryId,
                secondCategoryName,
                categoryId,
                categoryName,
                productId,
                goodsId,
                goodsName,
                orderId
        )

        // When the guide's flag is already set, the plan prompt is checked right away; otherwise
        // the guide's last step calls checkPlanPrompt.
        if (showGuide) {
            if (PrefStore.getInstance().readFlag(schoolOpenNoticeKey())) {
                checkPlanPrompt()
            }
        }
    }

    private fun checkPlanPrompt() {
        // A skip click stored today suppresses the first-planning request until another day; 0
        // means no skip was ever stored.
        val clickTime = PrefStore.getInstance().getPreferences().getLong(CSProNewStudySettingActivity.KEY_CLICK_SKIP_PLAN, 0)
        if (clickTime == 0L || !DateUtils2.isToday(clickTime)) {
            teacherPlanPresenter?.loadFirstPlanning(goodsId.toLong())
        }
    }

    private fun bindView() {
        // Gives the helper this binding's plan view; it runs on each view creation so the helper
        // never keeps a stale view.
        planHelper?.setPlanView(binding?.newPlanView)
        planHelper?.setPlanListener(object : StudyPlanPresenter.StudyPlanListener {
            override fun onStudyEventIntercept(
                    todayStudyPlan: CSProStudyPlanRes.StudyPlan,
                    studyPlanDetail: CSProStudyPlanDetailRes.StudyPlanDetail
            ): Boolean {
                // Returning true consumes the tap. A required evaluation for this goods comes
                // first and opens the assessment; a task that has not started (isStarted == 0)
                // opens the not-started page; otherwise the helper handles the tap itself.
                if (isFeatureEnabled(goodsId)) {
                    CSProAdmissionAssessmentActivity.start(
                            activity,
                            goodsId,
                            CSProEvaluateType.TYPE_BASIC_SUBJCET,
                            true
                    )
                    return true
                }
                if (studyPlanDetail.isStarted == 0) {
                    CSProTaskNoStartActivity.start(
                            activity,
                            studyPlanDetail.taskTypeName,
                            DateUtils2.formatDateTime(studyPlanDetail.startTime)
                    )
                    return true
                }
                return false
            }

            // Empty and loaded plans both end the host's loading and run the first-visit prompts.
            override fun onPlansEmpty() {
                setParentLoading(false)
                showInitialPrompts()
            }

            override fun onPlansLoaded() {
                setParentLoading(false)
                showInitialPrompts()
                // Requests the study log only on the first load in this instance.
                if (canAutoRefresh) {
                    canAutoRefresh = false
                    requestStudyLog()
                }
            }

            override fun onRefreshRequested() {
                openStudySettings()
            }

            override fun onDateChanged(selectedDay: com.haibin.calendarview.Calendar) {

            }

            // Only the first plan detail is checked, in priority order: the last-completed path
            // toast, then the chapter path toast, then the remedy-finished dialog.
            override fun onPlansChanged(studyPlans: List<CSProStudyPlanDetailRes.StudyPlanDetail>?) {
                if (studyPlans != null && studyPlans.isNotEmpty()) {
                    val detail = studyPlans[0]
                    if (!TextUtils.isEmpty(detail.lastCompleteStudyPathName)) {
                        // The queue is paused while the highlighted toast shows.
                        hideGuideOverlay()
                        showMakeUpToast(buildHighlightText(detail.lastCompleteStudyPathName))
                        pendingRemedy = true
                    } else if (!TextUtils.isEmpty(detail.chapterCompleteStudyPathNames)) {
                        hideGuideOverlay()
                        showMakeUpToast(buildHighlightText(detail.chapterCompleteStudyPathNames))
                        pendingRemedy = true
                    } else if (detail.isRemediationAllPlanComplete) {
                        //如全部学完提示补救
                        if (TextUtils.isEmpty(categoryAlias)) {
                            categoryAlias = categoryName
                        }
                        val remedyDialog = CSProMakeUpFinishDialog(activity!!, categoryAlias)
                        // Confirming passes the plan's lastRemediationId to updateRemedyProduct as
                        // the product id.
                        remedyDialog.confirmAction = {
                            updateRemedyProduct(detail.lastRemediationId.toLong())
                        }
                        enqueueDialog(DIALOG_MAKE_UP, remedyDialog)
                        pendingRemedy = true
                    }
                }
            }
        })

        binding?.newPlanView?.setOnShowReviewReportGuideListener(object : StudyPlanContract.OnGuideShowListener {
            override fun onShow() {

            }
        });

        // Switching asks the host to change to target type 2; a parent that is not a
        // CSProHostFragment ignores it.
        binding?.newPlanView?.setSwitchFragmentListener(object : StudyPlanContract.OnEventListener {
            override fun onEvent() {
                val fragment = parentFragment
                if (fragment is CSProHostFragment) {
                    fragment.setTargetType(2)
                }
            }
        })

        // Review clicks are forwarded to the parent when it implements the listener, and dropped
        // otherwise.
        binding?.newPlanView?.setClickAllPlan(object : StudyPlanContract.OnReviewClickListener {
            override fun onReviewClick() {
                val fragment = parentFragment
                if (fragment is StudyPlanContract.OnReviewClickListener) {
                    fragment.onReviewClick()
                }
            }
        })
    }

    private fun onExamServicesLoaded() {
    }

    /**
     * The parameter shadows the productId field, so the remediation id given by the caller is
     * loaded, not the page's product.
     */
    private fun updateRemedyProduct(productId: Long) {
        studySettingPresenter?.loadUnCompleteTask(productId)
    }

    /**
     * Inflates the custom toast layout and puts the highlighted text into its message view.
     */
    private fun showMakeUpToast(highlightText: SpannableStringBuilder) {
        ToastUtil.showToastWithView(activity, R.layout.cspro_make_up_toast) { view ->
            view.findViewById<TextView>(R.id.tv_toast_msg).apply {
                text = highlightText
            }
        }
    }

    /**
     * Unlike fetchDailyStudySetting, this path shows delayTaskLoadingDialog rather than the page
     * loading state. It fetches the current setting and resubmits it with the given type and last
     * argument.
     */
    private fun uploadStudySetting(type: Int, boldValueType: Int) {
        if (delayTaskLoadingDialog == null) {
            delayTaskLoadingDialog = CSProScheduleLoadingDialog(requireActivity())
        }
        delayTaskLoadingDialog?.show()

        studySettingPresenter!!.loadKnowledgeMaster(productId, AccountHelper.getToken(), object : DailyStudySettingCallback() {
            override fun onDailyStudySetting(studySettingBean: DailyStudySettingV3Bean) {
                studySettingBean.type = type
                studySettingPresenter!!.uploadDailySetting(studySettingBean, goodsId, categoryId, productId, boldValueType)
            }

            // On fetch failure the dialog is marked failed and the user is told; no upload is
            // sent.
            override fun onError(throwable: Throwable) {
                delayTaskLoadingDialog?.setLoadFailed()
                ToastUtil.showMessage(this@CSProPlanningFragment.context, "获取学习计划信息失败，请重试~")
            }
        })

    }


    /**
     * The helper either shows plans it already holds or loads them.
     */
    private fun showPlanView() {
        planHelper?.showPlansOrLoad()
    }

    /**
     * Public entry used after a successful remote change: caches are dropped and everything is
     * refetched with the helper's loading disabled.
     */
    fun refreshAfterSuccess() {
        planHelper?.setLoadingEnabled(false)
        resetPlanState()
        refreshPlanData()
    }

    private fun setParentLoading(loading: Boolean) {
        val fragment = parentFragment
        if (fragment is CSProHostFragment) {
            fragment.setLoading(loading)
        }
    }

    private fun applyTeacherPlanDetail(detail: CSProTeacherPlanDetailBean) {
        planHelper?.setTeacherPlan(detail)
        // studyOpen 1 shows or loads the plans; any other value shows the server's not-opened
        // message in the plan view.
        if (detail.studyOpen == 1) {
            showPlanView()
        } else {
            binding?.newPlanView?.showUnopenedView(detail.noOpenMsg)
        }
    }

    fun scrollToToday() {
        binding?.newPlanView?.scrollToTodayDay()
    }

    /**
     * Evaluation is required only when hosted by CSProNewHomeActivity and that activity says so
     * for the given id; any other host gives false.
     */
    private fun isFeatureEnabled(type: Int): Boolean {
        val activity = activity
        return if (activity is CSProNewHomeActivity) {
            activity.isEvaluateRequired(type)
        } else false
    }

    /**
     * Pauses the queue, then sends confirm to loadStudyProgress and cancel to loadChapterTree for
     * the same item. The parent is told this category's id either way.
     */
    private fun handleMakeUpResult(item: SCStudyItem, confirm: Boolean) {
        hideGuideOverlay()
        if (confirm) {
            studyLogPresenter?.loadStudyProgress(item.id, goodsId)
        } else {
            studyLogPresenter?.loadChapterTree(item.id, goodsId)
        }

        val fragment = parentFragment
        if (fragment is StudyPlanContract.OnPositionChangedListener) {
            fragment.onPositionChanged(categoryId)
        }
    }

    /**
     * Confirming closes the dialog and resubmits the daily setting as type 5 through
     * fetchDailyStudySetting.
     */
    private fun showNeedUpdateDialog() {
        CSProDialog.Builder(activity)
                .setTitle("小过老师提醒")
                .setMessage("同学你好，又来学习啦。\n小过老师有消息跟你说：课程内容已经更新啦，原来的计划小过需要帮你做一些调整哦。点击确认可以获取最近更新的内容哦！")
                .setMiddleButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    fetchDailyStudySetting()
                }
                .setCancelable(true)
                .show()
    }

    /**
     * Unlike reloadData, the cache is kept here, so becoming visible again reuses data that
     * is already loaded.
     */
    override fun loadData() {
        planHelper?.setLoadingEnabled(true)
        refreshPlanData()
    }

    /**
     * Unlike loadData, this drops every cache first, and it also schedules the delayed status
     * refresh.
     */
    override fun reloadData() {
        planHelper?.setLoadingEnabled(true)
        resetPlanState()
        refreshPlanData()
        scheduleStudyStatusRefresh()
    }

    override fun onExamServiceFailure(t: Throwable?) {
        Logger.error(this, "onGetCSProHomeModelFailure: ", t)
    }

    override fun showUnCompleteError(t: Throwable?) {
        Logger.logError("", t)
    }

    /**
     * A tips failure still ends the host's loading state so the spinner does not stay.
     */
    override fun onTipsFailure(t: Throwable?) {
        setParentLoading(false)
    }

    override fun onStudyPlanFailure(t: Throwable?) {
        Logger.error(this, "onGetStudyLogFailure: ", t)
    }

    /**
     * Remembers the target and hands it, even when null, to a CSProHostFragment parent.
     */
    private fun notifyTargetChanged(target: CSProTargetRes.TargetBean?) {
        lastTargetBean = target
        val fragment = parentFragment
        if (fragment is CSProHostFragment) {
            fragment.showTarget(target)
        }
    }

    private fun handlePlanResponse(model: StudyOverviewModel?) {
        notifyTargetChanged(model?.target)
        setParentLoading(false)
    }

    /**
     * Dispatch: with a non-empty date, planCheckState type 1 or 2 shows the cut-task dialog and 3
     * or 4 the single-button cut dialog; with no match, tip.type 1 shows the delay prompt and 2
     * the continue prompt. With an empty date, needUpdate == 1 shows the update dialog. For
     * example, date "2020-01-01" with no planCheckState and type 2 gives the continue prompt.
     */
    private fun handleUnCompleteDay(tip: CSProUnCompleteDay?) {
        if (null == tip) {
            return
        }
        if (!TextUtils.isEmpty(tip.date)) {
            if (tip?.planCheckState?.type == 1) {
                tip?.planCheckState?.let {
                    showCutTaskDialog(it)
                }
            } else if (tip?.planCheckState?.type == 2) {
                tip?.planCheckState?.let {
                    showCutTaskDialog(it)
                }
            } else if (tip?.planCheckState?.type == 3) {
                tip?.planCheckState?.let {
                    showCutDialog(false, it)
                }
            } else if (tip?.planCheckState?.type == 4) {
                tip?.planCheckState?.let {
                    showCutDialog(false, it)
                }
            } else {
                if (tip.type == 1) {
                    showDelayTaskDialog(tip.date)
                } else if (tip.type == 2) {
                    showContinueTaskDialog(tip.date)
                }
            }
        } else {
            if (tip.needUpdate == 1) {
                showNeedUpdateDialog()
            }
        }
    }

    /**
     * ApiException messages are shown as they are; any other error gets a generic message. The
     * stored unfinished-day prompt is then replayed so the user can pick another action.
     */
    override fun showKnowledgeError(t: Throwable?) {
        Logger.logError("", t)
        if (t is ApiException) {
            ToastUtil.showMessage(context, t.message)
        } else {
            ToastUtil.showMessage(context, "调整计划失败~")
        }
        delayTaskLoadingDialog?.setLoadFailed()
        unCompleteDay?.let {
            handleUnCompleteDay(it)
        }
    }

    /**
     * Caches the overview so later loadHomeModel calls reuse it until resetPlanState runs.
     */
    override fun showCategoryData(result: StudyOverviewModel?) {
        homeModel = result
        handlePlanResponse(result)
    }

    /**
     * Stores the list and recomputes the flag from scratch, so a null or empty list leaves it
     * false.
     */
    override fun showExamServices(services: List<ExamServiceBean>?) {
        examServices = services
        hasDayiService = false
        if (services != null && services.size > 0) {
            for (service in services) {
                if (service.isDayiService) {
                    hasDayiService = true
                }
            }
        }
        onExamServicesLoaded()
    }

    override fun showKnowledgeMaster(result: CSProKnowledgeMasterRes?) {
        // The question is the goods', so only the subject page still showing puts it (a page left
        // within the second, as when the goods opens at its saved subject, asks nothing).
        result?.takeIf { isResumed }?.let {
            showKnowledgeMasterPopup(it)
        }
    }

    /**
     * Only a successful result triggers the full refresh; a failed or null result changes nothing.
     */
    override fun showKnowledgeMasterDetail(result: CSProKnowledgeMasterRes?) {
        if (result?.isSuccess == true) {
            refreshAfterSuccess()
        }
    }

    /**
     * With a message, the loading dialog is dismissed and the same type mapping as
     * handleUnCompleteDay applies: 1 or 2 gives the cut-task dialog, 3 or 4 the single-button one.
     * A null message marks the upload complete.
     */
    override fun showSettingUpload(homeUploadBean: DailyStudySettingV3UploadBean, info: CSProCutTaskMsg?) {
        if (info != null) {
            delayTaskLoadingDialog?.handleDismissDialog()
            if (info?.type == 1) {
                info?.let {
                    showCutTaskDialog(it)
                }
            } else if (info?.type == 2) {
                info?.let {
                    showCutTaskDialog(it)
                }
            } else if (info?.type == 3) {
                info?.let {
                    showCutDialog(false, it)
                }
            } else if (info?.type == 4) {
                info?.let {
                    showCutDialog(false, it)
                }
            }
        } else {
            delayTaskLoadingDialog?.setLoadComplete()
        }
    }

    override fun showCategoryTips(tips: CSProCategoryTips?) {
        // Only flag 1 shows the reminder.
        if (tips != null && tips.flag == 1) {
            showCategoryReminder(tips)
        }
    }

    override fun showStudyPlans(res: List<CSProStudyPlanRes.StudyPlan>?) {
        scrollToFirstUnfinishedPlan(res)
    }

    override fun showHistoryList(list: List<CSProHistoryBean>?) {}

    /**
     * Needs both an item and a live activity. The dialog cannot be cancelled by touch or back, so
     * the user has to pick confirm or cancel.
     */
    override fun showStudyStatistics(item: SCStudyItem?) {
        if (item == null || activity == null) return
        val dialog = CSProMakeUpStudyDialog(activity!!)
        dialog.studentInfo = item.studentInfo
        dialog.confirmAction = { handleMakeUpResult(item, true) }
        dialog.cancelAction = { handleMakeUpResult(item, false) }
        dialog.setCancelable(false)
        enqueueDialog(DIALOG_MAKE_UP, dialog)
    }

    override fun showStudyLog(item: CSProStudyLogRes.StudyLogDataBean?, msg: String?) {}

    /**
     * Ends an adjustment: clears the helper's plans, reloads them, and closes both the loading
     * dialog and the page loading state.
     */
    override fun showDailyTaskId(taskId: Long) {
        ToastUtil.showMessage(context, "重新调整计划成功~")
        planHelper?.clearPlanData()
        planHelper?.showPlansOrLoad()
        delayTaskLoadingDialog?.setLoadComplete()
        hideLoading()
    }

    /**
     * Kept so showKnowledgeError can replay the prompt later.
     */
    override fun showUnCompleteDay(tip: CSProUnCompleteDay?) {
        unCompleteDay = tip
        handleUnCompleteDay(tip);
    }

    override fun showRefreshResult(isOk: Boolean?) {
        // A null result counts as failure. On success the queue resumes three seconds later, after
        // the toast and the refresh start; on failure it resumes at once.
        if (isOk ?: false) {
            ToastUtil.showMessage(context, "参加成功")
            binding?.root?.postDelayed({ resumeDialogQueue() }, 3000)
            refreshAfterSuccess()
        } else {
            resumeDialogQueue()
        }
    }

    /**
     * Caches the detail so loadPlanDetail can reuse it until resetPlanState runs.
     */
    override fun showTeacherPlanDetail(detail: CSProTeacherPlanDetailBean) {
        teacherPlanDetail = detail
        applyTeacherPlanDetail(detail)
    }

    override fun showTeacherPlanError(t: Throwable?) {
        Logger.info("" as Any, "onGetTeacherPlanDetailInfoFailure \n$t")
    }

    /**
     * Resumes the queue whatever the value of isDialog.
     */
    override fun showHistoryState(isDialog: Boolean?) {
        resumeDialogQueue()
    }

    /**
     * The end index is highlightStart + highlightEnd, so the third argument works as a length: (5,
     * 4) colors indices 5 through 8. INCLUSIVE_EXCLUSIVE keeps the color on text inserted at the
     * start but not at the end.
     */
    private fun buildColoredSpan(plainText: String, highlightStart: Int, highlightEnd: Int): SpannableString {
        val spannable = SpannableString(plainText)
        spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.cspro_theme_primary_blue_color)),
                highlightStart,
                highlightEnd + highlightStart,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Opens the stage settings only when the first-planning answer says isStages; otherwise
     * nothing happens.
     */
    override fun showFirstPlanning(isStages: Boolean) {
        if (isStages) {
            openStagesSettings(true, true)
        }
    }

    /**
     * Uses the launch overload with two flags, passed through unchanged, instead of the trailing 1
     * used by openStudySettings.
     */
    private fun openStagesSettings(isFrom: Boolean, isSpecial: Boolean) {
        CSProNewStudySettingActivity.launch(activity, categoryId, categoryName,
                secondCategoryId, secondCategoryName, goodsId, goodsName, productId, isFrom, isSpecial)
    }
}
