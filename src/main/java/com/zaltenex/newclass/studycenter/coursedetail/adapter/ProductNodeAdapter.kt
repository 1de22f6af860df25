/*
 * Binds product header rows (view type 6) for EmptyProductGroupItem nodes. It caches the item
 * binding per holder, shows the product name and course-type badge, and reports taps on the
 * content area through onProductTypeSelected.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.StudyCenterNodeProductItemBinding

class ProductNodeAdapter : BaseStudyNodeAdapter() {
    override val layoutId: Int
        get() = R.layout.study_center_node_product_item

    /**
     * Caches the binding under R.id.binding_id; convert's cast depends on it.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val binding = StudyCenterNodeProductItemBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setTag(R.id.binding_id, binding)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: BaseNode) {
        // Any other node type throws ClassCastException here.
        val groupItem = item as EmptyProductGroupItem
        val binding = baseViewHolder.itemView.getTag(R.id.binding_id) as StudyCenterNodeProductItemBinding

        val bean = groupItem.productType
        if (bean != null) {
            // progressView is hidden, yet bindCourseType still sets its left margin to follow the
            // badge.
            binding.progressView.visibility = View.GONE
            binding.nameView.text = bean.name
            bindCourseType(baseViewHolder.itemView.context, binding.progressView, binding.iconTv, bean.studyType)
        }

        // The arrow is hidden on every row. The click listener is set even when productType is
        // null, and a tap then reports nothing.
        binding.iconArrow.visibility = View.GONE
        binding.contentView.setOnClickListener { _ ->
            val clickedBean = groupItem.productType
            if (clickedBean != null) {
                listener?.onProductTypeSelected(clickedBean)
            }
        }
    }

    /**
     * Distinct from the lesson providers' 3 and 5.
     */
    override val itemViewType: Int
        get() = ITEM_TYPE

    companion object {
        const val ITEM_TYPE = 6
    }
}
