/*
 * Shows the details of one exam paper that arrives as an intent extra, and sends the user to the
 * answering screen in several modes. onCreate sets up the list, reads the extra and calls
 * saveRecord. saveRecord asks the presenter for the paper info, and the presenter answers through
 * showPaperInfo or showPaperInfoError. When the adapter reports a selected item, an ElapsedTimer
 * counts that item's time field down by 1000 per tick and refreshes the list. The load runs again
 * when the count drops under 1000 and when either of the two registered broadcasts arrives.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.studycenter.response.ExamDetailsRes.PaperInfoDTO
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.ExamDetailsAdapter
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.GroupListItem
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.PaperInfoItem
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.TitleItem
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.ExamPaperContract
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.ExamPaperPresenterImpl
import com.zaltenex.newclass.studycenter.mokao.questionset.time.remainingTime
import com.zaltenex.newclass.studycenter.mokao.questionset.time.startTimeDiff
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.binding.ExamDetailsBinding
import com.yy.android.educommon.log.Logger

/**
 * Acts as the presenter's view; the activity attaches itself in loadParam and detaches in
 * onDestroy.
 */
class ExamDetailsActivity : BaseActivity(), ExamPaperContract.ExamPaperView {
    private var binding: ExamDetailsBinding? = null
    private var adapter: ExamDetailsAdapter? = null
    private var presenter: ExamPaperContract.ExamPaperPresenter? = null

    //试卷参数，从上一页
    private var questionSetParam: QuestionSetItem? = null
    /**
     * Passed to the adapter through PaperInfoItem.item in showPaperInfo. A primary click maps to
     * isAnalysis false and a secondary click to true, while a tertiary click does nothing.
     */
    private var adapterListener: ExamDetailsAdapter.EmptyExamDetailsListener = object : ExamDetailsAdapter.EmptyExamDetailsListener() {
        override fun onPaperPrimaryClick(dto: PaperInfoDTO) {
            dispatchPaper(dto, false)
        }

        override fun onPaperSecondaryClick(dto: PaperInfoDTO) {
            dispatchPaper(dto, true)
        }

        // The selected item becomes the one the countdown changes. A timer is created only when
        // none exists, so selecting again does not start a second timer. saveRecord clears the
        // timer, so the first selection after a reload starts a new one.
        override fun onModeSelected(mode: PaperInfoItem) {
            this@ExamDetailsActivity.mode = mode
            if (timer == null) {
                timer = ElapsedTimer()
                timer?.setListener(countdownListener)
                timer?.start()
            }
        }

        override fun onPaperTertiaryClick(dto: PaperInfoDTO) {

        }
    }

    /**
     * initView runs before loadParam so the adapter is already set on the list before the load is
     * requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExamDetailsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        initView()
        loadParam()
        registerHomeworkReceiver()
    }

    /**
     * Stopping and clearing the timer prevents later ticks from touching the adapter. The receiver
     * registered in onCreate is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
        timer?.stop()
        timer = null
        unregisterReceiver(homeworkReceiver)
    }

    private fun initView() {
        adapter = ExamDetailsAdapter(this)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
    }

    /**
     * The presenter must be attached before saveRecord, because saveRecord calls it through a safe
     * call and would do nothing without it. If the extra is missing, questionSetParam stays null
     * and every id sent to the presenter falls back to 0.
     */
    private fun loadParam() {
        presenter = ExamPaperPresenterImpl()
        presenter?.onAttach(this)
        questionSetParam = intent.getSerializableExtra("question_set_param") as? QuestionSetItem
        saveRecord()

    }

    /**
     * Both actions lead to the same quiet reload in homeworkReceiver.
     */
    private fun registerHomeworkReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_homework_finish")
        filter.addAction("action_save_quetion_record")
        registerReceiver(homeworkReceiver, filter)
    }

    private fun showContent() {
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.statusView?.visibility = View.GONE
    }

    /**
     * Used when loading fails; it hides the list and shows the status view's empty message.
     */
    private fun showEmpty() {
        binding?.statusView?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
        binding?.statusView?.showEmptyView("暂无详情~")
    }

    private var mode: PaperInfoItem? = null
    private var timer: ElapsedTimer? = null
    /**
     * Position 0 counts down startTimeDiff and position 1 counts down remainingTime, both in steps
     * of 1000. For example, remainingTime 2500 becomes 1500 and then 500. Since 500 < 1000,
     * saveRecord(false) runs and stops the timer. Any other position leaves diff at 0, so the
     * first tick reloads.
     */
    private var countdownListener: ElapsedTimer.TimerListener = object : ElapsedTimer.TimerListener() {
        override fun onTick(millis: Long) {
            val currentMode = mode ?: return
            var diff: Long = 0
            if (currentMode.position == 0) {
                val computeStartTimeDiff: Long = currentMode.startTimeDiff
                currentMode.startTimeDiff = computeStartTimeDiff - 1000
                diff = currentMode.startTimeDiff
            }
            if (currentMode.position == 1) {
                currentMode.remainingTime = currentMode.remainingTime - 1000
                diff = currentMode.remainingTime
            }

            if (diff < 1000) {
                saveRecord(false)
                return
            }
            // The item was changed in place, so a full refresh is needed to redraw the new
            // countdown value.
            adapter?.notifyDataSetChanged()
        }
    }
    /**
     * Stops and clears the timer before every load so that no tick runs against an item that is
     * being replaced. loading defaults to true for the first load, and the timer and broadcast
     * paths pass false. Missing paper id, type or record id is sent as 0.
     */
    private fun saveRecord(loading: Boolean = true) {
        timer?.stop()
        timer = null
        presenter?.loadPaperInfo(questionSetParam?.paperId ?: 0, questionSetParam?.paperType ?: 0, loading, questionSetParam?.recordId ?: 0)
    }

    /**
     * Any finish or save broadcast reloads the paper info without a loading indicator, which
     * refreshes the record state shown in the list.
     */
    private val homeworkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_homework_finish", "action_save_quetion_record" -> saveRecord(false)
            }
        }
    }

    //试卷，模拟 试卷,答案解析
    private fun dispatchPaper(dto: PaperInfoDTO, isAnalysis: Boolean) {
        // Type 1 goes to the mock handling and type 0 to the plain handling; any other type
        // ignores the click.
        if (questionSetParam?.type == 1) {
            handleMockPaper(dto, isAnalysis)
            return
        }
        if (questionSetParam?.type == 0) {
            handleNonMockPaper(dto, isAnalysis)
        }
    }

    /**
     * isTertiary is true for the secondary click. On that path, onLineStatus 1 shows a toast and 2
     * returns silently. Otherwise an existing record or an answer state other than 2 starts a
     * fresh attempt, and state 2 opens the last report. On the primary path, an existing record
     * resumes with isContinue true, and every other case starts fresh.
     */
    private fun handleNonMockPaper(dto: PaperInfoDTO, isTertiary: Boolean) {
        if (isTertiary) {
            if (dto.onLineStatus == 1) {
                ToastUtil.showPlainMessage(this, "试卷配置未完成，请耐心等待")
                return
            }
            if (dto.onLineStatus == 2) {
                return
            }

            if (dto.isHasHomeworkRecord) {
                launchPaper(dto, false, false)
                return
            }

            if (dto.userAnswerState != 2) {
                launchPaper(dto, false, false)
            } else { //查看报告
                startLastReport(dto, false) // 获取上一次报告
            }
        } else {
            if (dto.isHasHomeworkRecord) {
                launchPaper(dto, true, false)
                return
            }
            if (dto.userAnswerState != 2) {
                launchPaper(dto, false, false)
            } else {
                launchPaper(dto, false, false)
            }
        }
    }

    /**
     * For a finished mock, the secondary click opens the answer view and the primary click opens
     * the last report. For an unfinished mock, the secondary click starts fresh or opens the
     * report when the answer state is 2. The primary click resumes when a record exists and
     * otherwise starts fresh.
     */
    private fun handleMockPaper(dto: PaperInfoDTO, isAnalysis: Boolean) {
        if (dto.isMockFinish) {
            if (isAnalysis) {
                launchAnswer(dto)
                return
            }
            startLastReport(dto, true)
            return
        }
        if (isAnalysis) {
            if (dto.isHasHomeworkRecord) {
                launchPaper(dto, false, true)
            } else {
                if (dto.userAnswerState != 2) {
                    launchPaper(dto, false, true)
                } else { //查看报告
                    startLastReport(dto, true) // 获取上一次报告
                }
            }
        } else {
            if (dto.isHasHomeworkRecord) {
                launchPaper(dto, true, true)
            } else {
                if (dto.userAnswerState != 2) {
                    launchPaper(dto, false, true)
                } else {
                    launchPaper(dto, false, true)
                }
            }
        }
    }

    //启动试卷答题
    private fun launchPaper(dto: PaperInfoDTO, isContinue: Boolean, isMock: Boolean) {
        // The flags choose the codes: isContinue gives answerMode 4 instead of 1, and isMock gives
        // operationType 7 instead of 5 and answerHomeworkType -1 instead of 1. For example,
        // resuming a mock sends 4, 7 and -1. A non-empty title from the parameter wins over the
        // paper's own title.
        val paperId: Int = questionSetParam?.paperId ?: 0
        val paperType: Int = questionSetParam?.paperType ?: 0
        val examType: Int = questionSetParam?.examType ?: 0
        val answerMode = if (isContinue) 4 else 1
        val operationType = if (isMock) 7 else 5
        val title: String? = if (!TextUtils.isEmpty(questionSetParam?.title)) questionSetParam?.title else dto.title
        val questionReadMode: Int = questionSetParam?.sortType ?: 0
        val answerHomeworkType = if (isMock) -1 else 1
        // The parameter's recordId is converted with toInt, and it becomes 0 when the parameter or
        // the field is null.
        val recordId: Int = questionSetParam?.recordId?.toInt() ?: 0
        PaperQuestionAnswerActivity.startPaperForExam(this,
                0,
                0,
                paperId,
                paperType,
                examType,
                answerMode,
                operationType,
                title,
                questionReadMode,
                answerHomeworkType,
                "",
                2,
                recordId,
                questionSetParam?.questionPosition ?: 0)
    }

    /**
     * A report needs a positive userAnswerId; otherwise a toast is shown and nothing is launched.
     * The report always uses answerMode 2 and passes the answer id string together with 1, where
     * launchPaper passes an empty string and 2.
     */
    private fun startLastReport(dto: PaperInfoDTO, isMock: Boolean) {
        if (dto.userAnswerId <= 0) {
            ToastUtil.showPlainMessage(this, "获取上次报告失败")
            return
        }
        val paperId: Int = questionSetParam?.paperId ?: 0
        val paperType: Int = questionSetParam?.paperType ?: 0
        val examType: Int = questionSetParam?.examType ?: 0
        val operationType: Int = if (isMock) 7 else 5
        val title: String? = if (!TextUtils.isEmpty(questionSetParam?.title)) questionSetParam?.title else dto.title
        val questionReadMode: Int = questionSetParam?.sortType ?: 0
        val flag = if (isMock) -1 else 1
        val userAnswerIdStr = dto.userAnswerIdStr
        val recordId: Int = questionSetParam?.recordId?.toInt() ?: 0
        PaperQuestionAnswerActivity.startPaperForExam(this,
                0,
                0,
                paperId,
                paperType,
                examType,
                2,
                operationType,
                title,
                questionReadMode,
                flag,
                userAnswerIdStr,
                1,
                recordId,
                questionSetParam?.questionPosition ?: 0)
    }

    /**
     * Used only for a finished mock, so operationType is always 7. It passes the answer id string
     * with 2 and uses flag 1, not the -1 that the other mock launches use.
     */
    private fun launchAnswer(dto: PaperInfoDTO) {
        val paperId: Int = questionSetParam?.paperId ?: 0
        val paperType: Int = questionSetParam?.paperType ?: 0
        val examType: Int = questionSetParam?.examType ?: 0
        val title: String? = if (!TextUtils.isEmpty(questionSetParam?.title)) questionSetParam?.title else dto.title
        val questionReadMode: Int = questionSetParam?.sortType ?: 0
        val flag = 1
        val userAnswerIdStr = dto.userAnswerIdStr
        val recordId: Int = questionSetParam?.recordId?.toInt() ?: 0
        PaperQuestionAnswerActivity.startPaperForExam(this,
                0,
                0,
                paperId,
                paperType,
                examType,
                2,
                7,
                title,
                questionReadMode,
                flag,
                userAnswerIdStr,
                2,
                recordId,
                questionSetParam?.questionPosition ?: 0)
    }

    /**
     * A failed load logs the throwable and replaces the list with the empty view.
     */
    override fun showPaperInfoError(e: Throwable) {
        Logger.error(this, "get paper error $e")
        showEmpty()
    }

    /**
     * Builds the list in a fixed order: one PaperInfoItem, one GroupListItem holding the paper's
     * groups, and a TitleItem only when remark is non-null and non-empty. The header title prefers
     * the parameter's title, the same way the launch methods do.
     */
    override fun showPaperInfo(result: PaperInfoDTO) {
        showContent()
        binding?.examNameView?.let {
            it.text = if (!TextUtils.isEmpty(questionSetParam?.title)) questionSetParam?.title else result.title
        }

        val paperInfoList = mutableListOf<ListItem>()
        val paperInfoItem = PaperInfoItem()

        //试卷详情
        paperInfoItem.paperInfo = result
        paperInfoItem.item = adapterListener

        // Position 1 makes the countdown use remainingTime, and start and end times are copied
        // only for type 1. Type 0 sets position 0, which counts startTimeDiff. Other types keep
        // the item's defaults.
        if (questionSetParam?.type == 1) {
            paperInfoItem.position = 1
            paperInfoItem.isSelected = result.isHasHomeworkRecord
            paperInfoItem.startTime = questionSetParam?.startTime ?: 0
            paperInfoItem.endTime = questionSetParam?.endTime ?: 0
            paperInfoItem.status = result.userAnswerState
            paperInfoItem.index = result.recordCount
            paperInfoItem.subIndex = result.recordQuestionPosition

        }
        if (questionSetParam?.type == 0) {
            paperInfoItem.position = 0
            paperInfoItem.isSelected = result.isHasHomeworkRecord
            paperInfoItem.index = result.recordCount
            paperInfoItem.subIndex = result.recordQuestionPosition
            paperInfoItem.status = result.userAnswerState
        }

        paperInfoList.add(paperInfoItem)

        val groupListItem = GroupListItem()
        groupListItem.groups = result.groupList
        paperInfoList.add(groupListItem)

        result.remark?.let {
            if (!TextUtils.isEmpty(it)) {
                val item = TitleItem()
                item.title = it
                paperInfoList.add(item)
            }
        }

        adapter?.setData(paperInfoList)
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * The extra is added only when the item is non-null; without it the page loads with ids of
         * 0. FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity.
         */
        fun start(context: Context, questionSetItem: QuestionSetItem?) {
            val intent = Intent(context, ExamDetailsActivity::class.java)
            if (questionSetItem != null) {
                intent.putExtra("question_set_param", questionSetItem)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
