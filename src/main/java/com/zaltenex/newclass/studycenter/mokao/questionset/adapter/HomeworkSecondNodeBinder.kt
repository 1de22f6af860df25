/*
 * Binds a second-level tree row holding a LessonBeanListDTO. In mode 0 it shows accuracy, progress
 * and an action label, and a tap on the play icon reaches listener.onItemClick. Modes 1 and 2
 * switch to a review layout whose two buttons call onRedo and onAnalysis. Both mode and listener
 * are read at bind or click time, and a null listener turns clicks into no-ops.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class HomeworkSecondNodeBinder : AdapterItem<HomeworkSecondNodeBinder.HomeworkSecondViewHolder>() {

    // 0:toDoQuestion模式，1:errorQuestion错题，2:collectQuestion收藏分别使用不同数据
    var mode = 0
    var listener: SecondNodeListener? = null

    override fun getLayoutId(): Int {
        return R.layout.sc_item_homework_second_node
    }

    override fun bindData(holder: HomeworkSecondViewHolder?, position: Int, node: TreeNode<*>?) {
        // Hidden on every bind, even when the content turns out not to be a LessonBeanListDTO.
        holder?.bottomLine?.visibility = View.INVISIBLE
        val content = node?.content
        (content as? LessonBeanListDTO)?.apply {
            //节次,第1讲，第2讲
            holder?.contentTitleView?.text = if (TextUtils.isEmpty(lessonName) || lessonName == "0") "第${position}讲" else lessonName


            //右侧题目数，已完成1/2
            when (mode) {
                // Modes 1 and 2 share one layout, and bindReviewMode picks collectCount or
                // errorCount from mode itself.
                2 -> bindReviewMode(this, holder)
                1 -> bindReviewMode(this, holder)
                else -> {
                    // A null accuracy shows dashes; otherwise accuracyDecimal is shown with a
                    // percent sign.
                    holder?.correctRateView?.text = if (accuracy == null) "正确率：--" else "正确率：${accuracyDecimal}%" //题目正确率
                    holder?.countView?.text = progressText(this) //完成进度

                    //右侧播放View
                    holder?.rightButton?.isSelected = status != 2
                    holder?.rightButton?.text = actionLabel(this)
                    // A new listener is made on each bind, so it always carries the dto of the
                    // row's current content.
                    holder?.playIcon?.setOnClickListener(SecondNodeClickListener(this, this@HomeworkSecondNodeBinder, holder, position))
                }
            }
        }
    }

    private fun bindReviewMode(dto: LessonBeanListDTO, holder: HomeworkSecondViewHolder?) {
        holder?.countView?.text = if (mode == 2) "收藏: ${dto.collectCount}" else "错题: ${dto.errorCount}"
        // Hides the accuracy group and the play icon and shows the left button, so the row offers
        // 解析 and 重做 side by side.
        holder?.correctGroup?.visibility = View.GONE
        holder?.playIcon?.visibility = View.GONE
        holder?.leftButton?.visibility = View.VISIBLE

        holder?.rightButton?.text = "重做"
        holder?.rightButton?.isSelected = true
        holder?.leftButton?.text = "解析"
        holder?.rightButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onRedo(dto)
            }
        });
        holder?.leftButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onAnalysis(dto)
            }
        })
    }

    private fun progressText(dto: LessonBeanListDTO): String {
        // Only status 2 shows the real finishCount. Any other status reports zero done, so
        // finishCount 4, totalCount 8 and status 1 give 已完成0/8.
        return if (dto.status == 2) {
            "已完成${dto.finishCount}/${dto.totalCount}"
        } else {
            "已完成0/${dto.totalCount}"
        }
    }

    private fun actionLabel(dto: LessonBeanListDTO): String {
        // A saved homework record shows 继续 even when status is 2. Without a record, status 2 gives
        // 重做 and any other status gives 做题.
        return if (dto.isHasHomeworkRecord) {
            "继续"
        } else {
            if (dto.status == 2) {
                "重做"
            } else {
                "做题"
            }
        }
    }

    override fun createViewHolder(view: View?): HomeworkSecondViewHolder {
        return HomeworkSecondViewHolder(view)
    }

    class HomeworkSecondViewHolder(itemView: View?) : BaseRecycleViewHolder<String>(itemView) {
        var bottomLine = itemView?.findViewById<View>(R.id.v_sc_qs_bottom_line)

        var countView = itemView?.findViewById<TextView>(R.id.tv_sc_qs_count)

        var correctRateView = itemView?.findViewById<TextView>(R.id.tv_sc_qs_correct_rate)

        var countCenterLine = itemView?.findViewById<View>(R.id.v_sc_qs_count_center_line)

        var contentTitleView = itemView?.findViewById<TextView>(R.id.tv_sc_qs_content_title)

        var rightButton = itemView?.findViewById<TextView>(R.id.tv_sc_qs_right_bt)

        var correctGroup = itemView?.findViewById<Group>(R.id.sc_group_correct)

        var playIcon = itemView?.findViewById<ImageView>(R.id.iv_sc_qs_play)

        var leftButton = itemView?.findViewById<TextView>(R.id.tv_sc_qs_left_bt)
    }


    override fun getViewType(): Int {
        // Matches HomeworkNodeAdapter's default type for nodes that are neither root nor leaf.
        return 1
    }

    /**
     * Its callbacks do nothing, so a caller can subclass it and override only the ones it needs.
     */
    open class SecondNodeListenerAdapter : SecondNodeListener {
        override fun onItemClick(dto: LessonBeanListDTO) {
        }

        override fun onRedo(dto: LessonBeanListDTO) {
        }

        override fun onAnalysis(dto: LessonBeanListDTO) {
        }
    }


    private class SecondNodeClickListener(val dto: LessonBeanListDTO,
                                          val binder: HomeworkSecondNodeBinder,
                                          val holder: HomeworkSecondViewHolder?,
                                          val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Reads the binder's listener at click time, so a listener set after binding still
            // gets the click.
            binder?.listener?.onItemClick(dto)
        }

    }

    interface SecondNodeListener {
        fun onItemClick(dto: LessonBeanListDTO)
        fun onRedo(dto: LessonBeanListDTO)
        fun onAnalysis(dto: LessonBeanListDTO)
    }
}
