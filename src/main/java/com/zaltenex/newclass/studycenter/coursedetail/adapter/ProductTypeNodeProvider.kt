/*
 * Draws the product row for every node that CourseNodeAdapter maps to no other type, casting each
 * one to ProductGroupItem. The row shows the name, the finished and total lesson counts, the
 * course type through bindCourseType, and an arrow for whether the product's lessons are open. A
 * click opens an audio product through the listener, collapses an open product through the
 * adapter, or passes the row to the listener to load its lessons.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.StudyCenterNodeProductItemBinding

/**
 * A product of a group. Tapping an audio product (type 25) opens it; tapping any other product
 * collapses it when its lessons show, and otherwise asks the listener to load and expand them.
 */
class ProductTypeNodeProvider : BaseStudyNodeAdapter() {
    override val layoutId: Int
        get() = R.layout.study_center_node_product_item

    override val itemViewType: Int
        get() = ITEM_TYPE

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val groupItem = item as ProductGroupItem
        val binding = StudyCenterNodeProductItemBinding.bind(helper.itemView)
        // Without a productType it returns before touching any view, so a recycled row keeps what
        // it last showed.
        val bean = groupItem.productType ?: return
        binding.nameView.text = bean.name
        binding.progressView.visibility = View.VISIBLE
        // For example, 3 finished of 10 shows "3/10".
        binding.progressView.text = "${bean.finishLessonCount}/${bean.lessonCount}"
        bindCourseType(helper.itemView.context, binding.progressView, binding.iconTv, bean.studyType)
        // The arrow turns 180° only when the node is expanded and has children, so an expanded
        // node with no lessons yet still points down.
        val open = groupItem.isExpanded && groupItem.childNode.isNotEmpty()
        binding.iconArrow.rotation = if (open) 180f else 0f
        binding.contentView.setOnClickListener {
            // The position is read at click time, so it stays right after rows above it are
            // inserted or removed.
            val position = helper.adapterPosition
            // The audio check comes first, so an audio product never expands or collapses here,
            // whatever its expanded state.
            if (groupItem is AudioCategoryItem) {
                listener?.onProductTypeSelected(bean)
            } else if (groupItem.isExpanded && groupItem.childNode.isNotEmpty()) {
                getAdapter()?.collapse(position)
            } else {
                // An unexpanded node, or an expanded one with no children, goes to the listener
                // with its position so the lessons can be loaded and placed under it.
                listener?.onTypeItemClick(position, groupItem, bean)
            }
        }
    }

    companion object {
        const val ITEM_TYPE = 2
    }
}
