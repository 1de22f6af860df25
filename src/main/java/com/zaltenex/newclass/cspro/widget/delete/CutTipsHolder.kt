/*
 * Builds the body of a cut-plan dialog inside the parent dialog's flDialogContent, with two pages:
 * a tips page showing the highlighted message and tips from csProCutTaskMsg, and a lazily built
 * cut-content page listing each cut item and the remaining study length. mCurrentType records
 * which page is showing and decides what the shared left and right buttons do, and setButtonBt
 * relabels those buttons on every page switch. csProCutTaskMsg and isSettingPlan are only read
 * during initView and changeStudyContent, so they must be assigned before initView runs. Each exit
 * path invokes dismissDialog together with either the changeStudyTime or the cutStudyContent
 * callback.
 */
package com.zaltenex.newclass.cspro.widget.delete

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg
import com.zaltenex.newclass.cspro.widget.kt.addHighlightText
import com.zaltenex.newclass.cspro.widget.kt.getHighlightText
import com.zaltenex.newclass.cspro.widget.kt.replaceBr
import com.zaltenex.newclass.studycenter.mokao.questionset.time.formatTwoDigits
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproDeleteDialogBinding
import com.lorlanex.android.studycenter.binding.CutContentHolderBinding
import com.lorlanex.android.studycenter.binding.CutTipsHolderBinding

class CutTipsHolder : CSProDeleteBaseDialog.ContentHolder() {

    private lateinit var mContext: Context
    private var mCurrentBinding: CutTipsHolderBinding? = null
    private var parentsBinding: CsproDeleteDialogBinding? = null
    private val BUTTON_TYPE_TIP = 0
    private val BUTTON_TYPE_CONTENT = 1
    /**
     * Starts on the tips page; changeStudyContent sets it to BUTTON_TYPE_CONTENT and backCutTip
     * resets it to BUTTON_TYPE_TIP.
     */
    private var mCurrentType = BUTTON_TYPE_TIP
    var isSettingPlan: Boolean = false // 是否正在设置计划，决定页面按钮及展示
    var csProCutTaskMsg: CSProCutTaskMsg? = null
    private var mContentBinding: CutContentHolderBinding? = null

    var cutStudyContent: (() -> Unit)? = null
    var changeStudyTime: (() -> Unit)? = null

    override fun initView(context: Context, _binding: CsproDeleteDialogBinding?) {
        mContext = context
        parentsBinding = _binding
        mCurrentBinding = CutTipsHolderBinding.inflate(LayoutInflater.from(context))
        _binding?.apply parent@{
            flDialogContent.addView(mCurrentBinding?.root)
            csProCutTaskMsg?.apply {
                // Type 1 gets a single button, type 2 gets the two-button group; any other type
                // leaves the buttons as the parent layout defines them.
                if (type == 1) {
                    tvDeleteDialogOneBt.visibility = View.VISIBLE
                    tvDeleteDialogOneBt.text = "调整学习时间"
                    groupDeleteTwoBt.visibility = View.GONE
                } else if (type == 2) {
                    tvDeleteDialogOneBt.visibility = View.GONE
                    groupDeleteTwoBt.visibility = View.VISIBLE
                    setButtonBt(this@parent, mCurrentType)
                }
            }
            setContentTextColor()
            // The single button always leads to changeStudyTime, even when setting-plan mode shows
            // it on the content page.
            tvDeleteDialogOneBt.setOnClickListener { changeStudyTime() }
            tvDeleteDialogLeftBt.setOnClickListener {
                if (mCurrentType == BUTTON_TYPE_TIP) {
                    changeStudyTime()
                } else if (mCurrentType == BUTTON_TYPE_CONTENT) {
                    backCutTip()
                }
            }
            tvDeleteDialogRightBt.setOnClickListener {
                if (mCurrentType == BUTTON_TYPE_TIP) {
                    changeStudyContent()
                } else if (mCurrentType == BUTTON_TYPE_CONTENT) {
                    // Dismisses first and then runs the cut callback, so the callback runs after
                    // the dialog has been asked to close.
                    dismissDialog?.invoke()
                    cutStudyContent?.invoke()
                }
            }
            // 设置计划时直接展示删减内容
            if (isSettingPlan == true) {
                changeStudyContent()
                tvDeleteDialogOneBt.visibility = View.VISIBLE
                groupDeleteTwoBt.visibility = View.GONE
                parentsBinding?.ivDialogDismiss?.visibility = View.VISIBLE
                parentsBinding?.ivDialogDismiss?.setOnClickListener {
                    dismissDialog?.invoke()
                }
            }
        }
    }

    /**
     * Runs the caller's callback before dismissing.
     */
    private fun changeStudyTime() {
        changeStudyTime?.invoke()
        dismissDialog?.invoke()
    }

    /**
     * Only reachable from the content page, so mContentBinding is already inflated when the tips
     * view is shown again.
     */
    private fun backCutTip() {
        mCurrentType = BUTTON_TYPE_TIP
        mContentBinding?.root?.apply {
            visibility = View.GONE
            mCurrentBinding?.root?.visibility = View.VISIBLE
        }
        parentsBinding?.apply {
            setButtonBt(this, mCurrentType)
        }

    }

    /**
     * The content view is inflated and filled only on the first call and then added next to the
     * tips view in the same container. Later calls just toggle visibility, so items are never
     * added twice.
     */
    private fun changeStudyContent() {
        mCurrentType = BUTTON_TYPE_CONTENT
        if (mContentBinding == null) {
            mContentBinding = CutContentHolderBinding.inflate(LayoutInflater.from(mContext))
            csProCutTaskMsg?.apply {
                // Placeholder that stays in place when cutRemainTotalStudyLength is null.
                var cutPreMinute = "暂未更新"
                if (cutTipsList?.isNotEmpty() == true) {
                    cutTipsList.forEach {
                        val cutItemView =
                            LayoutInflater.from(mContext)
                                .inflate(
                                    R.layout.cspro_layout_cut_content_item,
                                    mContentBinding?.llCutContent,
                                    false
                                )
                        val cutItemTitle =
                            cutItemView.findViewById<TextView>(R.id.tv_content_item_title)
                        cutItemTitle.text = it.showMethodName
                        val cutItemContent =
                            cutItemView.findViewById<TextView>(R.id.tv_content_item_content)
                        // A null length shows the placeholder. Otherwise the formatted length is
                        // shown, with a non-empty subtitle added on a new line in parentheses.
                        val timeStr = if (it.cutStudyLength == null) {
                            "暂未更新"
                        } else {
                            if (!TextUtils.isEmpty(it.subtitle)) {
                                "删减时长：${getTimeStr(it.cutStudyLength!!)}" + "\n(" + it.subtitle + ")"
                            } else {
                                "删减时长：${getTimeStr(it.cutStudyLength!!)}"
                            }
                        }
                        cutItemContent.text = timeStr
                        mContentBinding?.llCutContent?.addView(cutItemView)
                    }
                }
                if (cutRemainTotalStudyLength != null) {
                    cutPreMinute = getTimeStr(cutRemainTotalStudyLength ?: 0L)
                }
                // Offset 9 is the length of the prefix, so the span colours exactly the appended
                // duration. SPAN_EXCLUSIVE_INCLUSIVE would also colour any text later appended at
                // the end.
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#5A82FF"))
                val spannableStringBuilder = SpannableStringBuilder("预计剩余学习时长：").append(cutPreMinute)
                spannableStringBuilder.setSpan(
                    foregroundColorSpan,
                    9,
                    "预计剩余学习时长：".length + cutPreMinute.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                mContentBinding?.tvCutMsg?.text = spannableStringBuilder

            }
            parentsBinding?.flDialogContent?.addView(mContentBinding?.root)
        }
        mCurrentBinding?.root?.visibility = View.GONE
        mContentBinding?.root?.visibility = View.VISIBLE
        parentsBinding?.apply {
            setButtonBt(this, BUTTON_TYPE_CONTENT)
        }
    }

    /**
     * Reports false to the base dialog for cancelability.
     */
    override fun setCancelable() = false

    /**
     * Treats diff as seconds and drops leftover seconds. For example, 5459 gives hour = 1 and min
     * = (5459 − 3600) / 60 = 30, and both are passed through formatTwoDigits before joining.
     */
    private fun getTimeStr(diff: Long): String {
        val hour = diff / 60 / 60
        val min = (diff - hour * 60 * 60) / 60
        val hourStr = formatTwoDigits(hour)
        val minStr = formatTwoDigits(min)
        return "${hourStr}小时${minStr}分钟"
    }

    /**
     * Changes only the text, colour and background of the left button and the text of the right
     * button. Any type other than the two constants changes nothing.
     */
    private fun setButtonBt(binding: CsproDeleteDialogBinding, type: Int) {
        if (type == BUTTON_TYPE_TIP) {
            binding.tvDeleteDialogLeftBt.text = "调整学习时间"
            binding.tvDeleteDialogRightBt.text = "调整学习内容"
            binding.tvDeleteDialogLeftBt.setTextColor(Color.parseColor("#5A82FF"))
            binding.tvDeleteDialogLeftBt.setBackgroundResource(R.drawable.shape_5a82ff_storke_20dp)
        }
        if (type == BUTTON_TYPE_CONTENT) {
            binding.tvDeleteDialogLeftBt.text = "返回"
            binding.tvDeleteDialogRightBt.text = "确认"
            binding.tvDeleteDialogLeftBt.setTextColor(Color.parseColor("#9499A7"))
            binding.tvDeleteDialogLeftBt.setBackgroundResource(R.drawable.shape_9499a7_storke_20dp)
        }
    }

    /**
     * The message goes to tipsContentText. The tips text goes to msgText, which is made visible
     * only when tips is non-empty.
     */
    private fun setContentTextColor() {
        csProCutTaskMsg?.apply {
            mCurrentBinding?.apply {
                if (!TextUtils.isEmpty(message)) {
                    var spannableStringBuilder: SpannableStringBuilder =
                        SpannableStringBuilder(message!!)
                    val drawList = getHighlightText(message!!)
                    // Only when getHighlightText finds entries is the text rebuilt from the
                    // replaceBr version with highlights. Otherwise the raw string is shown
                    // unchanged.
                    if (drawList.size > 0) {
                        spannableStringBuilder = addHighlightText(
                            message!!.replaceBr(),
                            drawList
                        )
                    }
                    tipsContentText.text = spannableStringBuilder
                }
                if (!TextUtils.isEmpty(tips)) {
                    var spannableStringBuilder: SpannableStringBuilder =
                        SpannableStringBuilder(tips!!)
                    val drawList = getHighlightText(tips!!)
                    if (drawList.size > 0) {
                        spannableStringBuilder = addHighlightText(
                            tips!!.replaceBr(),
                            drawList
                        )
                    }
                    msgText.visibility = View.VISIBLE
                    msgText.text = spannableStringBuilder
                }

            }
        }
    }
}
