/*
 * Draws GroupHeaderItem rows, which CourseNodeAdapter routes here through ITEM_TYPE 1. convert
 * writes the group name into the stage layout's name view, and a null name shows as empty text.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.NodeProductStageBinding

/**
 * The name row of a category group.
 */
class GroupHeaderNodeProvider : BaseStudyNodeAdapter() {
    override val layoutId: Int
        get() = R.layout.study_center_node_product_stage

    override val itemViewType: Int
        get() = ITEM_TYPE

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast holds because getItemType gives this type only to GroupHeaderItem.
        NodeProductStageBinding.bind(helper.itemView).nameView.text = (item as GroupHeaderItem).groupName
    }

    companion object {
        /**
         * Must differ from every other provider's ITEM_TYPE, since the adapter routes nodes by
         * this value.
         */
        const val ITEM_TYPE = 1
    }
}
