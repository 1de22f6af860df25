/*
 * Holds one inflated date header row and writes the DateItem's dateText into it, leaving a
 * recycled view's previous text in place when the item is null.
 */
package com.zaltenex.newclass.studycenter.courseupdate.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.courseupdate.model.DateItem
import com.zaltenex.newclass.studycenter.studyplan.bean.SCCategoryGroupBean
import com.lorlanex.android.studycenter.binding.CourseUpdateDateBinding

class DateViewHolder(val mBinding: CourseUpdateDateBinding) :
    RecyclerView.ViewHolder(mBinding.root) {
    private var position = 0

    private var groupBean: SCCategoryGroupBean? = null
    fun bind(item: DateItem?, position: Int) {
        if (item != null) {
            mBinding.dateText.text = item.dateText
        }
    }


}
