/*
 * Shows a two-level homework tree for either the favorites or the error collection, choosing
 * between them by questionSetParam?.isCollection. On view creation a HomeworkPresenter is attached
 * and the homework list for the category is requested; the presenter answers through showHomework
 * or showHomeworkError, which fill the root nodes. Tapping a root node asks the presenter for its
 * lessons, and showLessons hangs them under currentNode and expands it. Lesson rows offer redo and
 * analysis, each logged through trackLessonClick before OldQuestionAnswerActivity is launched.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes
import com.velrono.data.server.studycenter.response.SCQuestionSetHomeworkRes
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.HomeworkFirstNodeBinder
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.HomeworkSecondNodeBinder
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.HomeworkLesson
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.dialog.DeadlineDialog
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content.HomeworkContract
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content.HomeworkPresenter
import com.zaltenex.newclass.utils.CategoryUtils
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.ToastUtil
import com.yy.android.educommon.log.Logger

/**
 * 错题集/收藏夹的课后作业列表
 */
class ErrorCollectionHomeworkFragment : HomeworkBaseFragment(), HomeworkContract.ViewContract {
    /**
     * Null until initData runs in onViewCreated, so any request made before then is skipped by the
     * safe calls; onDestroy detaches it.
     */
    private var presenter: HomeworkContract.PresenterContract? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here drops the presenter's reference to this fragment once it is destroyed.
        presenter?.onDetach()
    }


    override fun createItemDelegates(): List<AdapterItem<out RecyclerView.ViewHolder?>> {
        val firstLevelBinder = HomeworkFirstNodeBinder().apply {
            // Both binders get the same mode, 2 for favorites and 1 for the error collection, so
            // first- and second-level rows render for the same source.
            mode = if (questionSetParam?.isCollection == true) {
                //收藏夹
                2
            } else {
                //错题集
                1
            }
        }
        val secondLevelBinder = HomeworkSecondNodeBinder().apply {
            // Redo and analysis taps on lesson rows reach the handlers built in
            // createSecondLevelListener.
            listener = createSecondLevelListener()
            mode = if (questionSetParam?.isCollection == true) {
                //收藏夹
                2
            } else {
                //错题集
                1
            }
        }
        return listOf(firstLevelBinder, secondLevelBinder)
    }

    override fun createSecondLevelListener(): HomeworkSecondNodeBinder.SecondNodeListenerAdapter {
        return object : HomeworkSecondNodeBinder.SecondNodeListenerAdapter() {
            override fun onRedo(dto: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO) {
                // Tracking runs before any check, so a tap is logged even when the deadline dialog
                // or the failure toast stops the launch.
                trackLessonClick(
                    dto,
                    if (questionSetParam?.isCollection == true) "收藏夹" else "错题集",
                    "课后作业",
                    "场景归类",
                    "",
                    "重做"
                )
                // 已过截止时间时提示
                if (dto.deadline in 1..System.currentTimeMillis()) {
                    // The range 1..now treats a deadline of 0 or less as none and a future
                    // deadline as still open; a deadline of 0 goes on to launch, while one already
                    // past opens the dialog and stops here.
                    showExpiredDialog(dto)
                    return
                }
                // Redo cannot start without question ids, so a null or empty list ends with a
                // toast instead of a launch.
                if (dto.questionIds == null || dto.questionIds.isEmpty()) {
                    ToastUtil.showPlainMessage(activity, "进入做题失败，请重试")
                    return
                }

                // The ids are copied into a new ArrayList, and that copy is what the launcher
                // receives.
                val questionIds = arrayListOf<Long>().apply {
                    addAll(dto.questionIds)
                }
                // The category argument is position when positive, else categoryId, else 0; for
                // example position 0 with categoryId 7 gives 7. The last argument is 10 for
                // favorites and 11 for the error collection.
                OldQuestionAnswerActivity.launchWithAnswerAndPage(
                    activity,
                    dto.productId.toInt(),
                    dto.lessonId,
                    questionIds,
                    0L, 0, if (questionSetParam?.isCollection == true) 1 else 3, 1,
                    questionSetParam?.examId ?: 0,
                    if (position > 0) position else questionSetParam?.categoryId ?: 0,
                    "",
                    3,
                    2,
                    if (questionSetParam?.isCollection == true) 10 else 11
                )
            }

            /**
             * Unlike redo, analysis does no deadline check, so it opens even after the deadline
             * has passed.
             */
            override fun onAnalysis(dto: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO) {
                trackLessonClick(
                    dto,
                    if (questionSetParam?.isCollection == true) "收藏夹" else "错题集",
                    "课后作业",
                    "场景归类",
                    "",
                    "解析"
                )
                if (dto.questionIds == null || dto.questionIds.isEmpty()) {
                    ToastUtil.showPlainMessage(activity, "进入解析失败，请重试")
                    return
                }

                val questionIds = arrayListOf<Long>().apply {
                    addAll(dto.questionIds)
                }
                // The same launch as redo except for the fixed values in place of the
                // source-dependent ones.
                OldQuestionAnswerActivity.launchWithAnswerAndPage(
                    activity,
                    dto.productId.toInt(),
                    dto.lessonId,
                    questionIds,
                    0L, 0, 2, 1,
                    questionSetParam?.examId ?: 0,
                    if (position > 0) position else questionSetParam?.categoryId ?: 0,
                    "",
                    2,
                    2,
                    if (questionSetParam?.isCollection == true) 10 else 11
                )
            }
        }
    }

    /**
     * Sends one question set click event; the exam id falls back to 0, and the category is
     * position when positive, else categoryId, with its name looked up through CategoryUtils.
     */
    fun trackLessonClick(
        dto: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO,
        belongPage: String,
        belongSeat: String,
        classifyCategory: String,
        questionType: String,
        clickButtonName: String
    ) {
        StatAgent2.onQuestionSetClick(
            context,
            belongPage,
            belongSeat,
            classifyCategory,
            dto.lessonId,
            dto.lessonName,
            questionSetParam?.examId?.toLong() ?: 0,
            questionSetParam?.examName ?: "",
            questionSetParam?.goodsId ?: 0,
            questionSetParam?.goodsName,
            if (position > 0) position.toLong() else questionSetParam?.categoryId?.toLong()
                ?: 0,
            CategoryUtils.getCategoryName(if (position > 0) position else questionSetParam?.categoryId ?: 0),
            0,
            "",
            dto.productId,
            "",
            clickButtonName,
            questionType,
            false
        )
    }

    /**
     * Returns without a dialog when the fragment has no activity. The dialog gets examId through
     * position, the category through status and the favorites flag through finished.
     */
    private fun showExpiredDialog(currentDto: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO) {
        val context = activity ?: return
        val homeworkLesson = HomeworkLesson()
        homeworkLesson.deadline = currentDto.deadline
        homeworkLesson.lessonId = currentDto.lessonId
        homeworkLesson.productId = currentDto.productId.toLong()
        homeworkLesson.position = questionSetParam?.examId ?: 0
        homeworkLesson.status =
            if (position > 0) position else questionSetParam?.categoryId ?: 0
        homeworkLesson.finished = questionSetParam?.isCollection == true
        val deadDialog = DeadlineDialog(context, homeworkLesson)
        deadDialog.show()
    }

    override fun showHomework(result: SCQuestionSetHomeworkRes) {
        val data = result.data
        // An unsuccessful result, a null list or an empty list all show the empty state instead of
        // the tree.
        if (!result.isSuccessful || data == null || data.size <= 0) {
            showEmpty()
        } else {
            showContent()
            refreshHomeworkList(data)
        }
    }

    /**
     * Replaces the whole root level: items is cleared and each DTO becomes a fresh root TreeNode,
     * so lessons expanded earlier are dropped.
     */
    private fun refreshHomeworkList(datas: List<SCQuestionSetHomeworkRes.HomeworkListDto>) {
        items.clear()
        datas.onEach {
            items.add(TreeNode(it))
        }
        adapter?.refresh(items)
    }

    override fun showHomeworkError(throwable: Throwable) {
        Logger.error(this, throwable.message)
        showEmpty()
    }

    override fun showLessons(result: List<SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO>) {
        // An empty result leaves the tree unchanged and skips the refresh; if currentNode is null
        // the lessons are dropped but the adapter is still refreshed.
        if (result.isNotEmpty()) {
            currentNode?.let {
                result.onEach { lesson ->
                    it.addChild(TreeNode(lesson))
                }
                it.expand()
            }
            adapter?.refresh(items)
        }
    }

    override fun onLessonClicked(lesson: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO?) {

    }

    override fun showLoadError(throwable: Throwable) {
        Logger.error(this, throwable.message)
    }

    /**
     * The base handling runs first, then the list for the selected category is requested.
     */
    override fun onTabSelected(treeNode: Int, isLeaf: Boolean) {
        super.onTabSelected(treeNode, isLeaf)
        requestQuestionList(treeNode, isLeaf)
    }

    private fun requestQuestionList(treeNode: Int, isLeaf: Boolean) {
        // Favorites load through the with-progress call and the error collection through the plain
        // one; the second argument is always 0 and the exam id falls back to 0.
        if (questionSetParam?.isCollection == true) {
            presenter?.loadHomeworkWithProgress(
                treeNode,
                0,
                questionSetParam?.examId ?: 0,
                isLeaf
            )
        } else {
            presenter?.loadHomework(
                treeNode,
                0,
                questionSetParam?.examId ?: 0,
                isLeaf
            )
        }
    }

    private fun initData() {
        // Detaching any earlier presenter before replacing it keeps only one presenter attached
        // when the view is created again.
        presenter?.onDetach()
        presenter = HomeworkPresenter().apply {
            onAttach(this@ErrorCollectionHomeworkFragment)
        }
        // The first load uses categoryId, or 0 without a param, and treats it as a leaf.
        requestQuestionList(questionSetParam?.categoryId ?: 0, true)
    }

    override fun onHomeworkClicked(homework: SCQuestionSetHomeworkRes.HomeworkListDto?) {
        homework?.let {
            saveHomeworkLessonIds(it)
        }
    }

    private fun saveHomeworkLessonIds(homework: SCQuestionSetHomeworkRes.HomeworkListDto) {
        // This local position shadows the fragment's position and holds the exam id, not the
        // category.
        val position = questionSetParam?.examId ?: 0
        if (questionSetParam?.isCollection == true) {
            presenter?.loadLessonsWithProgress(
                position,
                homework.productId,
                homework.collectLessonIds
            )
        } else {
            // Favorites request the collected lesson ids and the error collection the error lesson
            // ids; the lessons come back through showLessons.
            presenter?.loadLessons(position, homework.productId, homework.errorLessonIds)
        }
    }

    companion object {
        /**
         * Create a new instance of fragment
         */
        fun newInstance(param: QuestionSetItem?): ErrorCollectionHomeworkFragment {
            val fragment = ErrorCollectionHomeworkFragment()
            val bundle = Bundle()
            // Without a param the bundle stays empty, but it is still set as the arguments, so
            // they are never null.
            if (null != param) {
                bundle.putSerializable("question_set_param", param)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
