/*
 * Shows a list of mock tests in a recycler view, filled from the response the base class hands to
 * showMockTest. Clicks take two routes. The action button goes through onPaperClick, which sets a
 * calendar reservation before the start time and opens the exam after it. A tap on the item opens
 * the exam directly. openExam copies the entry's fields into the base class's shared
 * questionSetParam and starts ExamDetailsActivity. When a countdown ends, the page reloads. The
 * list and adapter are created in onViewCreated, and showMockTest fills that same list in place.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.liveinfo.entity.LiveSubscriceCalendarInfo
import com.velrono.data.server.liveinfo.entity.SubscribeBean
import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.velrono.data.server.studycenter.response.SCMockTestRes.MockTestDto
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.mokao.questionset.ExamDetailsActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.TestPaperAdapter
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper
import com.lorlanex.android.platform.utils.ToastUtil

class MockTestFragment : MockTestBaseFragment() {
    /**
     * Backing list handed to the adapter through setData. It is created in initRecyclerView and
     * stays null until then.
     */
    private var mockTests: MutableList<MockTestDto>? = null
    private var adapter: TestPaperAdapter? = null

    /**
     * 接口请求返回数据，展示数据
     */
    override fun showMockTest(result: SCMockTestRes) {
        // Clearing first means a failed or empty response leaves no old rows behind. Only a
        // successful response with at least one item fills the list; anything else shows the empty
        // state.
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
        return 1
    }

    private fun openExam(mockTest: MockTestDto) {
        // Action label for reporting. An existing record wins over status 2, so an entry with a
        // record and status 2 reports "继续".
        val tag = if (mockTest.isHasHomeworkRecord) {
            "继续"
        } else if (mockTest.status == 2) {
            "重做"
        } else {
            "做题"
        }
        // Phase label compares the end time with the current epoch millis: an end time still in
        // the future reports "进行中", otherwise "已结束".
        reportClick(mockTest, "模考", if (mockTest.mockEndTime > System.currentTimeMillis()) "进行中" else "已结束", tag)
        // questionSetParam is shared with the base class. Every open overwrites these fields in
        // place, so nothing from a previously opened entry is kept.
        questionSetParam?.let {
            it.paperId = mockTest.paperId
            it.id = mockTest.id.toInt()
            it.name = mockTest.name
            it.type = 1
            it.setHasHomeworkRecord(mockTest.isHasHomeworkRecord)
            it.startTime = mockTest.mockStartTime
            it.endTime = mockTest.mockEndTime
            it.status = mockTest.status
            it.recordCount = mockTest.recordCount
            it.setRecordQuestionPosition(mockTest.recordQuestionPosition)
            it.classId = mockTest.lessonId.toInt()
        }
        // context!! throws if the fragment is not attached when the click arrives.
        ExamDetailsActivity.start(context!!, questionSetParam)
    }

    private fun reserve(mockTest: MockTestDto) {
        reportClick(mockTest, "模考", "未开始", "预约")
        // The calendar request is made only when PrefStore has no boolean stored under this
        // entry's reserveKey.
        if (!PrefStore.getInstance().isBooleanKeySet(mockTest.reserveKey)) {
            val helper = LiveSubscribeHelper(activity, activity, SubscribeBean(), null)
            helper.setCalendarListener(object : LiveSubscribeHelper.CalendarListener {
                // Marks the entry as reserved only in memory and redraws the list.
                override fun onCalendarAdded() {
                    mockTest.reserve = true
                    adapter?.notifyDataSetChanged()
                }
            })
            // Both the event title and the description use the test name, and the event spans the
            // mock start to end time.
            helper.requestCalendarPermission(LiveSubscriceCalendarInfo(
                    mockTest.name,
                    mockTest.name,
                    mockTest.mockStartTime,
                    mockTest.mockEndTime,
                    5,
                    true
            ))
        }
    }

    private fun initRecyclerView() {
        // From here on the list object stays the same; showMockTest only clears it and adds to it.
        mockTests = ArrayList()
        adapter = TestPaperAdapter(context)
        adapter?.mode = 1
        val recyclerView = binding?.rvScSqContent
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter?.listener = (object : TestPaperAdapter.EmptyTestPaperListener() {
            override fun onCountdownFinished(mockTest: MockTestDto) {
                // 模考开始，自动重新请求刷新列表
                val pos = if (position > 0) position else questionSetParam?.recordQuestionPosition ?: 0
                loadPage(pos, false)
            }

            override fun onActionClicked(mockTest: MockTestDto) {
                onPaperClick(mockTest)
            }

            override fun onItemClicked(mockTest: MockTestDto) {
                // Entries with sourceType 4 are not opened here; the user gets a toast and the
                // handler returns.
                if (mockTest.sourceType == 4) {
                    ToastUtil.showPlainMessage(context, "请进入电脑端学习中心进行做题，网址：www.study-center.example")
                    return
                }
                openExam(mockTest)
            }

            override fun onPlayClicked(mockTest: MockTestDto) {
                openDetail(mockTest)
            }
        })
    }

    /**
     * Action-button path. For example, with a start of 10:00, a click at 9:30 goes to reserve, and
     * a click at 10:05 goes to openExam.
     */
    private fun onPaperClick(mockTest: MockTestDto) {
        if (mockTest.sourceType == 4) {
            ToastUtil.showPlainMessage(context, "请进入电脑端学习中心进行做题，网址：www.study-center.example")
            return
        }

        // 未开始预约
        val startTime = mockTest.mockStartTime
        val currentTime = System.currentTimeMillis()
        if (currentTime < startTime) {
            reserve(mockTest)
        } else {
            openExam(mockTest)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    companion object {
        /**
         * The arguments bundle is always attached, even when empty. Params are stored under the
         * same key that QuestionTabFragment reads.
         */
        fun newInstance(params: QuestionSetItem?): MockTestFragment {
            val args = Bundle()
            val fragment = MockTestFragment()
            if (params != null) {
                args.putSerializable("question_set_param", params)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
