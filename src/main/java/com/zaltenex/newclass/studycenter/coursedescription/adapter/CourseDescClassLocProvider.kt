/*
 * Binds one class-location row of the course description tree. onViewHolderCreated builds the view
 * binding once per holder and stores it on the item view under R.id.binding_id, and convert reads
 * it back to fill seven text fields from the node's stageExplain, so convert depends on that tag
 * already being set. Blank or missing values show as "-", and values that have a unit get it
 * appended. Tapping the row asks the owning node adapter to expand or collapse the node at that
 * position, passing PAYLOAD_EXPAND_ICON along.
 */
package com.zaltenex.newclass.studycenter.coursedescription.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.StudyCenterNodeProviderCourseDescClassLocBinding
import com.lorlanex.android.studycenter.databinding.StudyCenterNodeProviderCourseDescFirstBinding

/**
 *
 * @describe NodeCourseDescClassLoc
 */
class CourseDescClassLocProvider : BaseNodeProvider() {

    companion object {
        /**
         * The node adapter sends nodes whose item type is 3 to this provider, so the value has to
         * differ from the first-level (1) and second-level (2) types used by the sibling
         * providers.
         */
        const val TYPE_CLASS_LOC = 3

        /**
         * Payload value for partial rebinds; the sibling providers use 0x6E and 0x6F, so each
         * provider can recognise its own payload.
         */
        const val PAYLOAD_EXPAND_ICON = 0x70
    }

    override val itemViewType: Int
        get() = TYPE_CLASS_LOC

    override val layoutId: Int
        get() = R.layout.study_center_node_provider_course_desc_class_loc

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Binding once per holder means each later convert call only needs a tag lookup, not a
        // fresh bind of the layout.
        val viewBinding = StudyCenterNodeProviderCourseDescClassLocBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setTag(R.id.binding_id, viewBinding)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: BaseNode) {
        // A hard cast: if any other node type is mapped to type 3, this throws ClassCastException.
        val nodeLoc = item as NodeCourseDescClassLoc
        val viewBinding =
            baseViewHolder.itemView.getTag(R.id.binding_id) as StudyCenterNodeProviderCourseDescClassLocBinding
        with(viewBinding) {
            // An empty unit leaves the text as it is, e.g. "Room A" stays "Room A", while null, ""
            // or "  " all become "-".
            scTvClassLocation.text = formatWithUnit(nodeLoc.stageExplain.description, "")
            scTvCourseForm.text = formatWithUnit(nodeLoc.stageExplain.courseForm, "")
            scTvStudyTarget.text = formatWithUnit(nodeLoc.stageExplain.studyPurpose, "")
            scTvTeacher.text = formatWithUnit(nodeLoc.stageExplain.teacherNames, "")
            // The safe call turns a null lessonNum into null, which prints "-", while 12 becomes
            // "12讲".
            scTvEstimateLessonNum.text =
                formatWithUnit(nodeLoc.stageExplain.lessonNum?.toString(), "讲")
            // Same rule with an hour suffix, e.g. a value of 2 prints "2h" and null prints "-".
            scTvSingleSubjectHours.text =
                formatWithUnit(nodeLoc.stageExplain.singleCategoryTime?.toString(), "h")
            scTvEstimateUpdateCycle.text = formatWithUnit(nodeLoc.stageExplain.predictUpdateMonth, "")
        }
    }

    /**
     * isNullOrBlank treats whitespace-only text as empty, so "   " prints "-" rather than a blank
     * field with a unit.
     */
    private fun formatWithUnit(info: String?, unit: String): String {
        return if (info.isNullOrBlank()) "-" else "${info}${unit}"
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        payloads.forEach { payload ->
            if (payload is Int) {
                if (payload == PAYLOAD_EXPAND_ICON) {
                }
            }
        }
    }

    private fun updateExpandIcon(holder: BaseViewHolder, item: BaseNode?, notify: Boolean) {
        val nodeStageLoc = item as NodeCourseDescStageLoc
        val viewBinding =
            holder.itemView.getTag(R.id.binding_id) as StudyCenterNodeProviderCourseDescFirstBinding
        val expandIcon = viewBinding.scIvExpandIcon
        if (nodeStageLoc.isExpanded) {
            if (notify) {
                ViewCompat.animate(expandIcon).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            } else {
                expandIcon.rotation = 0f
            }
        } else {
            if (notify) {
                ViewCompat.animate(expandIcon).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(180f).start()
            } else {
                expandIcon.rotation = 180f
            }
        }
    }

    /**
     * getAdapter()!! throws if the provider is not attached to a node adapter. The toggle animates
     * and notifies the adapter, passing PAYLOAD_EXPAND_ICON as the payload for the parent row.
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        //展开箭头旋转
        getAdapter()!!.expandOrCollapse(
            position, true, true, PAYLOAD_EXPAND_ICON
        )
    }
}
