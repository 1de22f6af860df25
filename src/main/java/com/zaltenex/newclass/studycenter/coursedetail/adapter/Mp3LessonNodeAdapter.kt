/*
 * Binds audio-lesson rows (view type 5) for AudioLessonItem nodes. It uses the same lesson layout
 * and cached-binding pattern as the live lesson provider. convert sets the background and divider
 * and wires the row tap to onAudioLessonSelected. When an audio lesson is present, it also fills
 * the index, title, duration and progress icon and toast. Progress is read from studyProgressLog
 * first, then from finish_rate.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltenex.newclass.utils.DurationFormatter
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.NodeProductLessonBinding

class Mp3LessonNodeAdapter : BaseStudyNodeAdapter() {

    override val layoutId: Int
        get() = R.layout.study_center_node_product_lesson

    /**
     * Caches the binding under R.id.binding_id once per holder; convert's cast depends on this
     * tag.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val binding = NodeProductLessonBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setTag(R.id.binding_id, binding)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: BaseNode) {
        // Any node other than AudioLessonItem throws ClassCastException here.
        item as AudioLessonItem
        val context = baseViewHolder.itemView.context
        val audioLesson = item.getAudioLesson()
        val binding = baseViewHolder.itemView.getTag(R.id.binding_id) as NodeProductLessonBinding

        // Set both ways so recycled holders drop the last-row drawable.
        if (item.isLast) {
            binding.rootView1.setBackgroundResource(R.drawable.study_center_bg_bottom_3dp)
        } else {
            binding.rootView1.setBackgroundColor(Color.WHITE)
        }
        // 设置间距
        setLineMargin(binding.recordTopLine, item.position)
        binding.root.tag = item.position.toString() + ""
        // The refresh check does not depend on productType: a visible start view triggers
        // onRefresh even when no selection is reported.
        binding.root.setOnClickListener { view ->
            val clickedBean = item.productType
            if (clickedBean != null) {
                listener?.onAudioLessonSelected(clickedBean, audioLesson)
            }
            if(binding.startView.visibility == View.VISIBLE){
                listener?.onRefresh()
            }
        }

        // Without audioLesson, only the background, divider, tag and click handler are set.
        if (audioLesson != null) {
            binding.resourceTypeView.text = "音频"
            binding.indexView.text = formatIndex(item.position)

            // Hidden on every bind; this provider never shows them.
            binding.rightView.visibility = View.GONE
            binding.tagView.visibility = View.GONE
            binding.lastView.visibility = View.GONE
            // The "上次学到" tag appears when count, the last played lesson id, equals this lesson's id.
            bindTitle(context, binding.nameView, item.getAudioLesson().title, false, item.count == audioLesson.id)

            // duration is narrowed to Int before formatting.
            binding.timeView.text = DurationFormatter.formatDuration(audioLesson.duration.toInt())

            // A log with statusX 1 means finished, whatever finish_rate holds. Otherwise a
            // finish_rate above 0, e.g. 30, shows in progress with " 已学30%". A finish_rate of 0 or
            // less shows not started, with the text "未学习" rather than "未开始".
            if (audioLesson.studyProgressLog != null && audioLesson.studyProgressLog.statusX == 1) {
                setProgressIcon(binding.iconView, 1)
                bindStatusClick(context, binding.iconView, "已学完", "")
            } else {
                if (audioLesson.finish_rate > 0) {
                    setProgressIcon(binding.iconView, 0)
                    bindStatusClick(context, binding.iconView, "学习中", " 已学${audioLesson.finish_rate}%")
                } else {
                    setProgressIcon(binding.iconView, -1)
                    bindStatusClick(context, binding.iconView, "未学习", "")
                }
            }
        }
    }

    /**
     * Distinct from the live provider's 3 and the product provider's 6.
     */
    override val itemViewType: Int
        get() = ITEM_TYPE

    companion object {
        const val ITEM_TYPE = 5
    }
}
