/*
 * Binds an exam report item to the accuracy card, which has two progress bars and several count
 * fields. bind picks one of two arrangements of the same views from item.expanded: the expanded
 * form hides the score and total fields and shifts the remaining count fields to other numbers.
 * Every value is written through applyStyledText, which builds one SpannableString made of a large
 * dark main value, one small dark character after it and a small gray remainder. The bars take
 * their max and progress from the paper's pass score, the report score and the accuracy string.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.zaltenex.newclass.studycenter.homework.bean.report.ExamReportItem
import com.zaltenex.newclass.widget.RoundProgressBar
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class AccuracyViewHolder(view: View?) :
    BaseRecycleViewHolder<ExamReportItem?>(view) {
    /**
     * Each view is looked up once in init; any of them may be null if the view or the id is
     * missing, so every use goes through ?.
     */
    var scoreText: TextView?
    var scoreProgress: RoundProgressBar?
    var rateText: TextView?
    var rateProgress: RoundProgressBar?
    var totalQuestionText: TextView?
    var rightQuestionText: TextView?
    var errorQuestionText: TextView?
    var noneQuestionText: TextView?
    var rateLabelText: TextView?
    var totalQuestionLine: View?

    init {
        scoreText = view?.findViewById<TextView?>(R.id.text_score)
        scoreProgress = view?.findViewById<RoundProgressBar?>(R.id.score_progress_bar)
        rateText = view?.findViewById<TextView?>(R.id.text_rate)
        rateProgress = view?.findViewById<RoundProgressBar?>(R.id.rate_progress_bar)
        totalQuestionText = view?.findViewById<TextView?>(R.id.total_question_tv)
        rightQuestionText = view?.findViewById<TextView?>(R.id.right_question_tv)
        errorQuestionText = view?.findViewById<TextView?>(R.id.error_question_tv)
        noneQuestionText = view?.findViewById<TextView?>(R.id.none_question_tv)
        rateLabelText = view?.findViewById<TextView?>(R.id.tv_rate_text)
        totalQuestionLine = view?.findViewById<View?>(R.id.v_total_question_line)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(context: Context?, item: ExamReportItem?, position: Int) {
        // A null item or a null examReport returns without touching any view, so the card keeps
        // whatever this holder last showed.
        if (item == null) {
            return
        }
        val report = item!!.examReport
        if (report == null) {
            return
        }
        if (item!!.expanded) {
            // 隐藏分数与总题数，其余题数栏依次显示已做、答对、答错题数
            scoreText?.visibility = View.GONE
            scoreProgress?.visibility = View.GONE
            totalQuestionLine?.visibility = View.GONE
            totalQuestionText?.visibility = View.GONE
            rateLabelText?.visibility = View.VISIBLE
            rateLabelText?.text = "答对题数/已做题数"
            // Accuracy is shown as the raw string with nothing appended; a null accuracy shows an
            // empty main value.
            applyStyledText(rateText, report.accuracy?:"", "", "", 20, 12, 12)
            applyStyledText(
                rightQuestionText, report.questionNum.toString() + "",
                "", "", 18, 10, 10
            )
            applyStyledText(
                errorQuestionText, report.rightNum.toString() + "",
                "", "", 18, 10, 10
            )
            applyStyledText(
                noneQuestionText, report.errorNum.toString() + "",
                "", "", 18, 10, 10
            )
            rateProgress?.setMax(100)
            rateProgress?.setProgress((report.accuracy?:"0.0").toDouble().toInt())
        } else {
            // This branch makes visible again the four views the expanded branch hides.
            // rateLabelText gets only its text changed; its visibility stays as it was.
            scoreText?.visibility = View.VISIBLE
            scoreProgress?.visibility = View.VISIBLE
            totalQuestionLine?.visibility = View.VISIBLE
            totalQuestionText?.visibility = View.VISIBLE
            rateLabelText?.text = "正确率"
            // The score text is score followed by "/" and paperScore, so score S and paperScore P
            // read as S/P. A null paper or paperScore leaves a bare "/".
            applyStyledText(
                scoreText, report.score.toString() + "",
                "/" + (report.paper?.paperScore?:""), "", 20, 12, 12
            )
            applyStyledText(rateText, report.accuracy?:"", "", "", 20, 12, 12)
            applyStyledText(
                totalQuestionText, report.questionNum.toString() + "",
                "", "", 18, 10, 10
            )
            applyStyledText(
                rightQuestionText, report.rightNum.toString() + "",
                "", "", 18, 10, 10
            )
            applyStyledText(
                errorQuestionText, report.errorNum.toString() + "",
                "", "", 18, 10, 10
            )
            applyStyledText(
                noneQuestionText, report.noAnswerNum.toString() + "",
                "", "", 18, 10, 10
            )
            // The score bar's max is paperPassScore, not paperScore, and is 0 when the paper or
            // that value is null. The score is converted with toInt, and null gives 0.
            scoreProgress?.setMax(report.paper?.paperPassScore?:0)
            scoreProgress?.setProgress(report.score?.toInt()?:0)
            rateProgress?.setMax(100)
            rateProgress?.setProgress((report.accuracy?:"0.0").toDouble().toInt())
        }
    }

    /**
     * content gets size1, the first character after it gets size2, and everything from there to
     * the end gets size3. All sizes are dp, because each AbsoluteSizeSpan is created with dip set
     * to true.
     */
    private fun applyStyledText(
        text: TextView?,
        content: String,
        sub: String,
        subTitle: String,
        size1: Int,
        size2: Int,
        size3: Int
    ) {
        // Example: content "85", sub "/100" and subTitle "" give "85/100\n", of length 7. The
        // spans cover [0,2) at size1, [2,3) "/" at size2 and [3,7) "100\n" at size3 in gray. With
        // an empty sub, the second span covers only the newline and the third span is empty.
        val str: String = content + sub + "\n" + subTitle
        val color: Int = Color.parseColor("#2A2D34")
        val spannableStringBuilder = SpannableString(str)

        var length: Int = content.length
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(size1, true),
            0,
            length,
            SpannableString.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            0,
            length,
            SpannableString.SPAN_EXCLUSIVE_INCLUSIVE
        )

        var start: Int = length
        // The middle span is always exactly one character long, whatever sub holds; any further
        // characters of sub fall into the gray span.
        length = length + 1
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(size2, true),
            start,
            length,
            SpannableString.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            start,
            length,
            SpannableString.SPAN_EXCLUSIVE_INCLUSIVE
        )

        start = length
        length = str.length
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(size3, true),
            start,
            length,
            SpannableString.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Only this last span uses the lighter gray; the first two spans share #2A2D34.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#9598A2")),
            start,
            length,
            SpannableString.SPAN_EXCLUSIVE_INCLUSIVE
        )

        text?.setText(spannableStringBuilder)
    }
}
