/*
 * Shows a list of course update notices, one line of text per item. Rows are inflated from
 * study_goods_update_item and bound by position, using SCCourseUpdateRes.UpdateBean entries from
 * the base adapter's getItem.
 */
package com.zaltenex.newclass.studycenter.categorylist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

/**
 * 课程更新消息适配
 */
class StudyGoodsUpdateAdapter(context: Context) : AbstractBaseRecycleViewAdapter<SCCourseUpdateRes.UpdateBean>(context) {

    var context = context

    class UpdateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is nullable, so a row layout without this id is bound as a no-op.
         */
        var contentView: TextView? = itemView.findViewById(R.id.tv_sc_update_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.study_goods_update_item, parent,
                false)
        return UpdateViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only UpdateViewHolder rows are filled, and any other holder type is left untouched.
        if (holder is UpdateViewHolder) {
            val updateBean = getItem(position)
            holder.contentView?.run {
                // The product name and update count are joined with fixed Chinese text. A null
                // item makes both safe calls render as the text "null".
                this.text = "${updateBean?.productName}近期更新了${updateBean?.updateCount}讲"
            }
        }
    }
}
