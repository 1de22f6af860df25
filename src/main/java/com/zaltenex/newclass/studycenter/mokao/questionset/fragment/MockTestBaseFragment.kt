/*
 * Base fragment for the in-class practice tab of a question set. When its view is created, it
 * attaches a fresh MockTestListPresenter and reads the QuestionSetItem stored under
 * "question_set_param". The first load is held back until onResume; after that, each tab selection
 * loads again through the presenter. Results come back through the MockTestView callbacks.
 * showMockTest does nothing here, and an error logs the failure and shows the empty state. The
 * fragment also opens record or live course details and sends click statistics. For both, it uses
 * the position field when it is above 0, else the parameter's position, else 0.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.callback.OnTabSelectListener
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.MockTestContract
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.MockTestListPresenter
import com.zaltenex.newclass.utils.CategoryUtils
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.widgets.LoadingDataStatusView
import com.lorlanex.android.studycenter.binding.ScQuestionSetContentBinding
import com.yy.android.educommon.log.Logger

/**
 * <pre>
 * desc   : 题库 - 随堂练习 基类
</pre> */
abstract class MockTestBaseFragment : BaseFragment(), MockTestContract.MockTestView,
    OnTabSelectListener {
    protected var binding: ScQuestionSetContentBinding? = null
    private var presenter: MockTestContract.MockTestPresenter? = null
    protected var questionSetParam: QuestionSetItem? = null
    protected var position = 0 // 全局保持变化的 position，非别人赋值的参数 questionSetParam.position
    // 首次加载是否尚未在 onResume 中执行
    private var pendingLoad = true

    abstract fun getQuestionSetType(): Int

    protected open fun getEmptyText() = "暂无内容"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScQuestionSetContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
    }

    /**
     * Runs on every onViewCreated, while pendingLoad is not reset here. A recreated view therefore
     * gets no automatic load in onResume unless a subclass calls setPendingLoad(true).
     */
    private fun initData() {
        // A new presenter is created and attached every time the view is created; the previous one
        // is detached first.
        presenter?.onDetach()
        presenter =
            MockTestListPresenter()
        presenter?.onAttach(this)

        val arguments: Bundle? = arguments
        questionSetParam = arguments?.getSerializable("question_set_param") as? QuestionSetItem
    }

    override fun onResume() {
        super.onResume()
        // For example, if onTabSelected set position to 3 before the first resume, page 3 loads.
        // If position is still 0, the parameter's position is used instead, or 0 when there are no
        // parameters.
        if (pendingLoad) {
            // 有可能外部先设置好了 tab 的 position 参数
            loadPage(if (position > 0) position else (questionSetParam?.position ?: 0), true)
            pendingLoad = false
        }
    }

    override fun showMockTest(result: SCMockTestRes) {}

    /**
     * Any failure ends in the empty state, with the message only written to the log.
     */
    override fun showMockTestError(throws: Throwable) {
        Logger.e(this, "get mock test fail " + throws.message)
        showEmpty()
    }

    override fun onTabSelected(position: Int, scrolled: Boolean) {
        this.position = position
        questionSetParam?.position = position
        // Before the first resume, a tab selection only records the position; onResume then loads
        // it once.
        if (!pendingLoad) loadPage(position, scrolled)
    }

    /**
     * Missing parameters send 0 for the course, class and subject ids. The scrolled flag is passed
     * through unchanged, and the first load passes true.
     */
    protected open fun loadPage(position: Int, scrolled: Boolean) {
        presenter?.loadMockTest(
            questionSetParam?.courseId ?: 0,
            questionSetParam?.classId ?: 0,
            questionSetParam?.subjectId ?: 0,
            position,
            getQuestionSetType(),
            scrolled
        )
    }

    protected fun showContent() {
        getRecyclerView()?.visibility = View.VISIBLE
        getLoadingView()?.visibility = View.GONE
    }

    protected fun showEmpty() {
        getRecyclerView()?.visibility = View.GONE
        getLoadingView()?.visibility = View.VISIBLE
        getLoadingView()?.showEmptyView(getEmptyText())
    }

    protected open fun getRecyclerView(): RecyclerView? = binding?.rvScSqContent

    protected open fun getLoadingView(): LoadingDataStatusView? = binding?.scSqStatusView

    protected fun getPresenter() = presenter

    protected fun setPresenter(presenter: MockTestContract.MockTestPresenter?) {
        this.presenter = presenter
    }

    protected fun isPendingLoad() = pendingLoad

    protected fun setPendingLoad(pendingLoad: Boolean) {
        this.pendingLoad = pendingLoad
    }

    protected open fun openDetail(dto: SCMockTestRes.MockTestDto) {
        // Type 1 with a positive videoId opens the record detail, and type 2 with a positive clsId
        // opens the live detail. Any other type, or an id of 0 or less, opens nothing. For
        // example, type 2 with clsId 0 does nothing.
        if (dto.resourceProductType == 1 && (dto.videoId > 0)) {
            CourseRecordDetailActivity.start(
                activity,
                dto.videoId.toInt(),
                if (position > 0) position else questionSetParam?.position ?: 0,
                questionSetParam?.subjectId ?: 0,
                dto.productName,
                dto.secondCategory,
                0,
                0L,
                dto.paperId
            )
        }
        if (dto.resourceProductType == 2 && (dto.clsId > 0)) {
            CourseLiveDetailActivity.start(
                activity,
                dto.clsId.toInt(),
                if (position > 0) position else questionSetParam?.position ?: 0,
                questionSetParam?.subjectId ?: 0,
                dto.productName,
                dto.secondCategory,
                0,
                0L,
                dto.paperId
            )
        }
    }

    /**
     * Reports under the fixed page label "随堂练习". With position 0 and a parameter position of 5,
     * both the position and CategoryUtils' category name are derived from 5.
     */
    fun reportClick(
        dto: SCMockTestRes.MockTestDto,
        belongSeat: String,
        paperStatus: String,
        clickButtonName: String
    ) {
        StatAgent2.reportPaperClick(
            context,
            "随堂练习",
            belongSeat,
            questionSetParam?.subjectId?.toLong() ?: 0,
            questionSetParam?.courseName ?: "",
            questionSetParam?.chapterId ?: 0,
            questionSetParam?.sectionName,
            (if (position > 0) position else questionSetParam?.position ?: 0).toLong(),
            CategoryUtils.getCategoryName(if (position > 0) position else questionSetParam?.position ?: 0),
            0,
            "",
            dto.id.toInt(),
            dto.productName,
            dto.paperId,
            dto.name,
            paperStatus,
            dto.answerTime,
            0,
            dto.finishCount,
            dto.totalCount,
            dto.accuracy.toString(),
            clickButtonName,
            false
        )
    }

    /**
     * Unlike reportClick, this sends a question click rather than a paper click, and the caller
     * supplies the page, the category and the question type. Position and subject fields follow
     * the same fallbacks.
     */
    fun reportClickWithPage(
        dto: SCMockTestRes.MockTestDto,
        belongPage: String,
        belongSeat: String,
        classifyCategory: String,
        questionType: String,
        clickButtonName: String
    ) {
        StatAgent2.reportQuestionClick(
            context,
            belongPage,
            belongSeat,
            classifyCategory,
            0,
            "",
            questionSetParam?.subjectId?.toLong() ?: 0,
            questionSetParam?.courseName ?: "",
            questionSetParam?.chapterId ?: 0,
            questionSetParam?.sectionName,
            (if (position > 0) position else questionSetParam?.position ?: 0).toLong(),
            CategoryUtils.getCategoryName(if (position > 0) position else questionSetParam?.position ?: 0),
            dto.paperId,
            dto.name,
            dto.id.toInt(),
            dto.productName,
            clickButtonName,
            questionType,
            false
        )
    }
}
