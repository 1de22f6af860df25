package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltenex.newclass.utils.TimeFormatUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.StudyCenterNodeProductLessonBinding

class Mp3LessonNodeAdapter : BaseStudyNodeAdapter() {

    override fun f(): Int {
        return R.layout.study_center_node_product_lesson
    }

    override fun a(viewHolder: BaseViewHolder, viewType: Int) {
        super.a(viewHolder, viewType)
        val binding = StudyCenterNodeProductLessonBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setTag(R.id.binding_id, binding)
    }

    override fun a(baseViewHolder: BaseViewHolder, item: com.chad.library.c.a.a0.d.b) {
        item as AudioLessonItem
        val context = baseViewHolder.itemView.context
        val audioLesson = item.audioLesson
        val binding = baseViewHolder.itemView.getTag(R.id.binding_id) as StudyCenterNodeProductLessonBinding

        if (item.isLast) {
            binding.rootView.setBackgroundResource(R.drawable.study_center_bg_bottom_3dp)
        } else {
            binding.rootView.setBackgroundColor(Color.WHITE)
        }
        // 设置间距
        setLineMargin(binding.scRecordTopLine, item.position)
        binding.root.tag = item.position.toString() + ""
        // onRefresh fires whenever startView is visible, even when productTypeBean is null. The
        // live lesson adapter requires a bean for both calls.
        binding.root.setOnClickListener { view ->
            val clickedBean = item.productTypeBean
            if (clickedBean != null) {
                listener?.onAudioLessonSelected(clickedBean, audioLesson)
            }
            if(binding.startView.visibility == View.VISIBLE){
                listener?.onRefresh()
            }
        }

        if (audioLesson != null) {
            binding.resourceTypeView.text = "音频"
            binding.indexTv.text = formatIndex(item.position)

            binding.rightTv.visibility = View.GONE
            binding.tagTv.visibility = View.GONE
            binding.lastTv.visibility = View.GONE
            // The "上次学到" tag appears when lastStudyId equals this lesson's id.
            bindTitle(context, binding.nameView, item.audioLesson.title, false, item.lastStudyId == audioLesson.id)

            binding.timeView.text = TimeFormatUtils.formatDuration(audioLesson.duration)

            // Completion comes only from studyProgressLog.statusX == 1, and finish_rate is not
            // consulted for it. Otherwise a rate above 0 counts as in progress, for example 35
            // toasts "学习中 已学35%", and 0 or less counts as not studied.
            if (audioLesson.studyProgressLog != null && audioLesson.studyProgressLog.statusX == 1) {
                setProgressIcon(binding.iconTv, 1)
                bindStatusClick(context, binding.iconTv, "已学完", "")
            } else {
                if (audioLesson.finish_rate > 0) {
                    setProgressIcon(binding.iconTv, 0)
                    bindStatusClick(context, binding.iconTv, "学习中", " 已学${audioLesson.finish_rate}%")
                } else {
                    setProgressIcon(binding.iconTv, -1)
                    bindStatusClick(context, binding.iconTv, "未学习", "")
                }
            }
        }
    }

    override fun e(): Int {
        return ITEM_TYPE
    }

    companion object {
        /**
         * This view type must differ from the other node adapters, which use 3 and 6 here.
         */
        const val ITEM_TYPE = 5
    }
}
