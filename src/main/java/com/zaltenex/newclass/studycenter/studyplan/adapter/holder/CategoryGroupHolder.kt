/*
 * Wraps a StudyCenterItemSubjectTopBinding as a list row. bind only records the group bean and
 * adapter position in fields and writes nothing to the view.
 */
package com.zaltenex.newclass.studycenter.studyplan.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.zaltenex.newclass.studycenter.studyplan.bean.SCCategoryGroupBean
import com.lorlanex.android.studycenter.binding.StudyCenterItemSubjectTopBinding

class CategoryGroupHolder(val mBinding: StudyCenterItemSubjectTopBinding) :
    RecyclerView.ViewHolder(mBinding.root) {

    private var categoryGroup: SCCategoryGroupBean? = null
    private var position = 0

    fun bind(
        categoryGroup: SCCategoryGroupBean?,
        position: Int
    ) {
        this.categoryGroup = categoryGroup
        this.position = position
    }
}
