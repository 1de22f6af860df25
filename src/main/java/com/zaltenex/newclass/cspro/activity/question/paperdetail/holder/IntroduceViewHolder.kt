/*
 * Renders the introduce row at bind time. Each question group becomes one inflated child view
 * showing its name and description, and the child is appended to a LinearLayout container.
 */
package com.zaltenex.newclass.cspro.activity.question.paperdetail.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.zaltenex.newclass.cspro.activity.question.paperdetail.item.IntroduceItem
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class IntroduceViewHolder(view: View?) : BaseRecycleViewHolder<IntroduceItem?>(view!!) {
    var childContainer: LinearLayout? = view?.findViewById(R.id.ll_sc_exam_introduce_content)
    override fun bind(context: Context?, item: IntroduceItem?, position: Int) {
        // Holders are recycled, so the container is cleared first. Without this, a reused row
        // would keep the previous item's groups and append the new ones after them.
        childContainer?.removeAllViews()
        val groups = item?.groups
        if (groups != null) {
            for (group in groups) {
                addGroupView(group)
            }
        }
    }

    private fun addGroupView(group: ExamDetailsRes.QuestionListDTO.GroupListDTO) {
        // Inflating with attachToRoot false uses the container only for layout params. The child
        // is attached by the explicit addView below.
        val child = LayoutInflater.from(itemView.context).inflate(R.layout.cspro_item_paper_detail_introduce_child, childContainer, false)
        val titleView = child.findViewById<TextView>(R.id.sc_tv_introduce_title)
        titleView.text = group.groupName
        val msgView = child.findViewById<TextView>(R.id.sc_tv_introduce_msg)
        msgView.text = group.groupDesc
        childContainer?.addView(child)
    }
}
