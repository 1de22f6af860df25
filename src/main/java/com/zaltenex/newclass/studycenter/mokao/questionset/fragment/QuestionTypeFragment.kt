/*
 * Shows mock-test rows for a favorite or non-favorite question set, where each row carries a
 * question type code, and opens a row's questions for redoing or for analysis. The fragment owns a
 * MockTestPresenter. onViewCreated attaches a fresh presenter and builds the list, loadPage asks
 * the presenter for data, and the presenter answers through onMockTestLoaded or onLoadError. Those
 * callbacks fill the shared mockTests list or show the empty state. The isFavorite flag in
 * questionSetParam picks the presenter call, the adapter mode, the page label in click reports and
 * several launch arguments.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.practice.AnswerChecker
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.TestPaperAdapter
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.MockTestContract2
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.MockTestPresenter
import com.lorlanex.android.platform.utils.ToastUtil

class QuestionTypeFragment : MockTestBaseFragment(), MockTestContract2.View2 {
    /**
     * Replaced in each onViewCreated and detached in onDestroy; it is null until the first view
     * exists, so calls through it before then do nothing.
     */
    private var questionTypePresenter: MockTestContract2.Presenter? = null
    private var adapter: TestPaperAdapter? = null
    private var mockTests: MutableList<SCMockTestRes.MockTestDto>? = null

    override fun getQuestionSetType(): Int {
        return -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Detaches a presenter left over from an earlier view before replacing it, so only the
        // newest presenter stays attached to this fragment.
        questionTypePresenter?.onDetach()
        val presenter: MockTestContract2.Presenter = MockTestPresenter()
        presenter.onAttach(this)
        questionTypePresenter = presenter
        initRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        questionTypePresenter?.onDetach()
    }

    override fun loadPage(page: Int, refresh: Boolean) {
        // Favorites load through loadMockTests and every other set through loadMockTestsPaged;
        // both calls get the page, the set's status (null if there is no param) and the refresh
        // flag.
        if (questionSetParam?.isFavorite == true) {
            questionTypePresenter?.loadMockTests(page, questionSetParam?.status, refresh)
        } else {
            questionTypePresenter?.loadMockTestsPaged(page, questionSetParam?.status, refresh)
        }
    }

    override fun onMockTestLoaded(result: SCMockTestRes) {
        // Clearing before refilling means each result replaces the shown rows instead of
        // appending, so a later page replaces the earlier ones.
        mockTests?.clear()

        // Null or empty data goes to the empty state; unlike TestPaperFragment, no success flag is
        // checked here.
        if (result.data != null && result.data.size > 0) {
            showContent()
            mockTests?.addAll(result.data)

            adapter?.setData(mockTests)
            adapter?.notifyDataSetChanged()
        } else {
            showEmpty()
        }
    }

    /**
     * Any load failure is shown as an empty list, with no message to the user.
     */
    override fun onLoadError(t: Throwable) {
        showEmpty()
    }

    private fun initRecyclerView() {
        // This one list instance is handed to the adapter on every load and refilled in place.
        mockTests = ArrayList<SCMockTestRes.MockTestDto>()

        // The adapter mode is 5 for favorites and 4 otherwise; the listener below overrides only
        // the action and analysis callbacks.
        adapter = TestPaperAdapter(context).also { adapter ->
            adapter.mode = if (questionSetParam?.isFavorite == true) 5 else 4

            binding?.apply {
                rvScSqContent.adapter = adapter
                rvScSqContent.layoutManager = LinearLayoutManager(context)
            }

            adapter.listener = (object : TestPaperAdapter.EmptyTestPaperListener() {
                override fun onActionClicked(dto: SCMockTestRes.MockTestDto) {
                    // 重做
                    val page = if (questionSetParam?.isFavorite == true) "收藏夹" else "错题集"
                    // A missing or non-numeric qtype becomes -1 before the type-name lookup used
                    // in the click report.
                    reportClickWithPage(dto, page, "题型归类", "场景归类", AnswerChecker.getQuestionTypeName(dto.qtype?.toIntOrNull() ?: -1), "重做")

                    // A null or empty id list shows a retry toast instead of opening the answer screen.
                    if (dto.questionIdList.isNullOrEmpty()) {
                        ToastUtil.showPlainMessage(activity, "进入做题失败，请重试")
                        return
                    }

                    // The ids are converted to Long and collected into an ArrayList for the launch
                    // call.
                    val qIds = ArrayList<Long>()
                    qIds.addAll(dto.questionIdList.map { it.toLong() })

                    // The course argument prefers position when it is positive, then courseId,
                    // then 0; for example, position 0 with courseId 12 gives 12. Favorites open in
                    // MODE_PRACTICE and other sets with 3, and the last argument is 10 for
                    // favorites and 11 otherwise.
                    OldQuestionAnswerActivity.launchWithAnswerAndPage(activity,
                            0,
                            0,
                            qIds,
                            0,
                            0,
                            if (questionSetParam?.isFavorite == true) QuestionListMode.MODE_PRACTICE else 3,
                            1,
                            questionSetParam?.status ?: 0,
                            if (position > 0) position else questionSetParam?.courseId ?: 0,
                            "",
                            3,
                            dto.qtype?.toIntOrNull(),
                            if (questionSetParam?.isFavorite == true) 10 else 11)
                }

                override fun onAnalysisClicked(dto: SCMockTestRes.MockTestDto) {
                    val page = if (questionSetParam?.isFavorite == true) "收藏夹" else "错题集"
                    reportClickWithPage(dto, page, "题型归类", "场景归类", AnswerChecker.getQuestionTypeName(dto.qtype?.toIntOrNull() ?: -1), "解析")

                    // Uses the same empty-id guard as the redo path, with a retry message specific
                    // to analysis.
                    if (dto.questionIdList.isNullOrEmpty()) {
                        ToastUtil.showPlainMessage(activity, "进入解析失败，请重试")
                        return
                    }

                    val qIds = ArrayList<Long>()
                    qIds.addAll(dto.questionIdList.map { it.toLong() })

                    // Matches the redo launch except that the mode is always MODE_ANALYSIS,
                    // whatever the favorite flag.
                    OldQuestionAnswerActivity.launchWithAnswerAndPage(activity,
                            0,
                            0,
                            qIds,
                            0,
                            0,
                            QuestionListMode.MODE_ANALYSIS,
                            1,
                            questionSetParam?.status ?: 0,
                            if (position > 0) position else questionSetParam?.courseId ?: 0,
                            "",
                            3,
                            dto.qtype?.toIntOrNull(),
                            if (questionSetParam?.isFavorite == true) 10 else 11)
                }
            })
        }
    }

    companion object {
        /**
         * Always sets an arguments bundle; a null item leaves the bundle empty instead of storing
         * anything under question_set_param.
         */
        fun create(questionSetItem: QuestionSetItem?): QuestionTypeFragment {
            return QuestionTypeFragment().also { fragment ->
                val args = Bundle()
                questionSetItem?.let {
                    args.putSerializable("question_set_param", it)
                }
                fragment.arguments = args
            }
        }
    }
}
