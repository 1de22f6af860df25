/*
 * Binds an answer-sheet report item. It shows or hides the item's title and adjusts the dot grid's
 * top margin to match, then fills a five-column grid of dots from the item's ids. Each bind builds
 * a fresh dot adapter wired to an AnswerSheetDotListener, so dot taps reach the item's option
 * callback. The flagged flag chooses between showing every id and the collapsed view of at most
 * ten.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportDetailItem
import com.zaltenex.newclass.utils.DensityUtil
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class AnswerSheetHolder constructor(itemView: View?) :
    BaseRecycleViewHolder<ReportDetailItem>(itemView) {
    private var answerSheetText: TextView? = itemView?.findViewById(R.id.tv_answer_sheet)
    private var questionTypeRecycler: RecyclerView? =
        itemView?.findViewById(R.id.rv_question_type_content)
    private var dotAdapter: ReportDotAdapter? = null

    override fun bind(context: Context?, t: ReportDetailItem?, position: Int) {
        t?.let {
            val params = questionTypeRecycler?.layoutParams as? ConstraintLayout.LayoutParams
            // With no title the heading is hidden and the grid gets a 16dp top margin to keep its
            // spacing; with a title the grid sits directly under it.
            if (TextUtils.isEmpty(it.title)) {
                answerSheetText?.visibility = View.GONE
                params?.topMargin = DensityUtil.dpToPx(16f)
            } else {
                answerSheetText?.visibility = View.VISIBLE
                answerSheetText?.text = it.title
                params?.topMargin = DensityUtil.dpToPx(0f)
            }
            // Reassigning the params is what makes the changed margin take effect.
            questionTypeRecycler?.layoutParams = params

            dotAdapter = ReportDotAdapter(itemView.context)
            dotAdapter?.listener = AnswerSheetDotListener(it)
            // The item's count is handed to the adapter as its numberOffset.
            dotAdapter?.numberOffset = it.count
            questionTypeRecycler?.layoutManager = GridLayoutManager(itemView.context, 5)
            questionTypeRecycler?.adapter = dotAdapter
            if (it.flagged) {
                dotAdapter?.setData(it.ids)
            } else {
                // Collapsed: show at most the first 10 entries
                if (it.ids?.size ?: 0 > 5) {
                    if (it.ids?.size ?: 0 > 10) {
                        dotAdapter?.setData(it.ids?.subList(0, 10))
                    } else {
                        dotAdapter?.setData(it.ids)
                    }
                } else {
                    dotAdapter?.setData(it.ids)
                }
            }
            dotAdapter?.notifyDataSetChanged()
        }
    }
}
