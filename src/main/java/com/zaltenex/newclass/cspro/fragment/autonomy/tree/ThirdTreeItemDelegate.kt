/*
 * Binds one third-level row of a study-plan tree list, whose TreeNode content is either a
 * StudyPlanDetail or a String placeholder. bindViewHolder picks the branch: a String shows the
 * empty-state view, while a StudyPlanDetail shows the content block and is passed first to
 * bindItemLayout and then to bindPlanDetail. bindItemLayout sets margins, background and the top
 * divider, and bindPlanDetail fills the name, mastery label, task-type icon and progress text by
 * resource type. Rows are recycled, so each bind sets visibility on both states and their child
 * views again instead of relying on the layout's defaults.
 */
package com.zaltenex.newclass.cspro.fragment.autonomy.tree

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.utils.DensityUtil
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.utils.DateFormatUtils
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.utils.FileSizeUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproItemAutonomyThirdTreeBinding

class ThirdTreeItemDelegate : AdapterItem<ThirdTreeItemDelegate.ThirdTreeViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.cspro_item_autonomy_third_tree
    }

    override fun getViewType(): Int {
        return 2
    }

    /**
     * The holder creates its view binding once, in its init block, so binds only change properties
     * on existing views.
     */
    override fun createViewHolder(view: View?): ThirdTreeViewHolder {
        return ThirdTreeViewHolder(view)
    }

    override fun bindViewHolder(holder: ThirdTreeViewHolder?, position: Int, item: TreeNode<*>?) {
        val content = item?.content
        // Layout runs before the detail bind; the two set separate properties (margins and
        // background versus texts and visibility), so neither overwrites the other.
        if (content is CSProStudyPlanDetailRes.StudyPlanDetail) {
            holder?.mBinding?.statusEmptyView?.visibility = View.GONE
            holder?.mBinding?.includeContent?.root?.visibility = View.VISIBLE
            bindItemLayout(
                holder,
                content
            )
            bindPlanDetail(
                holder,
                content
            )
        }
        // A String node stands for "no study content" and hides the whole content block; content
        // of any other type leaves the row as it was last bound.
        if (content is String) {
            holder?.mBinding?.statusEmptyView?.visibility = View.VISIBLE
            holder?.mBinding?.includeContent?.root?.visibility = View.GONE
            holder?.mBinding?.statusEmptyView
                ?.showBgWithEmptyInCenter(
                    R.mipmap.ic_empty_content, "暂无学习内容",
                    Color.parseColor("#FFFFFF")
                )
        }
    }


    private fun bindPlanDetail(
        holder: ThirdTreeViewHolder?,
        planDetail: CSProStudyPlanDetailRes.StudyPlanDetail
    ) {

        // Null when the holder is null; the live branch below dereferences it with !!, so a live
        // row with a null holder throws there.
        val context = holder?.itemView?.context

        holder?.mBinding?.includeContent?.nameText?.text = planDetail.objName
        // Every visibility the later branches may change is set again here, because a recycled row
        // can carry another item's hidden or visible state.
        holder?.mBinding?.includeContent?.enterHomeworkText?.visibility = View.GONE
        holder?.mBinding?.includeContent?.line2?.visibility = View.GONE
        holder?.mBinding?.includeContent?.studyStateText?.visibility = View.GONE
        holder?.mBinding?.includeContent?.line1?.visibility = View.VISIBLE
        holder?.mBinding?.includeContent?.timeLengthText?.visibility = View.VISIBLE
        holder?.mBinding?.includeContent?.nameText?.visibility = View.VISIBLE
        holder?.mBinding?.includeContent?.livingStatusGroup?.visibility = View.GONE
        holder?.mBinding?.includeContent?.line2?.visibility = View.VISIBLE
        holder?.mBinding?.includeContent?.studyStateText?.visibility = View.VISIBLE

        // An empty mastery string or "未学习" (not studied) hides both the label and its separator;
        // any other value is shown, with its color chosen by the matching text.
        if (TextUtils.isEmpty(planDetail.masteryRateStr) || "未学习" == planDetail.masteryRateStr) {
            holder?.mBinding?.includeContent?.studyStateText?.visibility = View.GONE
            holder?.mBinding?.includeContent?.line2?.visibility = View.GONE
        } else {
            holder?.mBinding?.includeContent?.studyStateText?.visibility = View.VISIBLE
            when (planDetail.masteryRateStr) {
                "待加强" -> {
                    holder?.mBinding?.includeContent?.studyStateText?.text = planDetail.masteryRateStr
                    holder?.mBinding?.includeContent?.studyStateText?.setTextColor(Color.parseColor("#5A82FF"))
                }
                "未掌握" -> {
                    holder?.mBinding?.includeContent?.studyStateText?.text = planDetail.masteryRateStr
                    holder?.mBinding?.includeContent?.studyStateText?.setTextColor(Color.parseColor("#FF823E"))
                }
                else -> {
                    holder?.mBinding?.includeContent?.studyStateText?.text = planDetail.masteryRateStr
                    holder?.mBinding?.includeContent?.studyStateText?.setTextColor(Color.parseColor("#9499A7"))
                }
            }
        }

        // 0 means no icon; the else branch below leaves it at 0, which makes the icon step at the
        // end skip.
        var imgRes: Int = 0
        var taskTypeStr = ""
        // Shown when the task is complete or fully studied
        var taskInfoBuilder = "已学完"
        when (planDetail.resourceType) {
            3, 7 -> {
                imgRes = R.mipmap.cspro_ic_task_paper
                // For a task that is not complete: a rate of 40 gives "已学 40%"; a rate of 0 or
                // less falls to the else branch and shows the question count, e.g. size 12 gives
                // "12道"; a rate of 100 or more keeps "已学完". A complete task always shows "已学完".
                if (planDetail.complete != 1) {
                    if (planDetail.videoStudyRate > 0) {
                        if (planDetail.videoStudyRate < 100) {
                            taskInfoBuilder = "已学 " + planDetail.videoStudyRate + "%"
                        }
                    } else {
                        taskInfoBuilder = "${planDetail.size}道"
                    }
                }
                holder?.mBinding?.includeContent?.timeLengthText?.text = taskInfoBuilder

                holder?.mBinding?.includeContent?.enterHomeworkText?.visibility = View.GONE
                // Resource types 3 and 7 share this branch and differ only in their label.
                taskTypeStr = if (planDetail.resourceType == 3) {
                    "试卷"
                } else {
                    "总结"
                }
            }
            2 -> {
                imgRes = R.mipmap.cspro_ic_task_material

                if (planDetail.complete != 1) {
                    if (planDetail.videoStudyRate > 0) {
                        if (planDetail.videoStudyRate < 100) {
                            taskInfoBuilder = "已学 " + planDetail.videoStudyRate + "%"
                        }
                    } else {
                        // Here size is passed to FileSizeUtils to be formatted as a file size,
                        // while the branch above shows the same field as a question count.
                        taskInfoBuilder = "讲义大小:" + FileSizeUtils.formatFileSize(planDetail.size)
                    }
                }
                holder?.mBinding?.includeContent?.timeLengthText?.text = taskInfoBuilder
                holder?.mBinding?.includeContent?.enterHomeworkText?.visibility = View.GONE
                taskTypeStr = "资料"
            }
            1 -> {
                imgRes = R.mipmap.cspro_ic_task_record
                if (planDetail.complete != 1) {
                    if (planDetail.videoStudyRate > 0) {
                        if (planDetail.videoStudyRate < 100) {
                            taskInfoBuilder = "已学 " + planDetail.videoStudyRate + "%"
                        }
                    } else {
                        // With no progress, the row shows the recording's length formatted by
                        // DateUtils2 with the row's context.
                        taskInfoBuilder = "时长 " +
                                DateUtils2.formatDuration(context, planDetail.length)
                    }
                }
                holder?.mBinding?.includeContent?.timeLengthText?.text = taskInfoBuilder
                taskTypeStr = "录播"
            }
            8 -> {
                imgRes = R.mipmap.cspro_ic_task_live

                // With no live info, the texts and live-status views keep the values set at the
                // top of this method, and only the label and icon change.
                val liveInfo = planDetail.resourceLive
                if (liveInfo != null) {
                    // The live title replaces objName in both the normal name text and the name
                    // shown inside the live-status group.
                    holder?.mBinding?.includeContent?.nameText?.text = liveInfo.title
                    holder?.mBinding?.includeContent?.liveNameText?.text = liveInfo.title

                    if (planDetail.complete != 1) {
                        if (planDetail.videoStudyRate > 0) {
                            if (planDetail.videoStudyRate < 100) {
                                taskInfoBuilder = "已学 " + planDetail.videoStudyRate + "%"
                            }
                        } else {
                            // With no progress, the row shows the start as a date and time, then
                            // "-", then the end time.
                            taskInfoBuilder =
                                DateFormatUtils.DATE_TIME_FORMAT.format(liveInfo.startTime) +
                                        "-" + DateUtils2.formatTime(
                                    liveInfo.endTime
                                )
                        }
                    }
                    holder?.mBinding?.includeContent?.timeLengthText?.text = taskInfoBuilder
                    // When the helper reports true, the name is made INVISIBLE rather than GONE,
                    // so it keeps its space while the live-status group is shown.
                    val started =
                        LiveTimeUtils.isWithinLiveWindow(liveInfo.startTime, liveInfo.endTime)
                    if (started) {
                        holder?.mBinding?.includeContent?.nameText?.visibility = View.INVISIBLE
                        holder?.mBinding?.includeContent?.livingStatusGroup?.visibility =
                            View.VISIBLE
                        holder?.mBinding?.includeContent?.liveGif?.let {
                            Glide.with(context!!).load(com.lorlanex.android.studycenter.R.mipmap.course_live_living_view)
                                .into(it)
                        }
                    } else {
                        holder?.mBinding?.includeContent?.nameText?.visibility = View.VISIBLE
                        holder?.mBinding?.includeContent?.livingStatusGroup?.visibility = View.GONE
                        // Clearing the Glide request stops a recycled row from still playing the
                        // animated image started for another live item.
                        holder?.mBinding?.includeContent?.liveGif?.let {
                            Glide.with(context!!).clear(
                                it
                            )
                        }
                    }
                }

                taskTypeStr = "直播"
            }
            else -> {
                holder?.mBinding?.includeContent?.enterHomeworkText?.visibility = View.GONE
                holder?.mBinding?.includeContent?.line2?.visibility = View.GONE
                holder?.mBinding?.includeContent?.studyStateText?.visibility = View.GONE
                holder?.mBinding?.includeContent?.timeLengthText?.visibility = View.GONE
                holder?.mBinding?.includeContent?.line1?.visibility = View.GONE
            }
        }

        if (imgRes != 0 && !TextUtils.isEmpty(taskTypeStr)) {  //图标Icon设置
            val drawable = context?.resources?.getDrawable(imgRes)
            if (drawable != null) {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set from its minimum size first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                holder?.mBinding?.includeContent?.taskTypeText?.setCompoundDrawables(
                    drawable,
                    null,
                    null,
                    null
                )
                holder?.mBinding?.includeContent?.taskTypeText?.text = taskTypeStr
            }
        }
    }

    private fun bindItemLayout(
        holder: ThirdTreeViewHolder?,
        planDetail: CSProStudyPlanDetailRes.StudyPlanDetail
    ) {
        // Rows of this kind are inset 26dp left and 16dp right and stacked into one card: the
        // first row gets a shape with rounded top corners, the last one with rounded bottom
        // corners, and rows in between a plain grey fill. isFirst is checked first, so a row that
        // is both first and last gets the top shape.
        if (planDetail.isAutonomyThird) {
            holder?.mBinding?.includeContent?.taskTopLine?.visibility = View.GONE
            // The cast yields null if the parameters are not ConstraintLayout ones, and the margin
            // writes are then skipped.
            val lp =
                holder?.mBinding?.includeContent?.root?.layoutParams as? ConstraintLayout.LayoutParams
            lp?.leftMargin = DensityUtil.dpToPx(26.0f)
            lp?.rightMargin = DensityUtil.dpToPx(16.0f)
            holder?.mBinding?.includeContent?.root?.layoutParams = lp
            val context = holder?.mBinding?.includeContent?.root?.context
            if (planDetail.isFirst) {
                val drawable = context?.resources?.getDrawable(
                    R.drawable.cspro_shape_f8_top_5
                )
                holder?.mBinding?.includeContent?.root?.background = drawable
            } else if (planDetail.isEnd) {
                val drawable = context?.resources?.getDrawable(R.drawable.cspro_shape_f8_bottom_5)
                holder?.mBinding?.includeContent?.root?.background = drawable
            } else {
                holder?.mBinding?.includeContent?.root?.background = ColorDrawable(
                    Color.parseColor("#F8F8F8")
                )
            }
        } else {
            // Other rows use narrower 8dp and 4dp margins on a white background, and show the top
            // divider on every row except the first.
            holder?.mBinding?.includeContent?.taskTopLine?.visibility =
                if (planDetail.isFirst) View.GONE else View.VISIBLE

            val lp =
                holder?.mBinding?.includeContent?.root?.layoutParams as? ConstraintLayout.LayoutParams
            lp?.leftMargin = DensityUtil.dpToPx(8.0f)
            lp?.rightMargin = DensityUtil.dpToPx(4.0f)
            holder?.mBinding?.includeContent?.root?.layoutParams = lp
            holder?.mBinding?.includeContent?.root?.background = ColorDrawable(
                Color.parseColor("#FFFFFF")
            )
        }
    }


    /**
     * Binding is done against the given view, so the view must come from the layout returned by
     * getLayoutId.
     */
    class ThirdTreeViewHolder(view: View?) : AdapterItem.BaseViewHolder2(view) {

        /**
         * Remains null when the holder is built with a null view; every access in the delegate
         * goes through ?. for this reason.
         */
        var mBinding: CsproItemAutonomyThirdTreeBinding? = null

        init {
            mBinding = view?.let { CsproItemAutonomyThirdTreeBinding.bind(it) }
        }
    }
}
