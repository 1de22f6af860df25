/*
 * Shows a two-level tree of homework for one question set and opens the right answer or course
 * screen when a node is tapped. Top-level homework rows come from presenter.loadHomework and
 * replace the shared items list. Tapping a row asks the presenter for its lessons, which are
 * appended under currentNode and expanded. Tapping a lesson checks its deadline, its status and
 * the locally stored answer count, then opens an answer page directly or through a dialog. Report
 * answer ids are cached in userAnswers, and a cache miss is resolved asynchronously through
 * showUserAnswer using selectedLesson.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.velrono.data.DataApiFactory
import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes
import com.velrono.data.server.studycenter.response.SCQuestionSetHomeworkRes
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity
import com.zaltenex.newclass.studycenter.coursedetail.bean.CourseLiveDetailParams
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.HomeworkSecondNodeBinder
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.HomeworkLesson
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.dialog.DeadlineDialog
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.HomeworkContract
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.HomeworkPresenterImpl
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.CategoryUtils
import com.lorlanex.android.platform.stat.StatAgent
import com.lorlanex.android.platform.utils.GuideImageUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.studycenter.R
import com.yy.android.educommon.log.Logger
import com.yy.android.educommon.widget.GuideDialog
import com.yy.android.educommon.widget.GuideHelper

/**
 * Acts as the HomeworkView for a HomeworkPresenterImpl, which it creates in onViewCreated. Tree
 * state (items, currentNode, adapter) and the question set parameters (questionSetParam, position)
 * come from HomeworkBaseFragment.
 */
class HomeworkFragment : HomeworkBaseFragment(), HomeworkContract.HomeworkView {

    /**
     * Replaced on every onViewCreated and detached in onDestroy, so presenter callbacks only reach
     * the view that attached it.
     */
    private var presenter: HomeworkContract.HomeworkPresenter? = null

    // 保存用户答题记录的缓存
    private val userAnswers = HashMap<String, String>()

    // 当前选中的课程
    private var selectedLesson: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO? = null

    companion object {
        /**
         * A null item leaves the arguments Bundle empty, so the base fragment finds no
         * "question_set_param" entry and questionSetParam falls back to the ?: defaults used
         * throughout.
         */
        fun newInstance(questionSetItem: QuestionSetItem?): HomeworkFragment {
            return HomeworkFragment().apply {
                arguments = Bundle().apply {
                    questionSetItem?.let {
                        putSerializable("question_set_param", it)
                    }
                }
            }
        }
    }

    /**
     * Drops null ids and keeps the order and any duplicates; a null list gives an empty one. For
     * example, [101, null, 103] becomes [101, 103], and the answer pages and the completion check
     * in startHomework rely on that size of 2.
     */
    private fun filterQuestionIds(questionIds: List<Long?>?): ArrayList<Long> {
        val result = ArrayList<Long>()
        questionIds?.forEach { id ->
            id?.let {
                result.add(it)
            }
        }
        return result
    }

    /**
     * The list appears only for a successful response with a non-empty data list, and anything
     * else shows the empty state. The guide check runs in both cases, so the first load can show
     * it even over an empty page.
     */
    override fun showHomework(result: SCQuestionSetHomeworkRes) {
        if (result.isSuccessful && result.data != null && result.data!!.isNotEmpty()) {
            showContent()
            showHomeworkList(result.data!!)
        } else {
            showEmpty()
        }
        showGuideIfNeeded()
    }

    /**
     * Rebuilds the whole first level from scratch, so lesson children added earlier by
     * showSecondHomework are dropped on every reload.
     */
    private fun showHomeworkList(homeworkList: List<SCQuestionSetHomeworkRes.HomeworkListDto>) {
        items.clear()
        homeworkList.forEach {
            items.add(TreeNode(it))
        }
        adapter?.refresh(items)
    }

    /**
     * A failed load is treated like an empty result after logging, and no retry happens here.
     */
    override fun showHomeworkError(throws: Throwable) {
        Logger.warn(this, throws.message)
        showEmpty()
    }

    /**
     * Handles the play action on a lesson row by opening a course detail screen chosen by the
     * parent's productType. Nothing happens when secondDTO is null or the type is not handled
     * below.
     */
    override fun createSecondLevelListener(): HomeworkSecondNodeBinder.SecondNodeListenerAdapter {
        return object : HomeworkSecondNodeBinder.SecondNodeListenerAdapter() {
            override fun onItemClick(dto: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO) {
                dto.secondDTO?.let { second ->
                    reportLessonStat(dto, "播放")
                    // Only types 0 and 13 open a screen, and any other productType reports the
                    // click stat but opens nothing.
                    when (second.productType) {
                        0 -> {
                            CourseRecordDetailActivity.start(
                                activity,
                                dto.productId.toInt(),
                                second.categoryId,
                                second.goodsId,
                                second.productName,
                                second.secondCategory,
                                dto.lessonId,
                                second.buyOrderId.toLong(),
                                0
                            )
                        }
                        13 -> {
                            // The same second-level fields passed positionally to the record
                            // screen above are set here on the params fields shown, so both
                            // screens get the same values by different routes.
                            val params = CourseLiveDetailParams().apply {
                                courseId = dto.productId.toInt()
                                classId = second.categoryId
                                pageIndex = second.goodsId
                                key = second.productName
                                type = second.secondCategory
                                timestamp = second.buyOrderId.toLong()
                                status = dto.lessonId
                            }
                            CourseLiveDetailActivity.start(activity, params)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null lesson is ignored, and otherwise the deadline and completion checks in startHomework
     * decide what opens.
     */
    override fun onLessonClicked(lessonDto: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO?) {
        lessonDto?.let {
            startHomework(it)
        }
    }

    /**
     * Only starts the request. The lessons arrive later in showSecondHomework and are attached to
     * currentNode, so currentNode must still be this row when the response comes back.
     */
    override fun onHomeworkClicked(homeworkDto: SCQuestionSetHomeworkRes.HomeworkListDto?) {
        homeworkDto?.let { dto ->
            presenter?.loadSecondHomework(
                dto.productId,
                questionSetParam?.lessonId ?: 0,
                questionSetParam?.examId ?: 0,
                dto.totalLessonIds
            )
        }
    }

    /**
     * The key includes the user id, so each account on the device gets the guide once.
     */
    private fun getGuideKey(): String {
        return "study_center_question_set_new_${AccountHelper.getUserId()}"
    }

    /**
     * Called after loadUserAnswerId succeeds. The id is cached first, so a later "view report" tap
     * for the same lesson skips the request, and then the page opens for the lesson saved in
     * selectedLesson.
     */
    override fun showUserAnswer(courseId: Any, lessonId: Any, userAnswerId: String) {
        // This key must be built the same way as the lookup in the report button below: productId
        // and lessonId joined by an underscore. For example, course 12 and lesson 5 give "12_5".
        val key = "${courseId}_$lessonId"
        userAnswers[key] = userAnswerId

        // 如果有选中的课程项，在这里处理跳转
        selectedLesson?.let { lesson ->
            openAnswerPageWithState(lesson, userAnswerId)
        }
    }

    override fun showUserAnswerIdError(throws: Throwable) {
        ToastUtil.showPlainMessage(activity, throws.message)
    }

    override fun showSecondHomeworkError(throws: Throwable) {
        Logger.warn(this, throws.message)
        ToastUtil.showPlainMessage(activity, throws.message)
    }

    /**
     * If currentNode is null no lessons are added, but the refresh still runs. Each call appends
     * children, so loading the same row again adds a second copy of its lessons.
     */
    override fun showSecondHomework(result: SCQSHomeworkSecondRes) {
        result.let {
            if (it.data != null) {
                currentNode?.let { node ->
                    it.data.lessonBeanList.forEach { lesson ->
                        node.addChild(TreeNode(lesson))
                    }
                }
                currentNode?.expand()
                adapter?.refresh(items)
            }
        }
    }

    /**
     * Each tab change reloads the homework, with the tab index passed as the position and isClick
     * deciding whether the list is reset.
     */
    override fun onTabSelected(tabIndex: Int, isClick: Boolean) {
        super.onTabSelected(tabIndex, isClick)
        updateProgress(tabIndex, isClick)
    }

    /**
     * Missing question set values fall back to 0, and position and resetList go straight to the
     * presenter.
     */
    private fun updateProgress(position: Int, resetList: Boolean) {
        presenter?.loadHomework(
            questionSetParam?.goodsId ?: 0,
            questionSetParam?.lessonId ?: 0,
            position,
            questionSetParam?.examId ?: 0,
            resetList
        )
    }

    /**
     * Runs the checks in a fixed order. A past deadline wins over everything else and returns
     * early. After that, completion decides between starting directly and one of two dialogs.
     */
    private fun startHomework(lesson: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO) {
        // 检查是否已过截止时间
        if (lesson.deadline > 0) {
            val currentTime = System.currentTimeMillis()
            // Both values are epoch milliseconds, and a deadline of 0 or less never expires
            // because of the guard above.
            if (currentTime >= lesson.deadline) {
                // 已过截止时间的处理逻辑
                showHomeworkDialog(lesson)
                return
            }
        }

        // 检查已完成的题目数量
        val dbFinishCount = if (lesson.status == 2) {
            0
        } else {
            // Status 2 skips the database and counts as complete. Otherwise the stored record
            // count must equal the filtered id count. For example, ids [101, null, 103] give 2, so
            // a stored count of 2 takes the completed branch and 1 takes the unfinished one.
            DataApiFactory.getInstance().localDbApi.getQuestionRecordCount(
                lesson.lessonId,
                AccountHelper.getUserId()
            )
        }

        // 检查是否全部完成
        if (lesson.status != 2 && dbFinishCount != filterQuestionIds(lesson.questionIds).size) {
            // 未完成
            if (lesson.isHasHomeworkRecord) {
                // 有作答记录
                CommonDialog.Builder(activity!!)
                    .apply {
                        setTitle("提示")
                        setMessage("继续上次进度做题?")
                        // The positive button restarts from scratch and the negative button
                        // resumes, even though the message asks about continuing.
                        setPositiveButton("重新做题", object : CommonDialog.OnDialogButtonClickListener {
                            override fun onClick(dialog: CommonDialog?, which: Int) {
                                // 重新做题
                                reportLessonStat(lesson, "重做")
                                openFreshAnswerPage(lesson)
                            }
                        })
                        setNegativeButton("继续做题", object : CommonDialog.OnDialogButtonClickListener {
                            override fun onClick(dialog: CommonDialog?, which: Int) {
                                // 继续做题
                                reportLessonStat(lesson, "继续")
                                openAnswerPage(lesson)
                            }
                        })
                        setCancelable(true)
                        show()
                    }
            } else {
                // 没有作答记录，直接进入答题页面
                reportLessonStat(lesson, "做题")
                // Opens the page in mode 1, the same arguments as openFreshAnswerPage. The last
                // argument prefers the tab position over categoryId when it is above 0.
                OldQuestionAnswerActivity.launch(
                    activity,
                    lesson.productId.toInt(),
                    lesson.lessonId,
                    filterQuestionIds(lesson.questionIds),
                    0,
                    0,
                    1,
                    1,
                    questionSetParam?.examId ?: 0,
                    if (position > 0) position else questionSetParam?.categoryId ?: 0
                )
            }
        } else {
            // 已完成
            CommonDialog.Builder(activity!!)
                .apply {
                    setTitle("提示")
                    // Completed lessons that still have a homework record get the same
                    // restart-or-continue choice as unfinished ones.
                    if (lesson.isHasHomeworkRecord) {
                        setMessage("继续上次进度做题?")
                        setPositiveButton("重新做题", object : CommonDialog.OnDialogButtonClickListener {
                            override fun onClick(dialog: CommonDialog?, which: Int) {
                                reportLessonStat(lesson, "重做")
                                openFreshAnswerPage(lesson)
                            }
                        })
                        setNegativeButton("继续做题", object : CommonDialog.OnDialogButtonClickListener {
                            override fun onClick(dialog: CommonDialog?, which: Int) {
                                reportLessonStat(lesson, "继续")
                                openAnswerPage(lesson)
                            }
                        })
                    } else {
                        // Without a record, the choice is between the previous report and a
                        // restart.
                        setMessage("清空上次做题记录重新做题?")
                        setPositiveButton("查看上次报告", object : CommonDialog.OnDialogButtonClickListener {
                            override fun onClick(dialog: CommonDialog?, which: Int) {
                                reportLessonStat(lesson, "查看上次报告")
                                // 首先检查缓存中是否有用户答案
                                val userAnswer = userAnswers[lesson.productId.toString() + "_" + lesson.lessonId.toString()]

                                // A cache miss stores the lesson and waits for showUserAnswer,
                                // which caches the id and then opens the report. A hit opens it at
                                // once.
                                if (userAnswer.isNullOrBlank()) {
                                    // 没有答案缓存，先保存当前选中课程，然后通过 presenter 加载
                                    selectedLesson = lesson
                                    // The lessonId is widened to Long for this call, while the
                                    // cache key above uses its plain toString form, which must
                                    // match the key built in showUserAnswer.
                                    presenter?.loadUserAnswerId(
                                        lesson.productId,
                                        lesson.lessonId.toLong()
                                    )
                                } else {
                                    // 已有答案缓存，直接进入查看报告页面
                                    openAnswerPageWithState(lesson, userAnswer)
                                }
                            }
                        })
                        setNegativeButton("重新做题", object : CommonDialog.OnDialogButtonClickListener {
                            override fun onClick(dialog: CommonDialog?, which: Int) {
                                // 重新做题
                                reportLessonStat(lesson, "重做")
                                openFreshAnswerPage(lesson)
                            }
                        })
                    }
                    setCancelable(true)
                    show()
                }
        }
    }

    /**
     * Opens the deadline dialog instead of the answer page once the deadline has passed. It
     * returns early when the fragment is detached.
     */
    private fun showHomeworkDialog(lesson: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO) {
        if (activity == null) {
            return
        }
        val questionIds = lesson.questionIds
        // Only a non-null empty id list stops here with a toast, so a null list still reaches the
        // dialog.
        if (questionIds != null && questionIds.isEmpty()) {
            ToastUtil.showPlainMessage(activity, "进入解析失败，请重试")
            return
        }

        // 创建新的 HomeworkLesson 对象
        val homeworkLesson = HomeworkLesson().apply {
            // Fields are copied across under the names shown: the exam id goes into position and
            // the tab or category value into status.
            deadline = lesson.deadline
            productId = lesson.productId.toLong()
            lessonId = lesson.lessonId
            position = questionSetParam?.examId ?: 0
            sectionIds = lesson.questionIds
            finished = questionSetParam?.isFinished == true
            // Qualified with this@HomeworkFragment because inside apply the bare name would refer
            // to HomeworkLesson's own position field.
            status = if (this@HomeworkFragment.position > 0) {
                this@HomeworkFragment.position
            } else {
                questionSetParam?.categoryId ?: 0
            }
        }

        DeadlineDialog(activity!!, homeworkLesson).show()
    }

    /**
     * 上报课程学习统计数据
     * @param lesson 当前课程对象
     * @param clickType 点击类型（播放/做题等）
     */
    private fun reportLessonStat(lesson: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO, clickType: String) {
        // The category id and name use the same rule as the answer pages: the tab position when
        // above 0, else the question set's categoryId.
        StatAgent.onClick(
            context,
            "随堂练习",
            "课后作业",
            (questionSetParam?.examId ?: 0).toLong(),
            questionSetParam?.examName ?: "",
            questionSetParam?.goodsId ?: 0,
            questionSetParam?.goodsName,
            (if (position > 0) position else questionSetParam?.categoryId ?: 0).toLong(),
            CategoryUtils.getCategoryName(if (position > 0) position else questionSetParam?.categoryId ?: 0),
            lesson.lessonId,
            lesson.lessonName,
            lesson.productId,
            "",
            0, "", "", 0, 0,
            lesson.finishCount,
            lesson.totalCount,
            java.lang.String.valueOf(lesson.accuracy),
            clickType,
            false
        )
    }

    /**
     * Resume path that passes mode 4, with otherwise the same arguments as openFreshAnswerPage.
     */
    private fun openAnswerPage(lesson: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO) {
        OldQuestionAnswerActivity.launch(
            activity,
            lesson.productId.toInt(),
            lesson.lessonId,
            filterQuestionIds(lesson.questionIds),
            0,
            0,
            4,
            1,
            questionSetParam?.examId ?: 0,
            if (position > 0) position else questionSetParam?.categoryId ?: 0
        )
    }

    /**
     * Restart path that passes mode 1, with the same arguments used when no record exists.
     */
    private fun openFreshAnswerPage(lesson: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO) {
        OldQuestionAnswerActivity.launch(
            activity,
            lesson.productId.toInt(),
            lesson.lessonId,
            filterQuestionIds(lesson.questionIds),
            0,
            0,
            1,
            1,
            questionSetParam?.examId ?: 0,
            if (position > 0) position else questionSetParam?.categoryId ?: 0
        )
    }

    /**
     * Uses launchWithAnswer with mode 2 and the cached or freshly loaded answer id, plus the
     * trailing values 1 and 2.
     */
    private fun openAnswerPageWithState(
        lesson: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO,
        lastQuestionId: String
    ) {
        OldQuestionAnswerActivity.launchWithAnswer(
            activity,
            lesson.productId.toInt(),
            lesson.lessonId,
            filterQuestionIds(lesson.questionIds),
            0,
            0,
            2,
            1,
            questionSetParam?.examId ?: 0,
            if (position > 0) position else questionSetParam?.categoryId ?: 0,
            lastQuestionId,
            1,
            2
        )
    }

    /**
     * The guide is shown only when markFirstTimeKey returns false for this user's key.
     */
    private fun showGuideIfNeeded() {
        if (!PrefStore.getInstance().markFirstTimeKey(getGuideKey())) {
            showGuide()
        }
    }

    /**
     * Any exception while building or showing the guide is logged and swallowed, so a failed guide
     * never blocks the list.
     */
    private fun showGuide() {
        try {
            val helper = GuideHelper(activity, object : GuideHelper.PageViewProvider {
                override fun getPageView(dialog: GuideDialog, index: Int): View? {
                    // Three pages share one layout and differ only in image and click action. The
                    // first two advance the dialog, the third completes it, and any other index
                    // returns null.
                    return when (index) {
                        0 -> LayoutInflater.from(activity).inflate(R.layout.sc_home_guide_1, null).also { view ->
                            val image = view.findViewById<ImageView>(R.id.iv_guide)
                            image.setImageResource(R.mipmap.sc_qs_guide_1)
                            GuideImageUtils.setGuideImage(
                                activity,
                                image,
                                BitmapFactory.decodeResource(resources, R.mipmap.sc_qs_guide_1)
                            )
                            image.setOnClickListener(GuideCloseListener(dialog))
                        }
                        1 -> LayoutInflater.from(activity).inflate(R.layout.sc_home_guide_1, null).also { view ->
                            val image = view.findViewById<ImageView>(R.id.iv_guide)
                            image.setImageResource(R.mipmap.sc_qs_guide_2)
                            GuideImageUtils.setGuideImage(
                                activity,
                                image,
                                BitmapFactory.decodeResource(resources, R.mipmap.sc_qs_guide_2)
                            )
                            image.setOnClickListener(GuideNextListener(dialog))
                        }
                        2 -> LayoutInflater.from(activity).inflate(R.layout.sc_home_guide_1, null).also { view ->
                            val image = view.findViewById<ImageView>(R.id.iv_guide)
                            image.setImageResource(R.mipmap.sc_qs_guide_3)
                            GuideImageUtils.setGuideImage(
                                activity,
                                image,
                                BitmapFactory.decodeResource(resources, R.mipmap.sc_qs_guide_3)
                            )
                            image.setOnClickListener(GuideCompleteListener(dialog))
                        }
                        else -> null
                    }
                }
            })
            // Anchored to the activity's decor view. If the fragment is detached, null is passed
            // to show.
            helper.show(activity?.window?.decorView)
        } catch (e: Exception) {
            Logger.error(this, " question set showGuide ", e)
        }
    }

    /**
     * Its click calls next, the same as GuideNextListener, and does not close the dialog.
     */
    private class GuideCloseListener(private val dialog: GuideDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.next()
        }
    }

    private class GuideNextListener(private val dialog: GuideDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.next()
        }
    }

    private class GuideCompleteListener(private val dialog: GuideDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.onComplete()
        }
    }

    /**
     * Detaching before replacing keeps at most one presenter attached. The first load uses
     * categoryId as the position and always resets the list.
     */
    private fun initData() {
        presenter?.onDetach()
        presenter = HomeworkPresenterImpl()
        presenter?.onAttach(this)
        updateProgress(questionSetParam?.categoryId ?: 0, true)
    }

    /**
     * Loading starts only once the view exists, so presenter callbacks can update the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Each onViewCreated detaches the previous presenter before attaching a new one; the last is
     * detached here.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }
}
