/*
 * Fills one content row from the update-detail bean carried by a ContentItem: the product name, a
 * lesson-count label, and a text color and fake-bold style chosen by the bean's status. The
 * Context is used only to resolve those colors.
 */
package com.zaltenex.newclass.studycenter.courseupdate.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.courseupdate.model.ContentItem
import com.zaltenex.newclass.studycenter.studyplan.bean.SCCategoryGroupBean
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CourseUpdateContentBinding
import java.text.SimpleDateFormat

class ContentViewHolder(val context: Context, val mBinding: CourseUpdateContentBinding) :
    RecyclerView.ViewHolder(mBinding.root) {
    private var position = 0

    private var groupBean: SCCategoryGroupBean? = null
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    fun bind(item: ContentItem?, position: Int) {
        if (item != null) {

            // A null bean leaves the recycled row showing its previous values.
            item.bean?.apply {
                mBinding.scTvUpdateName.text = productName
                mBinding.scTvUpdateCount.text ="更新 $updateLessonCount 讲"
                // Status 1 gets the highlight color and bold text, and any other status resets
                // both, so a recycled row never keeps the previous row's highlight.
                if (status == 1) {
                    mBinding.scTvUpdateCount.setTextColor(context.resources.getColor(R.color.sc_commom_color1))
                    mBinding.scTvUpdateCount.paint.setFakeBoldText(true)
                } else {
                    mBinding.scTvUpdateCount.setTextColor(context.resources.getColor(R.color.sc_gray_color1))
                    mBinding.scTvUpdateCount.paint.setFakeBoldText(false)
                }

            }
        }
    }


}
