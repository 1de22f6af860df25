/*
 * Shows a prompt when a homework lesson's submission deadline has passed, with the formatted
 * deadline and a single right-hand button that opens the answer screens for the lesson. The click
 * handler chooses one of three launch paths from params. A lesson whose totalCount is exactly 1
 * goes to the practice answer screen. Otherwise it goes to the page-based launcher if section ids
 * exist, or to the plain launcher if not. The dialog then dismisses itself. The rest of onCreate
 * resizes the button's margins and padding and the root's bottom padding.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivity
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.HomeworkLesson
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widget.databinding.PlatformDialogCommonV2Binding
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.studycenter.R

class DeadlineDialog(mContext: Context, mParams: HomeworkLesson) : CommonDialog(mContext) {

    val params = mParams
    val hostContext = mContext
    /**
     * The binding is inflated at construction from the dialog's layoutInflater, so its views exist
     * before onCreate installs them as content.
     */
    var binding: PlatformDialogCommonV2Binding = PlatformDialogCommonV2Binding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvLeft.setBackgroundResource(R.drawable.common_bg_btn)
        binding.tvRight.setBackgroundResource(R.drawable.common_bg_btn)
        binding.tvLeft.setTextColor(Color.parseColor("#366DE8"))
        binding.tvRight.setTextColor(Color.parseColor("#366DE8"))
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding.tvTitle.setText("提示")
        binding.tvTitle.visibility = View.VISIBLE
        // A null deadline becomes an empty string, so the message then ends with the label and no
        // time.
        val deadline = params.deadline?.run {
            DateUtils2.formatDateTime(this)
        } ?: ""
        binding.tvMessage.setText(
            "作业提交时限已过\n截止${deadline}"
        )
        binding.tvRight.setText("查看解析")
        binding.tvRight.setOnClickListener() { v ->
            if (params.totalCount == 1) {
                CSProHomeworkAnswerActivity.startPracticeWithType(
                    hostContext,
                    ArrayList<Long?>(params.sectionIds.orEmpty()),
                    params.resource,
                    params.status,
                    params.lessonCount,
                    params.productId,
                    params.progress,
                    params.desc,
                    params.position,
                    params.answeredCount,
                    params.remark,
                    params.duration,
                    2
                )
            } else {
                // Null and empty sectionIds both lead to launchAnswerActivity, which takes no
                // section list.
                if (!params.sectionIds.isNullOrEmpty()) {
                    launchAnswerListActivity()
                } else {
                    launchAnswerActivity()
                }
            }
            // This runs after whichever launch was chosen, so the dialog closes once the next
            // screen has been requested.
            dismiss()
        }
        binding.tvRight.setBackgroundResource(R.drawable.common_bg_btn)
        binding.tvRight.setTextColor(Color.parseColor("#ffffff"))
        // The cast requires tvRight's parent to supply MarginLayoutParams; any other type throws
        // ClassCastException.
        val layoutParams = binding.tvRight.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.leftMargin = DensityUtils.dp2px(hostContext, 24.0f)
        layoutParams.rightMargin = DensityUtils.dp2px(hostContext, 24.0f)
        layoutParams.bottomMargin = DensityUtils.dp2px(hostContext, 15.0f)
        layoutParams.topMargin = DensityUtils.dp2px(hostContext, 15.0f)
        binding.tvRight.setLayoutParams(layoutParams)
        // Only vertical padding is set, and the horizontal padding becomes 0, so the side margins
        // alone set the button's inset.
        binding.tvRight.setPadding(
            0,
            DensityUtils.dp2px(hostContext, 10.0f),
            0,
            DensityUtils.dp2px(hostContext, 10.0f)
        )
        binding.root.setPadding(0, 0, 0, DensityUtils.dp2px(hostContext, 15.0f))

    }

    private fun launchAnswerActivity() {
        OldQuestionAnswerActivity.launchWithAnswer(
            hostContext, params.productId.toInt(),
            params.timestamp.toInt(), null, 0L, 0, 2, 1,
            params.position, params.position, params.subtitle, 2,
            if (params.finished) 10 else 11
        )
    }

    private fun launchAnswerListActivity() {
        val section = ArrayList<Long>()
        // The non-null assertion holds because onCreate calls this only when sectionIds is
        // non-empty.
        section.addAll(params.sectionIds!!)
        OldQuestionAnswerActivity.launchWithAnswerAndPage(
            hostContext, params.productId.toInt(), params.lessonId, section, 0L, 0, 2, 1,
            params.position, params.status, "", 2, 2,
            if (params.finished) 10 else 11
        )
    }

}
