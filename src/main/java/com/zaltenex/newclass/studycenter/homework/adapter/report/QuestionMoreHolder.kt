/*
 * Binds an expand/collapse text row for a report choice item. The enabled flag controls
 * visibility, and selected picks both the label and the arrow icon. Each bind attaches a new
 * QuestionMoreClickListener that hands the item to its option callback.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportChoiceItem
import com.zaltenex.newclass.utils.DensityUtil
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class QuestionMoreHolder constructor(itemView: View?) :
    BaseRecycleViewHolder<ReportChoiceItem>(itemView) {
    var moreText: TextView? = itemView?.findViewById(R.id.question_card_more_tv)

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun bind(context: Context?, t: ReportChoiceItem?, position: Int) {
        t?.let {
            if (it.enabled) {
                moreText?.visibility = View.VISIBLE
            } else {
                moreText?.visibility = View.GONE
            }
            // Selected shows the collapse label with the cspro_question_more1 icon; unselected
            // shows the expand label with cspro_question_more.
            moreText?.text = if (it.selected) "点击收回" else "展开更多"
            val size = DensityUtil.dpToPx(18f)

            val drawable = if (it.selected) {
                moreText?.context?.resources?.getDrawable(R.mipmap.cspro_question_more1)
            } else {
                moreText?.context?.resources?.getDrawable(R.mipmap.cspro_question_more)
            }

            // setCompoundDrawables draws using the drawable's own bounds, so the 18dp square must
            // be set first or the icon would not be sized.
            drawable?.setBounds(0, 0, size, size)
            moreText?.setCompoundDrawables(null, null, drawable, null)

            moreText?.setOnClickListener(QuestionMoreClickListener(it))
        }
    }
}
