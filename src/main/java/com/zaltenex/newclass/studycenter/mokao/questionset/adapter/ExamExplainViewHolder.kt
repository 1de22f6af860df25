/*
 * Shows an item's title in a single explanation TextView; the view is looked up once at
 * construction and filled on each bind.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.TitleItem
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class ExamExplainViewHolder(view: View?) :
    BaseRecycleViewHolder<TitleItem?>(view) {
    private var explainText: TextView? = null

    init {
        explainText = view?.findViewById(R.id.sc_tv_exam_explain_msg)
    }

    override fun bindData(
        context: Context?,
        item: TitleItem?,
        position: Int
    ) {
        // A null item or title sets null text, which the TextView shows as empty.
        explainText?.text = item?.title
    }
}
