/*
 * Adapts a mixed list of date, category and content items to RecyclerView rows. Each model's
 * type() returns a layout id from the companion, and getItemViewType passes that id through.
 * onCreateViewHolder picks the binding and holder from that id, and onBindViewHolder pairs holder
 * and item by runtime type before binding. A new item kind therefore needs a layout id, a type()
 * override, a branch in onCreateViewHolder and a bind check.
 */
package com.zaltenex.newclass.studycenter.courseupdate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.courseupdate.model.CategoryItem
import com.zaltenex.newclass.studycenter.courseupdate.model.ContentItem
import com.zaltenex.newclass.studycenter.courseupdate.model.DateItem
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CourseUpdateCategoryItemBinding
import com.lorlanex.android.studycenter.binding.CourseUpdateContentBinding
import com.lorlanex.android.studycenter.binding.CourseUpdateDateBinding

class CourseUpdateAdapter(mContext: Context?) :
    AbstractBaseRecycleViewAdapter<ListItem>(mContext) {
    var context: Context? = mContext


    // The layout ids double as the adapter's view types
    companion object viewTypes {
        private val dateLayoutId = R.layout.study_center_item_course_update_date
        private val categoryLayoutId = R.layout.study_center_item_course_update_category
        private val contentLayoutId = R.layout.study_center_item_course_update_centent

        fun categoryType():Int{
            return categoryLayoutId
        }

        fun dateType():Int{
            return dateLayoutId
        }

        fun contentType():Int{
            return contentLayoutId
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Type 0, returned for a null item or a plain UpdateItem, matches neither id in
        // onCreateViewHolder, so it gets a content holder that onBindViewHolder then leaves
        // unbound.
        return item?.type() ?: 0
    }

    /**
     * Each check needs both the holder type and the item type to match, so a mismatched pair is
     * skipped quietly instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is DateViewHolder && item is DateItem) {
            holder.bind(item, position)
        }

        if (holder is CategoryViewHolder && item is CategoryItem) {
            holder.bind(item, position)
        }

        if (holder is ContentViewHolder && item is ContentItem) {
            holder.bind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypes.categoryType()) {
            val categoryBinding = CourseUpdateCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CategoryViewHolder(categoryBinding)
        } else if (viewType == viewTypes.dateType()) {
            val dateBinding =
                CourseUpdateDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DateViewHolder(dateBinding)
        } else {
            val contentBinding = CourseUpdateContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Needs the adapter's context to be non-null; if a null context was passed to the
            // constructor, this throws when the first content row is created.
            return ContentViewHolder(context!!, contentBinding)
        }
    }
}
