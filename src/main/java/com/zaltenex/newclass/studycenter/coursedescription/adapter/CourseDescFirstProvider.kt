/*
 * Binds the first-level group rows of the course description tree: each shows the group name and
 * an expand arrow at 0° when expanded and 180° when collapsed. A full bind sets the arrow
 * instantly. A click toggles expansion through the node adapter with PAYLOAD_EXPAND_ICON, and that
 * payload comes back through the payload convert, which animates the arrow instead. Before
 * toggling, a tap on a collapsed group with no children calls the constructor listener with the
 * node and its position.
 */
package com.zaltenex.newclass.studycenter.coursedescription.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.StudyCenterNodeProviderCourseDescFirstBinding

/**
 *
 * @describe 课程详情一级
 */
class CourseDescFirstProvider(val mIOnItemClickListener: (BaseNode, Int) -> Unit) :
    BaseNodeProvider() {

    companion object {

        //一级点击
        const val TYPE_FIRST = 1

        //二级点击
        const val TYPE_SECOND = 2

        /**
         * Payload value, chosen to differ from the 0x6F and 0x70 used by the sibling providers.
         */
        const val PAYLOAD_EXPAND_ICON = 0x6E
    }


    override val itemViewType: Int
        get() = TYPE_FIRST

    override val layoutId: Int
        get() = R.layout.study_center_node_provider_course_desc_first

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // The binding is kept in the item view tag so both convert overloads and updateExpandIcon
        // can fetch it without binding again.
        val viewBinding = StudyCenterNodeProviderCourseDescFirstBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setTag(R.id.binding_id, viewBinding)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: BaseNode) {
        val nodeFirst = item as NodeCourseDescFirst
        val viewBinding =
            baseViewHolder.itemView.getTag(R.id.binding_id) as StudyCenterNodeProviderCourseDescFirstBinding
        // A null groupInfo sets null text, which shows as an empty label.
        viewBinding.scCourseDescNodeFirstName.text = nodeFirst.groupInfo?.name
        // Setting the rotation directly on a full bind stops a recycled holder from keeping the
        // arrow angle of the row it showed before.
        updateExpandIcon(baseViewHolder, item, false)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        //展示下拉 icon
        payloads.forEach { payload ->
            if (payload is Int) {
                // Only this value does any work; other Int payloads and non-Int payloads leave the
                // row unchanged.
                if (payload == PAYLOAD_EXPAND_ICON) {
                    updateExpandIcon(helper, item, true)
                }
            }
        }
    }

    /**
     * An expanded node gets 0° and a collapsed one 180°. With notify the change is a 200 ms
     * decelerating animation; without it the rotation is set at once.
     */
    private fun updateExpandIcon(holder: BaseViewHolder, item: BaseNode?, notify: Boolean) {
        val nodeFirst = item as NodeCourseDescFirst
        val viewBinding =
            holder.itemView.getTag(R.id.binding_id) as StudyCenterNodeProviderCourseDescFirstBinding
        val expandIcon = viewBinding.scIvExpandIcon
        if (nodeFirst.isExpanded) {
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

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        //分组无子节点且未展开时回调点击
        if (data is BaseExpandNode) {
            // A null child list and an empty one both count as a group with nothing loaded yet.
            if (data.childNode == null || data.childNode!!.size == 0) {
                // Only a tap that would open an empty group fires the callback; closing it does
                // not.
                if (!data.isExpanded) {
                    // The listener runs before expandOrCollapse, so it sees the node's collapsed
                    // state and its position before the toggle.
                    mIOnItemClickListener(data, position)
                }
            }
        }
        // Throws if the provider has not been added to a BaseNodeAdapter.
        val adapter: BaseNodeAdapter = getAdapter()!!
        //展开箭头旋转
        adapter.expandOrCollapse(
            position, true, true,
            PAYLOAD_EXPAND_ICON
        )
    }
}
