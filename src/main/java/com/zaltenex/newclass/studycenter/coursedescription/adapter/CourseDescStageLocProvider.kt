/*
 * Shows one "stage location" node as a list row and lets the user expand or collapse it. The row's
 * view binding is created once per view holder and stored in the item view's tag. Both convert and
 * updateExpandIcon read the binding back from that tag. The full convert fills the location, hour
 * and lesson texts and decides which course-remark lines are visible, using "-" for missing
 * values. A click asks the adapter to expand or collapse the node with PAYLOAD_EXPAND, so the
 * refresh arrives at the payload convert instead.
 */
package com.zaltenex.newclass.studycenter.coursedescription.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.StudyCenterNodeProviderCourseDescFirstBinding
import com.lorlanex.android.studycenter.databinding.StudyCenterNodeProviderCourseDescStageLocBinding

/**
 * 阶段定位节点
 */
class CourseDescStageLocProvider : BaseNodeProvider() {

    companion object {
        /**
         * The provider adapter sends nodes mapped to view type 4 to this provider.
         */
        const val ITEM_TYPE = 4
        /**
         * This is passed as the payload in onClick and matched in the payload convert, so expand
         * and collapse refreshes skip the full rebind.
         */
        const val PAYLOAD_EXPAND = 0x70
    }

    override val itemViewType: Int
        get() = ITEM_TYPE

    override val layoutId: Int
        get() = R.layout.study_center_node_provider_course_desc_stage_loc

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Binding once here and caching it under R.id.binding_id means convert never binds again;
        // convert's cast depends on this tag having been set.
        val binding = StudyCenterNodeProviderCourseDescStageLocBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setTag(R.id.binding_id, binding)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if a node of another type reaches this provider.
        item as NodeCourseDescStageLoc
        val binding = helper.itemView.getTag(R.id.binding_id) as StudyCenterNodeProviderCourseDescStageLocBinding

        binding.scTvClassLocation.text = formatValue(item.stageExplain.description)
        // For example, lessonHourTotal 12 gives "12h", while a null total gives "-" with no unit.
        binding.scTvEstimateTotalClassHours.text = formatValue(item.stageExplain.lessonHourTotal?.toString(), "h")
        binding.scTvEstimateLessonNum.text = formatValue(item.stageExplain.lessonNum?.toString(), "讲")

        // 专题课
        if (!item.stageExplain.topicProductRemark.isNullOrBlank()) {
            // Each branch sets both text and visibility, because a recycled row keeps whatever
            // state the previous node left.
            binding.scTvIncludeClassesSpecialCourse.text = "专题课：${formatValue(item.stageExplain.topicProductRemark)}"
            binding.scTvIncludeClassesSpecialCourse.visibility = View.VISIBLE
        } else {
            binding.scTvIncludeClassesSpecialCourse.visibility = View.GONE
        }

        // 主干课
        if (!item.stageExplain.masterProductRemark.isNullOrBlank()) {
            binding.scTvIncludeClassesBasicCourse.text = "主干课：${formatValue(item.stageExplain.masterProductRemark)}"
            binding.scTvIncludeClassesBasicCourse.visibility = View.VISIBLE
        } else {
            // This reads the visibility the special-course block just set, so that block must run
            // first. If both remarks are blank, one "-" row is shown; if only the special remark
            // exists, this line is hidden.
            if (binding.scTvIncludeClassesSpecialCourse.visibility == View.GONE) {
                // 专题课也不显示时主干课显示占位符
                binding.scTvIncludeClassesBasicCourse.visibility = View.VISIBLE
                binding.scTvIncludeClassesBasicCourse.text = "-"
            } else {
                binding.scTvIncludeClassesBasicCourse.visibility = View.GONE
            }
        }
    }

    private fun formatValue(value: String?, unit: String = ""): String {
        // Blank here includes whitespace-only text, and the unit is added only to real values, so
        // "-" never becomes "-h".
        return if (value.isNullOrBlank()) "-" else value + unit
    }

    /**
     * Partial refreshes that carry payloads come here instead of the full convert, and only Int
     * payloads are inspected.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
       for (payload in payloads) {
            if (payload is Int) {
                when (payload) {
                    PAYLOAD_EXPAND -> {
                    }
                }
            }
        }
    }

    /**
     * The icon sits at 0° when the node is expanded and at 180° when collapsed, either animated
     * over 200 ms with deceleration or set at once.
     */
    private fun updateExpandIcon(helper: BaseViewHolder, item: BaseNode, animation: Boolean) {
        item as NodeCourseDescStageLoc
        val binding = helper.itemView.getTag(R.id.binding_id) as StudyCenterNodeProviderCourseDescFirstBinding
        val iconView = binding.scIvExpandIcon
        if (item.isExpanded) {
            if (animation) {
                ViewCompat.animate(iconView)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                iconView.rotation = 0f
            }
        } else {
            if (animation) {
                ViewCompat.animate(iconView)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(180f)
                    .start()
            } else {
                iconView.rotation = 180f
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val adapter = getAdapter()!!
        // PAYLOAD_EXPAND goes with the toggle, so the row is refreshed through the payload
        // convert.
        adapter.expandOrCollapse(position, true, true, PAYLOAD_EXPAND)
    }
}
