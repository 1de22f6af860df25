/*
 * Base screen for answering questions that adds collect and remove, pause timer, answer card,
 * analysis and delete controls on top of BaseQuestionActivity. Clicks on the bar views go through
 * onClick to these actions. A HomeworkCollectPresenter is created in initViews and detached in
 * onDestroy, and it carries the collect and delete requests. Results come back through the
 * QuestionCollectionView callbacks, which update each question's collected flag (kept in
 * isSubmitted) and redraw the bar through onPageUpdated. Subclasses supply the timer through
 * getTimerController and the collect ids through the getCollect hooks, whose defaults return null.
 */
package com.zaltenex.newclass.studycenter.homework.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velrono.data.server.studycenter.response.SCQuestionCollectionStatus
import com.zaltenex.newclass.order.paysuccess.OrderCommonDialog
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer
import com.zaltenex.newclass.studycenter.report.HomeworkCollectPresenter
import com.zaltenex.newclass.studycenter.report.QuestionCollectionContract
import com.lorlanex.android.platform.utils.GuideImageUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.R
import com.yy.android.educommon.log.Logger
import com.yy.android.educommon.widget.GuideHandle
import com.yy.android.educommon.widget.GuideLayer

/**
 * Kept abstract so concrete screens can override the open hooks below, such as the timer
 * controller and the collect ids.
 */
abstract class QuestionAnswerToolBaseActivity : BaseQuestionActivity(),
    QuestionCollectionContract.QuestionCollectionView {

    /**
     * Null until initViews runs, and every use goes through a safe call, so a request made before
     * then does nothing.
     */
    private var presenter: QuestionCollectionContract.QuestionCollectionPresenter? = null

    var settingView: ImageView? = null //更多icon
    var countTimeView: TextView? = null //计时控件
    var stopView: ImageView? = null //暂停icon
    var collectView: TextView? = null
    var deleteView: ImageView? = null
    var questionCardView: TextView? = null
    var analyzeView: TextView? = null
    var middleTextView: TextView? = null
    /**
     * Tracks whether timing runs. resumeTiming sets it to true and showPauseDialog sets it to
     * false, both through setFullScreen, and isTiming() reads it.
     */
    private var isTiming = true

    override fun getLayoutId(): Int {
        return R.layout.cspro_activity_paper_question_answer
    }

    /**
     * Calls super first so the base views exist, then attaches the presenter before any click can
     * reach it. Every bar view is bound to this activity's onClick, and the pause icon starts
     * hidden until showTimerView shows it.
     */
    override fun initViews() {
        super.initViews()
        presenter = HomeworkCollectPresenter()
        presenter?.onAttach(this)
        stopView = findViewById(R.id.bottom_bar_stop_text)
        collectView = findViewById(R.id.text_collect)
        countTimeView = findViewById(R.id.view_count_time)
        settingView = findViewById(R.id.setting_view)
        questionCardView = findViewById(R.id.question_card_view)
        analyzeView = findViewById(R.id.text_analyze)
        middleTextView = findViewById(R.id.bottom_bar_middle_text)
        deleteView = findViewById(R.id.del_view)
        collectView?.setOnClickListener(this)
        stopView?.setOnClickListener(this)
        countTimeView?.setOnClickListener(this)
        settingView?.setOnClickListener(this)
        questionCardView?.setOnClickListener(this)
        analyzeView?.setOnClickListener(this)
        middleTextView?.setOnClickListener(this)
        deleteView?.setOnClickListener(this)
        stopView?.visibility = View.GONE
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.bottom_bar_middle_text -> { //下一题或者提交
                // For openType 2 on the last question, onPageUpdated hides this button, so this
                // branch only applies the submit status bar. Every other case goes to
                // onSubmitButtonClick.
                if (openType == 2 && isLastQuestion) {
                    applySubmitStatusBar()
                } else {
                    onSubmitButtonClick()
                }
            }
            R.id.text_collect -> { //收藏，移除收藏
                toggleCollect()
            }
            R.id.setting_view -> { //更多图标
                showSettingWindow()
            }
            R.id.question_card_view -> {  //题卡图标，答题卡列表
                showCardWindow()
            }
            R.id.text_analyze -> { //解析当前题目
                showAnalyzeCurrent()
            }
            // The pause icon and the timer text both open the same pause dialog.
            R.id.bottom_bar_stop_text,
            R.id.view_count_time -> {
                showPauseDialog()
            }
            R.id.del_view -> {
                deleteQuestion()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }

    /**
     * Only question types 0 and 3 react here. In analyzeMode 0 the page simply advances. In
     * analyzeMode 1 the analysis is always shown. If analyzeEnabled is also true, the page
     * advances when the choice matches the first topic's answerOption with commas stripped; for
     * example, answer "A,C" becomes "AC" and matches options "AC".
     */
    override fun onOptionSelectedChange(options: String, qType: Int) {
        super.onOptionSelectedChange(options, qType)
        if (analyzeMode == 0 && (qType == 0 || qType == 3)) {
            goToNextPage()
        } else if (analyzeMode == 1 && (qType == 0 || qType == 3)) {
            if (analyzeEnabled) {
                val answerAOption = questions[currentPosition].homework.topicList[0].answerOption
                val answer = options == answerAOption.replace(",".toRegex(), "")
                if (answer) {
                    showAnalyzeCurrent()
                    goToNextPage()
                } else {
                    showAnalyzeCurrent()
                }
            } else {
                showAnalyzeCurrent()
            }
        }
    }

    /**
     * Skips the presenter when the list is null or empty. refreshUi calls this after the base
     * refresh, so collection status is reloaded on each refresh.
     */
    protected open fun loadQuestionStatus() {
        if (!questions.isNullOrEmpty()) {
            presenter?.updateCollection(questions, goodsId)
        }
    }

    override fun refreshUi() {
        super.refreshUi()
        loadQuestionStatus()
    }

    /**
     * On the last question the button reads "交卷" for a paper (paperId > 0) and "提交" otherwise, and
     * it is hidden for openType 2. Earlier questions show it as "下一题". The collect icon's selected
     * state is refreshed only when the middle view exists.
     */
    override fun onPageUpdated() {
        super.onPageUpdated()
        if (middleTextView != null) {
            if (isLastQuestion) {
                middleTextView!!.text = if (paperId > 0) "交卷" else "提交"
                when (openType) {
                    2 -> middleTextView!!.visibility = View.INVISIBLE
                }
            } else {
                middleTextView!!.visibility = View.VISIBLE
                middleTextView!!.text = "下一题"
            }
            collectView?.isSelected = isCurrentCollected()
        }
    }

    /**
     * Checks that currentPosition is in range before reading. A question's collected state is
     * stored in its isSubmitted flag.
     */
    private fun isCurrentCollected(): Boolean {
        return questions != null && questions.isNotEmpty() && currentPosition >= 0 && currentPosition < questions.size
                && questions[currentPosition].isSubmitted
    }

    /**
     * Sends currentQuestionId narrowed to Int, and the outcome comes back through showLoading.
     */
    private fun deleteQuestion() {
        presenter?.toggleCollection(tempIndex, currentQuestionId.toInt())
    }

    /**
     * Removes the same index from the list and from the pager adapter so the two stay aligned.
     * When no question is left the screen closes. Otherwise every remaining fragment gets the new
     * total so its title shows the right count, for example 4 after dropping from 5.
     */
    private fun removeCurrentQuestion() {
        if (questions.isEmpty()) {
            return
        }
        questions.removeAt(currentPosition)
        pagerAdapter.removeFragment(currentPosition)
        if (questions.isEmpty()) {
            finish()
            onExit()
        } else {
            onPageUpdated()
            for (i in questions.indices) {
                val fragment2 =
                    pagerAdapter.getFragment(i) as? QuestionViewFragment
                fragment2?.let {
                    it.setMaxQuestionIndex(questions.size)
                    it.refresTitle()
                }
            }
        }
    }

    /**
     * The fourth argument is the current state, 1 if collected and 0 if not. showCollectResult
     * treats actionType 0 as an add and any other value as a remove. sourceId is sent only when
     * positive, and the category, lesson and section ids come from subclass hooks.
     */
    override fun toggleCollect() {
        if (!questions.isNullOrEmpty() && currentPosition >= 0 && currentPosition < questions.size) {
            val question = questions[currentPosition]
            presenter?.requestCollectionStatus(
                tempIndex,
                question.questionId,
                (question.homework?.id ?: 0L).toInt(),
                if (question.isSubmitted) 1 else 0,
                goodsId,
                if (sourceId > 0L) sourceId.toInt() else null,
                getCollectCategoryId(),
                getCollectLessonId(),
                getCollectSectionId(),
                null
            )
        }
    }

    /**
     * Does not read the list. It only redraws the bar from the flags already set on each question.
     */
    override fun showCollectionStatuses(result: List<SCQuestionCollectionStatus>) {
        onPageUpdated()
    }

    /**
     * On success the flag flips (true after an add, false after a remove), an
     * "action_collection_finish" broadcast is sent and the bar is redrawn. On failure only the
     * retry toast appears before the redraw.
     */
    override fun showCollectResult(success: Boolean, actionType: Int) {
        val question: QuestionInfo? = questions?.get(currentPosition)
        var tip: String
        if (actionType == 0) {
            tip = "收藏失败，请重试"
            if (success) {
                question?.isSubmitted = true
                tip = "已加入收藏"
            }
        } else {
            tip = "移除收藏失败，请重试"
            if (success) {
                question?.isSubmitted = false
                tip = "已移除收藏"
            }
        }
        ToastUtil.showPlainMessage(this, tip)
        if (success) {
            sendBroadcast(Intent("action_collection_finish"))
        }
        onPageUpdated()
    }

    //答题卡手动计时开关
    protected open fun setFullScreen(fullScreen: Boolean) {
        // Only stores the timing flag, true on resume and false on pause. Nothing here changes the
        // window.
        isTiming = fullScreen
    }

    protected open fun isTiming(): Boolean {
        return isTiming
    }

    /**
     * Swaps the title for the timer text and the pause icon. hideCountTimeView reverses this.
     */
    protected open fun showTimerView() {
        titleText.visibility = View.GONE
        countTimeView?.visibility = View.VISIBLE
        stopView?.visibility = View.VISIBLE
    }

    /**
     * 恢复计时
     */
    protected open fun resumeTiming() {
        // Restarts both the subclass timer and the base timer, and puts the stop icon back. With
        // no controller, only the base timer restarts.
        getTimerController()?.let {
            // 恢复计时
            setFullScreen(true)
            stopView?.setImageResource(R.mipmap.cspro_question_stop_icon)
            it.start()
        }
        timer?.start()
    }

    /**
     * The default null makes the pause dialog show 0秒 and skips the icon and flag changes.
     */
    protected open fun getTimerController(): ElapsedTimer? {
        return null
    }

    protected open fun hideCountTimeView() {
        titleText.visibility = View.VISIBLE
        countTimeView?.visibility = View.GONE
        stopView?.visibility = View.GONE
    }

    /**
     * 显示暂停弹框
     */
    protected open fun showPauseDialog() {
        // The first entry of unfinishedInfo is shown as the unanswered count.
        val unansweredInfo = unfinishedInfo
        var unansweredCount = unansweredInfo[0].toString()
        val timerController = getTimerController()
        var timeSecond = 0
        if (timerController != null) {
            timeSecond = (timerController.elapsedMillis / 1000).toInt()
        }
        // timeText is the number alone, remainingTime adds the unit
        val timeText: String
        val remainingTime: String
        // Under a minute, the time is shown in seconds. Otherwise it is shown in minutes rounded
        // up: 125 s gives 125 % 60 = 5, so 125 / 60 + 1 = 3, shown as "3分钟", while 120 s gives
        // exactly "2分钟".
        if (timeSecond < 60) {
            timeText = "" + timeSecond
            remainingTime = timeText + "秒"
        } else {
            timeText = (timeSecond % 60).let { if (it != 0) timeSecond / 60 + 1 else timeSecond / 60 }
                .toString() + ""
            remainingTime = timeText + "分钟"
        }
        val content =
            "您还有" + unansweredCount + "道题未答\n考试时间剩余" + remainingTime + "\n休息一下"
        val blackColor = Color.parseColor("#333333")
        val blueColor = Color.parseColor("#5A82FF")
        val ssb = SpannableStringBuilder(content)
        // The offsets follow the fixed text. The first 3 characters ("您还有") are black and the
        // count is blue. The next 11 characters are black: "道题未答", the newline and "考试时间剩余". Then
        // the time digits are blue and the rest is black. With count "12" and time "3", the spans
        // are blue 3..5, black 5..16, blue 16..17. Changing the wording means changing these
        // numbers.
        var index = 3
        ssb.setSpan(
            ForegroundColorSpan(blackColor),
            0,
            index,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        index += unansweredCount.length
        ssb.setSpan(
            ForegroundColorSpan(blueColor),
            3,
            index,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        index += 11
        ssb.setSpan(
            ForegroundColorSpan(blackColor),
            index - 11,
            index,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        index += timeText.length
        ssb.setSpan(
            ForegroundColorSpan(blueColor),
            index - timeText.length,
            index,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(blackColor),
            index,
            content.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val dialog = OrderCommonDialog(
            this,
            null,
            null,
            "继续答题",
            ssb
        )
        // The dialog can't be cancelled, so its button is the only way out, and that button
        // resumes timing. Both timers stop right after the dialog shows.
        dialog.show()
        dialog.setCancelable(false)
        dialog.setClickListener(object : OrderCommonDialog.ConfirmListener {
            override fun onClick() {
                resumeTiming()
            }
        })
        getTimerController()?.let {
            // 手动暂停计时
            setFullScreen(false)
            stopView?.setImageResource(R.mipmap.sc_ic_question_play_icon)
            it.stop()
        }
        timer?.stop()
    }

    /**
     * Acts as the delete result. True broadcasts "action_homework_finish", removes the current
     * question and confirms. False shows the retry toast.
     */
    override fun showLoading(isLoading: Boolean) { //移除题目，作业状态更新
        if (isLoading) {
            sendBroadcast(Intent("action_homework_finish"))
            removeCurrentQuestion()
            ToastUtil.showPlainMessage(this@QuestionAnswerToolBaseActivity, "移除错题完成")
        } else {
            ToastUtil.showPlainMessage(this@QuestionAnswerToolBaseActivity, "移除错题失败，请重试")
        }
    }

    /*
     * 提交作业
     * */
    protected open fun applySubmitStatusBar() {
        // Only tints the status bar with the same blue used in the pause dialog.
        applyStatusBarOffset(Color.parseColor("#5A82FF"))

    }

    override fun showGuide() {
        // Nothing is shown when initTimer is false or when markFirstTimeKey returns true. Any
        // exception while building or showing the guide is logged instead of thrown.
        if (!initTimer() || PrefStore.getInstance().markFirstTimeKey("TAG_SHOW_HOMEWORK_GUIDE")) {
            return
        }
        if (isFinishing) {
            return
        }
        try {
            val guide = GuideLayer(this, object : GuideLayer.ViewCreator {
                override fun createView(guide: GuideHandle, i: Int): View? {
                    // Pages 0 and 1 inflate the same layout with different images. Tapping the
                    // first page moves to the next one, tapping the second completes the guide,
                    // and any other index gets no view.
                    when (i) {
                        0 -> {
                            val view =
                                LayoutInflater.from(this@QuestionAnswerToolBaseActivity)
                                    .inflate(R.layout.sc_home_guide_1, null)
                            val iv = view.findViewById<ImageView>(R.id.iv_guide)
                            iv.setImageResource(R.mipmap.sc_question_1)
                            GuideImageUtils.setGuideImage(
                                this@QuestionAnswerToolBaseActivity,
                                iv,
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.mipmap.sc_question_1
                                )
                            )
                            iv.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    guide.next()
                                }
                            })
                            return view
                        }
                        1 -> {
                            val view =
                                LayoutInflater.from(this@QuestionAnswerToolBaseActivity)
                                    .inflate(R.layout.sc_home_guide_1, null)
                            val iv = view.findViewById<ImageView>(R.id.iv_guide)
                            iv.setImageResource(R.mipmap.sc_question_2)
                            GuideImageUtils.setGuideImage(
                                this@QuestionAnswerToolBaseActivity,
                                iv,
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.mipmap.sc_question_2
                                )
                            )
                            iv.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    guide.onComplete()
                                }
                            })
                            return view
                        }
                        else -> return null
                    }
                }
            })
            guide.show(window?.decorView)
        } catch (e: Exception) {
            Logger.error(this, " question tool showGuide ", e)
        }
    }

    protected open fun initTimer(): Boolean {
        // A sourceType of 7 turns the timer off, and showGuide then returns early as well.
        return sourceType != 7
    }

    /**
     * These null defaults, like the lesson and section ones below, are sent as null unless a
     * subclass overrides them.
     */
    protected open fun getCollectCategoryId(): Int? {
        return null
    }

    protected open fun getCollectLessonId(): Int? {
        return null
    }

    protected open fun getCollectSectionId(): Int? {
        return null
    }

    /**
     * Left empty, so this class loads no analysis itself.
     */
    override fun loadQuestionAnalysis() {}
}
