/*
 * Binds a report text item by copying its text into the suggestion TextView; a null item leaves
 * the view showing its previous text, since nothing is reset.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportTextItem
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class SuggestionHolder constructor(itemView: View?) :
    BaseRecycleViewHolder<ReportTextItem>(itemView) {
    private var suggestionText: TextView? = itemView?.findViewById(R.id.tv_sc_suggestion_msg)

    override fun bind(context: Context?, t: ReportTextItem?, position: Int) {
        t?.let {
            suggestionText?.text = it.text
        }
    }
}
