/*
 * Renders one selectable category row and passes taps to mChooseListener. bind saves the bean and
 * position in fields that the click listener, set once in init, reads later, so a recycled holder
 * reports the bean it was last bound to.
 */
package com.zaltenex.newclass.studycenter.studyplan.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zaltenex.newclass.studycenter.studyplan.bean.SCCategoryGroupBean
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.SubjectItemBinding

class CategoryChooseHolder(
    val mBinding: SubjectItemBinding,
    val mChooseListener: (SCCategoryGroupBean, Int) -> Unit
) : RecyclerView.ViewHolder(mBinding.root) {

    private var categoryBean : SCCategoryGroupBean? = null
    private var position = 0

    init {
        mBinding.categoryLine.setOnClickListener {
            // A tap on a row bound to null is ignored. Otherwise selected is flipped on the bean
            // itself before the listener runs, and the icon and color stay as drawn until bind
            // runs again.
            categoryBean?.let { bean ->
                bean.selected = !bean.selected
                mChooseListener.invoke(bean, position)
            }
        }
    }

    fun bind(
        categoryBean: SCCategoryGroupBean?,
        position: Int
    ) {
        this.categoryBean = categoryBean
        this.position = position

        mBinding.subjectNameText.text = categoryBean?.categoryName ?: ""
        // A null bean or an empty title hides the group label with GONE, so the label takes no
        // space in the row.
        if (categoryBean?.groupTitle.isNullOrEmpty()) {
            mBinding.subjectGroupText.visibility = View.GONE
        } else {
            mBinding.subjectGroupText.visibility = View.VISIBLE
            mBinding.subjectGroupText.text = categoryBean?.groupTitle ?: ""
        }
        mBinding.selectIcon.setImageResource(if (categoryBean?.selected == true) R.drawable.study_center_ic_selected_blue else R.drawable.study_center_ic_plan_unselected)
        mBinding.subjectNameText.setTextColor(
            mBinding.root.context.resources.getColor(
                if (categoryBean?.selected == true) {
                    R.color.sc_commom_color1
                } else {
                    R.color.sc_black_color1
                }
            )
        )
    }
}
