/*
 * ViewHolder whose item view is the root of a StudyPlanTopBinding. bind receives the row's
 * StudyPlanExplainWrapBean and its position.
 */
package com.zaltenex.newclass.studycenter.studyplan.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.zaltenex.newclass.studycenter.studyplan.bean.StudyPlanExplainWrapBean
import com.lorlanex.android.studycenter.binding.StudyPlanTopBinding

class StudyPlanExplainHolder(val mBinding: StudyPlanTopBinding) :
    RecyclerView.ViewHolder(mBinding.root) {

    fun bind(bean: StudyPlanExplainWrapBean?, position: Int) {

    }
}
