/*
 * Shows the explanation row. Binding copies the item's text into one TextView, and a null item or
 * null text leaves it empty.
 */
package com.zaltenex.newclass.cspro.activity.question.paperdetail.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zaltenex.newclass.cspro.activity.question.paperdetail.item.ExplainItem
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

/**
 * view!! throws at construction if the view is null, even though the parameter type allows null.
 */
class ExplainViewHolder(view: View?) : BaseRecycleViewHolder<ExplainItem?>(view!!) {
    private val explainView: TextView? = view?.findViewById(R.id.sc_tv_exam_explain_msg)
    override fun bind(context: Context?, item: ExplainItem?, position: Int) {
        explainView?.text = item?.text
    }
}
