/*
 * Binds the second-level product rows of the course description tree. The view binding is stored
 * on the item view in onViewHolderCreated and read back in each bind. The expand arrow is shown
 * only when the node's productType has explanation material, and only those rows react to taps.
 * Such a tap may first notify the constructor listener, then toggles expansion with
 * PAYLOAD_EXPAND_ICON, and that payload comes back through the payload convert, which animates the
 * arrow.
 */
package com.zaltenex.newclass.studycenter.coursedescription.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.StudyCenterNodeProviderCourseDescSecondBinding

/**
 *
 * @describe 课程详情二级
 */
class CourseDescSecondProvider(val mIOnItemClickListener: (BaseNode, Int) -> Unit) :
    BaseNodeProvider() {

    companion object {
        //二级点击
        const val TYPE_SECOND = 2

        /**
         * Partial-rebind payload, distinct from the 0x6E and 0x70 values of the other providers.
         */
        const val PAYLOAD_EXPAND_ICON = 0x6F
    }


    override val itemViewType: Int
        get() = TYPE_SECOND

    override val layoutId: Int
        get() = R.layout.study_center_node_provider_course_desc_second

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val viewBinding = StudyCenterNodeProviderCourseDescSecondBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setTag(R.id.binding_id, viewBinding)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: BaseNode) {
        // Unlike the first-level provider, a node of another type makes convert return silently
        // and leaves the row's views as they were.
        val nodeSecond = item as? NodeCourseDescSecond ?: return
        val viewBinding =
            baseViewHolder.itemView.getTag(R.id.binding_id) as StudyCenterNodeProviderCourseDescSecondBinding
        // A null product gives null text, so the name label shows empty.
        viewBinding.nameView.text = nodeSecond.productType.product?.name
        // let returns Unit, which is non-null, so the run branch executes only when takeIf yields
        // null, that is, when isHasExplain is false.
        nodeSecond.productType.takeIf { it.isHasExplain }?.let {
            viewBinding.expandIconView.visibility = View.VISIBLE
            updateExpandIcon(baseViewHolder, item, false)

        } ?: run { viewBinding.expandIconView.visibility = View.GONE }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        //展示下拉 icon
        payloads.forEach { payload ->
            if (payload is Int) {
                if (payload == PAYLOAD_EXPAND_ICON) {
                    // Animates only the arrow, so the name label and visibility set by the full
                    // bind stay as they are.
                    updateExpandIcon(helper, item, true)
                }
            }
        }
    }

    /**
     * Same rule as the first level: expanded gives 0° and collapsed 180°, animated over 200 ms
     * only when notify is true.
     */
    private fun updateExpandIcon(holder: BaseViewHolder, item: BaseNode?, notify: Boolean) {
        val nodeFirst = item as NodeCourseDescSecond
        val viewBinding =
            holder.itemView.getTag(R.id.binding_id) as StudyCenterNodeProviderCourseDescSecondBinding
        val expandIcon = viewBinding.expandIconView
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
        // Taps on any other node type are ignored.
        if (data !is NodeCourseDescSecond) return

        //有解释讲义时
        data.productType.takeIf { it.isHasExplain }?.let {
            // The listener fires only when opening a node whose child list is null or empty,
            // before the toggle.
            if (data.childNode == null || data.childNode!!.size == 0) {
                if (!data.isExpanded) {
                    mIOnItemClickListener(data, position)
                }
            }
            //展开箭头旋转
            getAdapter()!!.expandOrCollapse(
                position, true, true,
                PAYLOAD_EXPAND_ICON
            )
        }
    }
}
