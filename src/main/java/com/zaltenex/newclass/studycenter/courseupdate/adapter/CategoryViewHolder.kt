/*
 * Holds one inflated category row and writes the item's name into it; a null item leaves whatever
 * text the recycled view last showed.
 */
package com.zaltenex.newclass.studycenter.courseupdate.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.courseupdate.model.CategoryItem
import com.lorlanex.android.studycenter.binding.CourseUpdateCategoryItemBinding

class CategoryViewHolder(val mBinding: CourseUpdateCategoryItemBinding) :
    RecyclerView.ViewHolder(mBinding.root) {
    fun bind(item: CategoryItem?, position: Int) {
        if (item != null) {
            mBinding.categoryName.text = item.name
        }
    }
}
