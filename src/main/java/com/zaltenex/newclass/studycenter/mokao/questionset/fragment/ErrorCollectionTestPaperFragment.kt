/*
 * Lists the test-paper records in the wrong-question set or, when questionSetParam.isCollect is
 * true, the favorites set, and opens the answer screen to redo or review a record. onViewCreated
 * sets up the adapter and its click listener, then replaces the presenter. loadPage chooses the
 * presenter call from isCollect, and results return through showMockTest or showMockTestError into
 * the shared mockTests list. Its flow matches the mock-exam fragment in this package, except for
 * the set type, the adapter modes and the launch arguments.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.TestPaperAdapter
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content.MockTestContract
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content.MockTestPresenter
import com.lorlanex.android.platform.utils.ToastUtil
import com.yy.android.educommon.log.Logger

/**
 * 试卷-我的错题-文件夹，页面
 */
class ErrorCollectionTestPaperFragment : MockTestBaseFragment(), MockTestContract.ViewContract {

    companion object {
        /**
         * A null item leaves the arguments bundle empty, so reads of questionSetParam fall back
         * through ?. and ?: 0.
         */
        fun newInstance(questionSetItem: QuestionSetItem?): ErrorCollectionTestPaperFragment {
            return ErrorCollectionTestPaperFragment().apply {
                arguments = Bundle().apply {
                    questionSetItem?.let {
                        putSerializable("question_set_param", it)
                    }
                }
            }
        }
    }

    private var adapter: TestPaperAdapter? = null

    private var presenter: MockTestContract.PresenterContract? = null

    private var mockTests: MutableList<SCMockTestRes.MockTestDto>? = null

    /**
     * This type is sent with both presenter calls; the mock-exam fragment uses 1.
     */
    override fun getQuestionSetType(): Int = 0

    /**
     * This must run before results arrive, since showMockTest only adds to mockTests once it is
     * non-null.
     */
    private fun setupRecyclerView() {
        mockTests = ArrayList()
        adapter = TestPaperAdapter(context)
        adapter?.run {
            // Mode is 6 only when isCollect is true, otherwise 2; the mock-exam fragment uses 7
            // and 3.
            val mode = when {
                questionSetParam?.isCollect == true -> 6
                else -> 2
            }
            this.mode = mode
            listener = (object : TestPaperAdapter.EmptyTestPaperListener() {
                override fun onActionClicked(mockTest: SCMockTestRes.MockTestDto) {
                    reportClickWithPage(
                        mockTest,
                        if (questionSetParam?.isCollect == true) "收藏夹" else "错题集",
                        "试卷", "场景归类", "", "重做"
                    )
                    // A null or empty id list shows a toast and returns before anything is
                    // launched.
                    if (mockTest.questionIds.isNullOrEmpty()) {
                        ToastUtil.showPlainMessage(activity,"进入做题失败，请重试")
                        return
                    }
                    val questionIds = ArrayList<Long>()
                    questionIds.addAll(mockTest.questionIds.map { it.toLong() })

                    // Compared with the mock-exam fragment, this launch passes 5 instead of 7, 0
                    // instead of 1, and a fixed 0 where that fragment passes mockExamId. The start
                    // index is the position value if above 0, else startPosition, else 0.
                    PaperQuestionAnswerActivity.startPaperWithQuestionIds(
                        activity, 0, 0, mockTest.paperId, mockTest.id.toInt(),
                        questionSetParam?.categoryId ?: 0,
                        when {
                            // Redo passes 1 for favorites or 3 otherwise, while analysis fixes
                            // this slot to 2.
                            questionSetParam?.isCollect == true -> 1
                            else -> 3
                        }, 5,
                        "", if (position > 0) position else questionSetParam?.startPosition ?: 0, questionIds, "",
                        3,
                        0,
                        when {
                            questionSetParam?.isCollect == true -> 10
                            else -> 11
                        },
                        0,
                        questionSetParam?.goodsId ?: 0
                    )
                }

                // This matches onActionClicked apart from the "解析" report label, the failure toast
                // text, and fixed 2s in the two slots that redo chooses by isCollect.
                override fun onAnalysisClicked(mockTest: SCMockTestRes.MockTestDto) {
                    reportClickWithPage(
                        mockTest,
                        if (questionSetParam?.isCollect == true) "收藏夹" else "错题集",
                        "试卷", "场景归类", "", "解析"
                    )
                    if (mockTest.questionIds.isNullOrEmpty()) {
                        ToastUtil.showPlainMessage(activity,"进入解析失败，请重试")
                        return
                    }
                    val questionIds = ArrayList<Long>()
                    questionIds.addAll(mockTest.questionIds.map { it.toLong() })

                    PaperQuestionAnswerActivity.startPaperWithQuestionIds(
                        activity, 0, 0, mockTest.paperId, mockTest.id.toInt(),
                        questionSetParam?.categoryId ?: 0,
                        2,
                        5,
                        "", if (position > 0) position else questionSetParam?.startPosition ?: 0, questionIds, "",
                        2,
                        0,
                        when {
                            questionSetParam?.isCollect == true -> 10
                            else -> 11
                        },
                        0,
                        questionSetParam?.goodsId ?: 0
                    )
                }
            })

            // Inside run, this refers to the adapter being configured.
            binding?.rvScSqContent?.adapter = this
            binding?.rvScSqContent?.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * The list is cleared before checking the result, so a failure cannot leave earlier records in
     * mockTests.
     */
    override fun showMockTest(result: SCMockTestRes) {
        mockTests?.clear()
        // Any of three cases goes to showEmpty: an unsuccessful response, null data, or zero
        // records.
        if (!result.isSuccessful || result.data == null || result.data.size <= 0) {
            showEmpty()
            return
        }
        showContent()
        mockTests?.addAll(result.data)
        adapter?.setData(mockTests)
        adapter?.notifyDataSetChanged()
    }

    override fun loadPage(page: Int, isRefresh: Boolean) {
        // An isCollect of true uses loadMockTest; false or a null param uses loadMockTestByPaper.
        // Both fall back to category 0.
        if (questionSetParam?.isCollect == true) {
            presenter?.loadMockTest(page, getQuestionSetType(), questionSetParam?.categoryId ?: 0, isRefresh)
        } else {
            presenter?.loadMockTestByPaper(page, getQuestionSetType(), questionSetParam?.categoryId ?: 0, isRefresh)
        }
    }

    /**
     * This logs the throwable and shows the empty state without touching mockTests.
     */
    override fun showMockTestError(throwable: Throwable) {
        Logger.error(this, "get error mock fail $throwable")
        showEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached on destroy, so it stops referencing this fragment.
        presenter?.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // The old presenter is detached before a new one attaches, so a rebuilt view keeps exactly
        // one attached presenter.
        presenter?.onDetach()
        presenter = MockTestPresenter().apply { onAttach(this@ErrorCollectionTestPaperFragment) }
    }
}
