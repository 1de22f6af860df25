/*
 * Draws LessonItem rows under an expanded product, for LessonItem nodes that getItemType does not
 * match earlier. Each row shows a fixed resource label, an index from the item's position, a title
 * marked when it is the last played lesson, and a progress icon worked out from studyProgress. A
 * click passes the item's productType and lesson to the listener.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.NodeProductLessonBinding

/**
 * A recorded lesson of an expanded product; count holds the last played lesson id.
 */
class RecordLessonNodeProvider : BaseStudyNodeAdapter() {
    override val layoutId: Int
        get() = R.layout.study_center_node_product_lesson

    override val itemViewType: Int
        get() = ITEM_TYPE

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val lessonItem = item as LessonItem
        val lesson = lessonItem.lesson
        val context = helper.itemView.context
        val binding = NodeProductLessonBinding.bind(helper.itemView)
        // Both branches set the background, so a recycled row never keeps the last row's drawable.
        if (lessonItem.isLast) {
            binding.rootView1.setBackgroundResource(R.drawable.study_center_bg_bottom_3dp)
        } else {
            binding.rootView1.setBackgroundColor(Color.WHITE)
        }
        setLineMargin(binding.recordTopLine, lessonItem.position)
        binding.resourceTypeView.text = "录播"
        binding.indexView.text = formatIndex(lessonItem.position)
        // These three views are hidden on every bind, so a recycled row cannot show them.
        binding.rightView.visibility = View.GONE
        binding.tagView.visibility = View.GONE
        binding.lastView.visibility = View.GONE
        // The title is marked as last played when the lesson's id equals the item's count.
        bindTitle(context, binding.nameView, lesson.title, lesson.isUpdateLesson, lesson.safeLesson_id == lessonItem.count)
        val progress = lesson.safeStudyProgress
        // 100 or more gives 1, 1 to 99 gives 0, and 0 or less gives -1; for example, 45 gives
        // status 0.
        val status = if (progress >= 100) 1 else if (progress > 0) 0 else -1
        setProgressIcon(binding.iconView, status)
        bindVideoProgress(context, binding.iconView, progress, status)
        binding.root.setOnClickListener {
            // Does nothing when the item has no productType.
            lessonItem.productType?.let { listener?.onLessonSelected(it, lesson) }
        }
    }

    companion object {
        const val ITEM_TYPE = 4
    }
}
