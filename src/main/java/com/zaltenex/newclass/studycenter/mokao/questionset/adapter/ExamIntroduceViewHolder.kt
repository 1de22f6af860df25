/*
 * Renders a group list item as a run of child rows, each showing one group's name and description.
 * bindData clears the container and then inflates one row per group through addGroupItem, in list
 * order.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.GroupListItem
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class ExamIntroduceViewHolder(view: View?) : BaseRecycleViewHolder<GroupListItem>(view) {
    var contentLayout: LinearLayout? = null

    init {
        contentLayout = view?.findViewById(R.id.ll_sc_exam_introduce_content)
    }

    override fun bindData(
        context: Context?,
        item: GroupListItem?,
        position: Int
    ) {
        // Clearing first keeps rows from a previous bind from piling up; a null item or group list
        // leaves the container empty.
        contentLayout?.removeAllViews()
        item?.groups?.forEach { group ->
            addGroupItem(group)
        }
    }

    private fun addGroupItem(group : ExamDetailsRes.QuestionListDTO.GroupListDTO) {
        // Inflating with attachToRoot false takes the container's layout params but leaves the
        // adding to the explicit addView below.
        val item = LayoutInflater.from(itemView.context).inflate(R.layout.sc_item_exam_introduce_child, contentLayout, false)
        val title = item.findViewById<TextView>(R.id.sc_tv_introduce_title)
        title.text = group.groupName
        val content = item.findViewById<TextView>(R.id.sc_tv_introduce_msg)
        content.text = group.groupDesc
        contentLayout?.addView(item)
    }
}
