/*
 * Binds live-lesson rows (view type 3) for StageLiveItem2 nodes. The view binding is created once
 * per holder and cached in a tag. convert reads it back and fills the index, status icon and
 * toast, title tag and a time range whose suffix depends on the playback window. Both the
 * whole-row tap and the provider's onClick report onStageLiveSelected to the shared listener.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.NodeProductLessonBinding
import java.util.Date

class LessonNodeAdapter : BaseStudyNodeAdapter() {

    override val layoutId: Int
        get() = R.layout.study_center_node_product_lesson

    /**
     * Runs once per holder. The binding is stored under R.id.binding_id so convert can cast it
     * back; convert's cast throws if a holder lacks this tag.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val binding = NodeProductLessonBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setTag(R.id.binding_id, binding)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: BaseNode) {
        // Any node other than StageLiveItem2 reaching this provider throws ClassCastException
        // here.
        item as StageLiveItem2
        val context = baseViewHolder.itemView.context
        val stageLive = item.stageLive
        val binding = baseViewHolder.itemView.getTag(R.id.binding_id) as NodeProductLessonBinding

        // Both branches set a background, so a recycled holder drops the last-row drawable.
        if (item.isLast) {
            binding.rootView1.setBackgroundResource(R.drawable.study_center_bg_bottom_3dp)
        } else {
            binding.rootView1.setBackgroundColor(Color.WHITE)
        }
        // 设置间距
        setLineMargin(binding.recordTopLine, item.position)
        // Stores the position as a string, e.g. "4" for position 4.
        binding.root.tag = item.position.toString() + ""
        // Needs both a listener and a productType. After a selection is reported, a visible start
        // view also triggers onRefresh.
        binding.root.setOnClickListener { view ->
            if (listener != null && item.productType != null) {
                listener!!.onStageLiveSelected(item.productType!!, item.stageLive)
                if(binding.startView.visibility == View.VISIBLE){
                    listener!!.onRefresh()
                }
            }
        }

        // Without stageLive, only the background, divider, tag and click handler are set.
        if (stageLive != null) {
            binding.resourceTypeView.text = "直播"
            val status = stageLive.status
            // Status 1 is finished and 0 is in progress with finish_rate; anything else is not
            // started, matching bindVideoProgress.
            if (status == 1) {
                setProgressIcon(binding.iconView, 1)
                bindStatusClick(context, binding.iconView, "已学完", "")
            } else if (status == 0) {
                setProgressIcon(binding.iconView, 0)
                bindStatusClick(context, binding.iconView, "学习中", " 已学${stageLive.finish_rate}%")
            } else {
                setProgressIcon(binding.iconView, -1)
                bindStatusClick(context, binding.iconView, "未开始", "")
            }
            binding.indexView.text = formatIndex(item.position)
            // The start shows date and time and the end only the time, e.g. "03月09日 19:00-21:00".
            val startText = mDaySimpleDateFormat.format(Date(stageLive.start_time))
            val endText = mHourSimpleDateFormat.format(Date(stageLive.end_time))
            var timeText = "$startText-$endText"
            val nowTimestamp = System.currentTimeMillis()

            // These three are hidden first; only rightView may be turned back on below.
            binding.rightView.visibility = View.GONE
            binding.tagView.visibility = View.GONE
            binding.lastView.visibility = View.GONE
            // The "上次学到" tag appears when hqLessonId equals item.lastStudiedLessonId.
            bindTitle(context, binding.nameView, stageLive.name, false, stageLive.hqLessonId == item.lastStudiedLessonId)

            // There are three cases against LiveTimeUtils bounds derived from start_time and
            // end_time. Before the playback start, nothing is added. Up to and including the
            // playback end, rightView shows "直播中". After the end, " 回放已上传" is appended if
            // lesson_id holds at least one entry.
            if (nowTimestamp >= LiveTimeUtils.getPlaybackStartTime(stageLive.start_time)) {
                if (nowTimestamp > LiveTimeUtils.getPlaybackEndTime(stageLive.end_time)) {
                    val liveRoomStatus = stageLive.status
                    if (stageLive.lesson_id != null && stageLive.lesson_id.size > 0) {
                        timeText += " 回放已上传"
                    }
                } else {
                    binding.rightView.visibility = View.VISIBLE
                    binding.rightView.text = "直播中"
                }
            }
            binding.timeView.text = timeText
        }
    }

    /**
     * Provider-level click path; unlike the row listener above, it never calls onRefresh.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        data as StageLiveItem2
        val clickedBean = data.productType
        if (clickedBean != null) {
            listener?.onStageLiveSelected(clickedBean, data.stageLive)
        }
    }

    /**
     * Distinct from the sibling providers here, which use 5 for audio and 6 for products.
     */
    override val itemViewType: Int
        get() = ITEM_TYPE

    companion object {
        const val ITEM_TYPE = 3
    }
}
