/*
 * Binds one top-menu item to a TextView that carries an icon above its label and a reminder dot,
 * and routes clicks on that view to the listener callbacks. The click handler is installed once in
 * init. The clicked item is found through the view's tag, which applyItemStyle sets during
 * bindBean, so a click before any bind does nothing. Rebinding a recycled holder only replaces the
 * tag, text, icon and dot state.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrono.data.server.sc.entity.SCCourseCenterTopModel
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.binding.StudyDetailsTopBinding

class StudyDetailsTopViewHolder(
    val mBinding: StudyDetailsTopBinding,
    val listener: StudyDetailsTopAdapter.TopClickListener?
) : RecyclerView.ViewHolder(mBinding.root) {

    init {
        mBinding.scTvIcon.setOnClickListener {
            handleClick(it)
        }
    }

    private fun handleClick(view: View?) {
        // The tag is the only link from the clicked view back to its data. A null view, an unset
        // tag or a tag of another type falls through without any callback.
        when (val model = view?.tag) {
            is SCCourseCenterTopModel.CenterTopBean -> {
                // Each known label calls exactly one listener method, and only the learning-report
                // branch passes the bean along. A name with no matching branch is ignored, and
                // every branch does nothing while listener is null.
                when (model.name) {
                    "作业" -> {
                        listener?.onReportClick()
                    }
                    "题库" -> {
                        listener?.onLiveClick()
                    }
                    "电子书" -> {
                        listener?.onShareClick()
                    }
                    "升级课程" -> {
                        listener?.onAnswerClick()
                    }
                    "学习报告" -> {
                        listener?.onBannerClick(model)
                    }
                    "批量下载" -> {
                        listener?.onStudyClick()
                    }
                    "课前准备" -> {
                        listener?.onQuestionClick()
                    }
                    "课程推荐" -> {
                        listener?.onTestClick()
                    }
                    "课程答疑" -> {
                        listener?.onNoteClick()
                    }
                    "课程说明" -> {
                        listener?.onDownloadClick()
                    }
                    "随堂练习" -> {
                        listener?.onPlanClick()
                    }
                }
            }
        }
    }

    fun bindBean(bean: SCCourseCenterTopModel.CenterTopBean?) {
        bean?.let {
            // Both dots are hidden first because holders are recycled, and a dot shown for an
            // earlier item would otherwise stay visible.
            mBinding.v2PointView.visibility = View.INVISIBLE
            mBinding.scViewRed.visibility = View.INVISIBLE
            if ("课前准备" == it.name) {
                // The preparation item shows its reminder on a separate point view
                val remindView: View = if (it.isRemind) mBinding.v2PointView else mBinding.scViewRed
                // When isRemind is false, applyItemStyle hides scViewRed, which is already hidden,
                // so this item then shows neither dot.
                applyItemStyle(itemView.context, it, mBinding.scTvIcon, remindView)
            } else {
                applyItemStyle(itemView.context, it, mBinding.scTvIcon, mBinding.scViewRed)
            }
        }
    }

    private fun applyItemStyle(context: Context, bean: SCCourseCenterTopModel.CenterTopBean?, tv: TextView, viewRed: View) {
        // bindBean has already filtered out a null bean, but this method also returns early,
        // leaving the view untouched, because its parameter is nullable.
        bean ?: return
        // handleClick reads this tag back to decide which callback to fire.
        tv.tag = bean
        tv.text = bean.name
        tv.setCompoundDrawablesWithIntrinsicBounds(
            null,
            context.resources.getDrawable(bean.resId),
            null,
            null
        )
        tv.compoundDrawablePadding = DensityUtils.dpToPx(6f)
        viewRed.visibility = if (bean.isRemind) View.VISIBLE else View.INVISIBLE
        val params = tv.layoutParams as ViewGroup.MarginLayoutParams
        // This matches the branch in bindBean that picks v2PointView. Only the preparation item
        // with a reminder loses the 12dp right margin.
        if ("课前准备" == bean.name && bean.isRemind) {
            params.rightMargin = 0
        } else {
            params.rightMargin = DensityUtils.dpToPx(context, 12f)
        }
        // Assigning layoutParams back requests a new layout, so the changed margin takes effect.
        tv.layoutParams = params
    }

}
