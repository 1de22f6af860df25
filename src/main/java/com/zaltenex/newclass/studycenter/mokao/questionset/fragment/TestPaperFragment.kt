/*
 * Fills a paper list from the results passed to showMockTest and routes each row's callbacks.
 * initRecyclerView, run from onViewCreated, creates the list and adapter that showMockTest later
 * refills in place. The action button and a row tap both end in openExamDetails. That method
 * reports the click, stops with a message for papers of source type 4, and otherwise copies the
 * paper's fields into questionSetParam before starting ExamDetailsActivity.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.zaltenex.newclass.studycenter.mokao.questionset.ExamDetailsActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.TestPaperAdapter
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.lorlanex.android.platform.utils.ToastUtil

/**
 * Lists papers. The play button opens the paper's related lesson, while the action button and a
 * row tap both open the details.
 */
class TestPaperFragment : MockTestBaseFragment() {
    private var adapter: TestPaperAdapter? = null
    private var mockTests: MutableList<SCMockTestRes.MockTestDto>? = null

    private fun initRecyclerView() {
        mockTests = ArrayList<SCMockTestRes.MockTestDto>()
        adapter = TestPaperAdapter(context)

        binding?.apply {
            rvScSqContent.adapter = adapter
            rvScSqContent.layoutManager = LinearLayoutManager(context)
        }

        adapter?.listener = (object : TestPaperAdapter.EmptyTestPaperListener() {
            override fun onPlayClicked(dto: SCMockTestRes.MockTestDto) {
                openDetail(dto)
            }

            override fun onActionClicked(dto: SCMockTestRes.MockTestDto) {
                dispatchDetails(dto)
            }

            override fun onItemClicked(dto: SCMockTestRes.MockTestDto) {
                openExamDetails(dto)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun showMockTest(result: SCMockTestRes) {
        // Clears first so each result replaces the previous rows; an unsuccessful response, null
        // data or an empty list shows the empty state.
        mockTests?.clear()
        if (result.isSuccessful && result.data != null && result.data.size > 0) {
            showContent()
            mockTests?.addAll(result.data)
            adapter?.setData(mockTests)
            adapter?.notifyDataSetChanged()
        } else {
            showEmpty()
        }
    }

    override fun getQuestionSetType(): Int {
        return 0
    }

    /**
     * A plain pass-through to openExamDetails.
     */
    private fun dispatchDetails(mockTestDto: SCMockTestRes.MockTestDto) {
        openExamDetails(mockTestDto)
    }

    private fun openExamDetails(mockTestDto: SCMockTestRes.MockTestDto) {
        // The reported label is 继续 when a homework record exists, else 重做 for status 2, else 做题; a
        // record wins even when the status is 2.
        reportClick(mockTestDto, "试卷", "", if (mockTestDto.isHasHomeworkRecord) "继续" else if (mockTestDto.status == 2) "重做" else "做题")
        // 该来源的试卷只能在电脑端作答
        if (mockTestDto.sourceType == 4) {
            ToastUtil.showPlainMessage(
                context,
                "请进入电脑端学习中心进行做题，网址：www.study-center.example"
            )
            return
        }
        // The apply block writes into the fragment's own questionSetParam, so these values,
        // including type forced to 0, stay on it for later clicks. A null questionSetParam is
        // passed as null, and context!! throws if the fragment is detached.
        ExamDetailsActivity.start(
            context!!, questionSetParam?.apply {
                paperId = mockTestDto.paperId
                type = 0
                mockTestId = mockTestDto.id.toInt()
                name = mockTestDto.name
                status = mockTestDto.status
                lessonId = mockTestDto.lessonId.toInt()
            }
        )
    }

    companion object {
        /**
         * A null item yields an empty arguments bundle; the arguments are always set.
         */
        fun create(questionSetItem: QuestionSetItem?): TestPaperFragment {
            return TestPaperFragment().also { fragment ->
                val args = Bundle()
                if (questionSetItem != null) {
                    args.putSerializable("question_set_param", questionSetItem)
                }
                fragment.arguments = args
            }
        }
    }
}
