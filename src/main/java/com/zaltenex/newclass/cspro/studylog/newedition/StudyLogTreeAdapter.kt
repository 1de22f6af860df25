/*
 * Binds study-log tree rows to one shared item layout, turning each node's NewEditionInfo into
 * either a live-session card or an ordinary resource card. bindData shows a date header for
 * selected nodes, resets the optional views, then sends resource type 8 to bindLiveItem and every
 * other type to bindResourceItem. Both binders read the StudyPlanItem's studyPlanDetail, set text,
 * visibility and button styles, and forward taps to the one ItemClickListener given through
 * setItemClickListener. Holders are recycled, so each bind has to set the views it relies on again
 * instead of trusting their earlier state.
 */
package com.zaltenex.newclass.cspro.studylog.newedition

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.zaltenex.newclass.cspro.studylog.datemode.StudyLogDatePresenter
import com.zaltenex.newclass.cspro.studyplan.SelfTaskNodeItem
import com.zaltenex.newclass.cspro.studyplan.StudyPlanItem
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.platform.utils.DateFormatUtils
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.FileSizeUtils
import com.lorlanex.android.platform.widgets.RoundedTagSpan
import com.lorlanex.android.studycenter.R
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

/**
 * Tree adapter item for content rows; the tree framework gets the layout, holder factory, view
 * type and bind logic from the overrides below.
 */
class StudyLogTreeAdapter : AdapterItem<StudyLogTreeAdapter.StudyLogViewHolder>() {

    /**
     * Caches every sub-view of both the task include and the live include, so one holder type can
     * render either card kind; any lookup can be null if the inflated layout lacks that id.
     */
    class StudyLogViewHolder(itemView: View?) : BaseRecycleViewHolder<SelfTaskNodeItem>(itemView) {
        var timeGroup = itemView?.findViewById<Group>(R.id.group_study_log_content_time)
        var timeView = itemView?.findViewById<TextView>(R.id.tv_study_log_content_time)
        var nameView = itemView?.findViewById<TextView>(R.id.tv_name)
        var lengthView = itemView?.findViewById<TextView>(R.id.tv_time_length)
        var studyTimeView = itemView?.findViewById<TextView>(R.id.tv_study_time)
        var stateView = itemView?.findViewById<TextView>(R.id.tv_study_state)
        var line1View = itemView?.findViewById<View>(R.id.line_1)
        var line2View = itemView?.findViewById<View>(R.id.line_2)
        var startStudyView = itemView?.findViewById<TextView>(R.id.tv_start_study)
        var downloadMaterialView = itemView?.findViewById<TextView>(R.id.tv_download_material)
        var enterHomeworkView = itemView?.findViewById<TextView>(R.id.tv_enter_homework)
        //任务相关
        var taskInclude = itemView?.findViewById<View>(R.id.include_study_log_task)
        //直播相关
        var liveInclude = itemView?.findViewById<View>(R.id.include_study_log_live)
        var liveNameView = itemView?.findViewById<TextView>(R.id.tv_live_name)
        var teacherNameView = itemView?.findViewById<TextView>(R.id.tv_teacher_name)
        var liveTimeView = itemView?.findViewById<TextView>(R.id.tv_live_time)
        var enterLiveView = itemView?.findViewById<TextView>(R.id.tv_enter_live)
        /**
         * downloadButtonView, enterHomeworkButtonView and line1AltView look up the same ids as
         * downloadMaterialView, enterHomeworkView and line1View, so each pair refers to one view
         * and changes made through one field show through the other.
         */
        var downloadButtonView = itemView?.findViewById<TextView>(R.id.tv_download_material)
        var enterHomeworkButtonView = itemView?.findViewById<TextView>(R.id.tv_enter_homework)
        var line1AltView = itemView?.findViewById<View>(R.id.line_1)

    }

    /**
     * Stays null until setItemClickListener is called; until then every tap handler below reaches
     * the listener through a safe call and does nothing.
     */
    private var itemClickListener: ItemClickListener? = null;

    fun setItemClickListener(itemClick: ItemClickListener) {
        itemClickListener = itemClick
    }

    /**
     * Callbacks the hosting screen implements; each receives the full StudyPlanItem of the tapped
     * row, not just its detail.
     */
    interface ItemClickListener {
        fun onItemClick(item: StudyPlanItem)

        fun onHomeworkClick(item: StudyPlanItem)

        fun onDownloadClick(item: StudyPlanItem)

        fun onLiveClick(item: StudyPlanItem)

        fun onDownloadMaterialClick(item: StudyPlanItem)
        fun onHomeworkButtonClick(item: StudyPlanItem)
    }
    /**
     * One layout serves every row, and bindData chooses between its task include and live include
     * at bind time.
     */
    override fun getLayoutId(): Int = R.layout.cspro_item_study_log_tree_content

    override fun createViewHolder(itemView: View?): StudyLogViewHolder = StudyLogViewHolder(itemView)

    /**
     * Does nothing unless the node content is a NewEditionInfo; a null holder or node is tolerated
     * through safe calls.
     */
    override fun bindData(holder: StudyLogViewHolder?, position: Int, data: TreeNode<*>?) {
        val info = data?.content
        if (info is NewEditionInfo) {
            if (info.isSelected) {
                holder?.timeGroup?.visibility = View.VISIBLE
                holder?.timeView?.let { timeView ->
                    val date = StudyLogDatePresenter.parseDate(info.label, "yyyy-MM-dd")
                    timeView.text = StudyLogDatePresenter.formatDate(date, "MM-dd")
                }
            } else {
                holder?.timeGroup?.visibility = View.GONE
            }
            // These four views may still be visible from the row this holder showed before, so
            // they are hidden before the type-specific binder decides whether to show them.
            holder?.downloadMaterialView?.visibility = View.GONE
            holder?.enterHomeworkView?.visibility = View.GONE
            holder?.line2View?.visibility = View.GONE
            holder?.stateView?.visibility = View.GONE

            info.edition?.let {
                // The return is non-local because let is inline: a missing detail ends bindData
                // itself and leaves both includes as they were.
                val detail = it.studyPlanDetail ?: return
                // Type 8 marks a live session; each other type, including unknown values, goes to
                // the resource binder.
                if (detail.resourceType == 8) {
                    holder?.taskInclude?.visibility = View.GONE
                    holder?.liveInclude?.visibility = View.VISIBLE
                    //处理直播相关
                    bindLiveItem(it, holder)
                } else {
                    holder?.taskInclude?.visibility = View.VISIBLE
                    holder?.liveInclude?.visibility = View.GONE
                    //处理普通资源相关
                    bindResourceItem(it, holder)
                }
            }
        }
    }

    /**
     * Fills the task card by resource type: 1 video, 2 handout, 3 paper, 7 summary, each with its
     * own tag text; any other type hides the detail lines and gets no tag.
     */
    private fun bindResourceItem(item: StudyPlanItem, holder: StudyLogViewHolder?) {
        if (holder == null) return
        val context = holder?.nameView?.context
        item.studyPlanDetail?.let {
            // The whole row and the start button open the item the same way through onItemClick.
            holder?.itemView?.setOnClickListener {
                itemClickListener?.onItemClick(item)
            }
            holder?.startStudyView?.setOnClickListener {
                itemClickListener?.onItemClick(item)
            }
            // Stays null in the fallback branch, which later skips the tag span so the name is
            // shown on its own.
            var tag: String? = null
            when (it.resourceType) {
                1 -> {
                    holder?.lengthView?.text = "时长 ${DateUtils2.formatDuration(context, it.estimateTime)}"
                    holder?.lengthView?.visibility = View.VISIBLE
                    //处理录题按钮
                    if (it.isHasQuestions) {
                        holder?.enterHomeworkView?.visibility = View.VISIBLE
                    } else {
                        holder?.enterHomeworkView?.visibility = View.GONE
                    }
                    //处理最近学习时间
                    if (it.lastStudyTime > 0) {
                        val lastTime = "最近学习过:${DateFormatUtils.lastStudyTimeFormat.format(it.lastStudyTime)}"
                        holder?.line1View?.visibility = View.VISIBLE
                        holder?.studyTimeView?.visibility = View.VISIBLE
                        holder?.studyTimeView?.text = lastTime
                    } else {
                        holder?.line1View?.visibility = View.GONE
                        holder?.studyTimeView?.visibility = View.GONE
                    }
                    //处理掌握程度
                    if (!TextUtils.isEmpty(it.masteryRateStr) && "未学习" != it.masteryRateStr) {
                        holder?.line2View?.visibility = View.VISIBLE
                        holder?.stateView?.visibility = View.VISIBLE
                        when (it.masteryRateStr) {
                            "未掌握" -> {
                                holder?.stateView?.text = it.masteryRateStr
                                holder?.stateView?.setTextColor(Color.parseColor("#F5A623"))
                            }
                            "待加强" -> {
                                holder?.stateView?.text = it.masteryRateStr
                                holder?.stateView?.setTextColor(Color.parseColor("#2A2C34"))
                            }
                            else -> {
                                holder?.stateView?.text = it.masteryRateStr
                                holder?.stateView?.setTextColor(Color.parseColor("#82849D"))
                            }
                        }
                    } else {
                        holder?.stateView?.visibility = View.GONE
                        holder?.line2View?.visibility = View.GONE
                    }
                    holder?.enterHomeworkView?.setOnClickListener {
                        itemClickListener?.onHomeworkClick(item)
                    }
                    tag = "视频"
                }
                // For handouts the type alone already puts the download button on screen later,
                // even with an empty fileResourceUrl.
                2 -> {
                    holder?.lengthView?.text = "讲义大小:${FileSizeUtils.formatFileSize(it.size)}"
                    holder?.studyTimeView?.text = "格式：PDF"
                    holder?.studyTimeView?.visibility = View.VISIBLE
                    //处理作业相关
                    holder?.enterHomeworkView?.visibility = View.GONE
                    // The homework button follows isHasHomeWork here, whereas videos use
                    // isHasQuestions.
                    if (it.isHasHomeWork) {
                        holder?.enterHomeworkView?.visibility = View.VISIBLE
                    } else {
                        holder?.enterHomeworkView?.visibility = View.GONE
                    }
                    holder?.enterHomeworkView?.setOnClickListener {
                        itemClickListener?.onHomeworkClick(item)
                    }
                    holder?.lengthView?.visibility = View.VISIBLE
                    tag = "讲义"
                }
                // For papers size is shown as the number of questions and length as the suggested
                // answering time, not as file size or duration.
                3 -> {
                    holder?.lengthView?.text = "题数:${it.size}个"
                    holder?.studyTimeView?.text = "建议答题时间:${DateUtils2.formatLength(it.length)}"
                    holder?.studyTimeView?.visibility = View.VISIBLE
                    holder?.enterHomeworkView?.visibility = View.GONE
                    holder?.lengthView?.visibility = View.VISIBLE
                    tag = "试卷"
                }
                7 -> {
                    holder?.lengthView?.visibility = View.GONE
                    holder?.enterHomeworkView?.visibility = View.GONE
                    holder?.studyTimeView?.visibility = View.VISIBLE
                    holder?.line1View?.visibility = View.GONE
                    // Summaries always show the study-time line, using fallback text when
                    // lastStudyTime is 0 or less.
                    val studyText = if (it.lastStudyTime > 0) {
                        val lastTime = "最近学习过:${DateFormatUtils.lastStudyTimeFormat.format(it.lastStudyTime)}"
                        lastTime
                    } else {
                        "最近学习过:未学习"
                    }
                    holder?.studyTimeView?.text = studyText
                    tag = "总结"
                }
                else -> {
                    holder?.lengthView?.visibility = View.GONE
                    holder?.enterHomeworkView?.visibility = View.GONE
                    holder?.line2View?.visibility = View.GONE
                    holder?.stateView?.visibility = View.GONE
                    holder?.studyTimeView?.visibility = View.GONE
                    holder?.line1View?.visibility = View.GONE
                }
            }
            //处理下载按钮相关
            if (it.resourceType == 2 || !TextUtils.isEmpty(it.fileResourceUrl)) {
                holder?.downloadMaterialView?.visibility = View.VISIBLE
                // throttleFirst lets the first click through and drops further clicks for the next
                // 2 seconds, so a quick double tap starts one download.
                holder?.downloadMaterialView?.let { view ->
                    RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe {
                                itemClickListener?.onDownloadMaterialClick(item)
                            }
                }
            } else {
                holder?.downloadMaterialView?.visibility = View.GONE
            }
            // A stored download path means the file is already local, so the button label switches
            // from the download text to the view text.
            if (TextUtils.isEmpty(it.materialDownloadFilePath)) {
                holder?.downloadMaterialView?.text = "下载讲义"
            } else {
                holder?.downloadMaterialView?.text = "查看讲义"
            }
            // A space is appended before the name and the tag span covers only that character at
            // index 0 to 1, so the badge draws in place of the space just ahead of the name.
            val builder = SpannableStringBuilder()
            if (!TextUtils.isEmpty(tag)) {
                builder.append(" ")
                var tagSpan: RoundedTagSpan
                tagSpan = if (it.resourceType == 7) {
                    createTagSpan(context!!, tag!!, false)
                } else {
                    createTagSpan(context!!, tag!!, false)
                }
                // Revised items get 1 dp of span spacing and all others 2 dp.
                if (it.isRevise) {
                    tagSpan.setSpacing(DensityUtils.dpToPx(1f))
                } else {
                    tagSpan.setSpacing(DensityUtils.dpToPx(2f))
                }
                builder.setSpan(tagSpan, 0, 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append(it.objName?:"")
            holder?.nameView?.text = builder
            // Both buttons are put back in their enabled style on every bind, so a disabled look
            // can't carry over from an earlier row.
            setEnterButtonState(true,holder)
            holder?.enterHomeworkView?.isEnabled = true
            holder?.enterHomeworkView?.setTextColor(context!!.resources.getColor(R.color.cspro_theme_primary_blue_color))
            holder?.enterHomeworkView?.setBackgroundResource(R.drawable.cspro_shape_item_btn_stroke)

        }
    }

    /**
     * Applies the enabled style (solid background, near-white text) or the disabled style (gray
     * stroke, gray text) to the start button and sets isEnabled to match.
     */
    private fun setEnterButtonState(enable: Boolean,holder: StudyLogViewHolder?) {
        if (enable) {
            holder?.startStudyView?.isEnabled = true
            holder?.startStudyView?.setTextColor(Color.parseColor("#FEFEFE"))
            holder?.startStudyView?.setBackgroundResource(R.drawable.cspro_shape_item_btn_soild)
        } else {
            holder?.startStudyView?.isEnabled = false
            holder?.startStudyView?.setTextColor(Color.parseColor("#DADEE2"))
            holder?.startStudyView?.setBackgroundResource(R.drawable.cspro_shape_item_btn_stroke_gray)
        }
    }

    /**
     * Constant view type shared by every row built from this item.
     */
    override fun getViewType(): Int = 1

    /**
     * Builds the rounded badge: the blue theme colour and white swap between two arguments
     * depending on isSecondTag, and sizes are converted from dp, for example 11 dp for the third
     * argument.
     */
    private fun createTagSpan(context: Context, tag : String, isSecondTag: Boolean): RoundedTagSpan {
        val tagSpan = RoundedTagSpan(
                context,
                tag,
                if (isSecondTag) context.resources.getColor(R.color.cspro_theme_primary_blue_color) else Color.WHITE,
                DensityUtils.dpToPx(11f),
                if (isSecondTag) Color.WHITE else context.resources.getColor(R.color.cspro_theme_primary_blue_color),
                DensityUtils.dpToPx(2f))
        // Adds 3 dp of padding on the left and right and none vertically.
        tagSpan.setPadding(DensityUtils.dpToPx(3f), 0, DensityUtils.dpToPx(3f), 0)
        // Only the first-tag style gets the 1 dp blue stroke; every call in this adapter passes
        // false, so it is always drawn.
        if (!isSecondTag) {
            tagSpan.setStroke(context.resources.getColor(R.color.cspro_theme_primary_blue_color), DensityUtils.dpToPx(1f))
        }
        return tagSpan
    }

    /**
     * Fills the live card: the title, time range and teacher come from resourceLive, and the enter
     * button text and style depend on where the current time falls against the session window.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLiveItem(item: StudyPlanItem, holder: StudyLogViewHolder?) {
        val context = holder?.liveNameView?.context
        item.studyPlanDetail?.let {
            val resourceLive = it.resourceLive
            item.studyPlan
            // Visibility follows isHasHomeWork, but the click handler is attached either way.
            if (it.isHasHomeWork) {
                holder?.enterHomeworkButtonView?.visibility = View.VISIBLE
            } else {
                holder?.enterHomeworkButtonView?.visibility = View.GONE
            }
            holder?.enterHomeworkButtonView?.setOnClickListener {
                itemClickListener?.onHomeworkButtonClick(item)
            }
            // The row and the enter button both call onLiveClick, so the listener has to check the
            // live state again itself.
            holder?.itemView?.setOnClickListener {
                itemClickListener?.onLiveClick(item)
            }
            //处理进入直播间事件
            holder?.enterLiveView?.setOnClickListener {
                itemClickListener?.onLiveClick(item)
            }
            // With no resourceLive the title, time and teacher texts are not updated and keep
            // whatever the recycled holder showed last.
            if (resourceLive != null) {
                holder?.liveNameView?.text = resourceLive.title
                holder?.liveTimeView?.text = "直播时间:${DateFormatUtils.liveStartTimeFormat.format(resourceLive.startTime)}-${DateUtils2.formatTime(resourceLive.endTime)}"
                holder?.teacherNameView?.text = "授课老师:${resourceLive.teacherName}"
            }
            holder?.enterLiveView?.isEnabled = true
            holder?.enterHomeworkButtonView?.isEnabled = true
            holder?.enterLiveView?.setTextColor(context!!.resources.getColor(R.color.cspro_theme_primary_blue_color))
            holder?.enterLiveView?.setBackgroundResource(R.drawable.cspro_shape_item_btn_stroke)
            // The enter button stays enabled in every state below; only its text and style change,
            // so a tap still reaches onLiveClick before the session starts or after it ends.
            if (resourceLive != null) {
                holder?.enterLiveView?.visibility = View.VISIBLE
                // Checks run in order: inside the window shows the enter text, past the end checks
                // for a replay, and anything else counts as not started yet.
                if (LiveTimeUtils.isWithinLiveWindow(resourceLive.startTime, resourceLive.endTime)) {

                    holder?.enterLiveView?.text = "进入直播间"
                    holder?.enterLiveView?.setTextColor(Color.parseColor("#FEFEFE"))
                    holder?.enterLiveView?.setBackgroundResource(R.drawable.cspro_shape_item_btn_soild)
                } else if (LiveTimeUtils.isAfterLiveEnd(resourceLive.endTime)) {
                    // Empty playbackResIds after the end means no replay exists, so the ended text
                    // uses the gray style; otherwise the button offers the replay.
                    if (TextUtils.isEmpty(resourceLive.playbackResIds)) {
                        holder?.enterLiveView?.text = "直播已结束"
                        holder?.enterLiveView?.setTextColor(Color.parseColor("#DADEE2"))
                        holder?.enterLiveView?.setBackgroundResource(R.drawable.cspro_shape_item_btn_stroke_gray)
                    } else {
                        holder?.enterLiveView?.text = "看回放"
                        holder?.enterLiveView?.setTextColor(Color.parseColor("#5A82FF"))
                        holder?.enterLiveView?.setBackgroundResource(R.drawable.cspro_shape_item_btn_stroke)
                    }
                } else {
                    holder?.enterLiveView?.text = "直播未开始"
                    holder?.enterLiveView?.setTextColor(Color.parseColor("#DADEE2"))
                    holder?.enterLiveView?.setBackgroundResource(R.drawable.cspro_shape_item_btn_stroke_gray)
                }
            } else {
                holder?.enterLiveView?.visibility = View.GONE
            }

            // The live card shows the download button only for a non-empty fileResourceUrl and
            // reports taps through onDownloadClick, not onDownloadMaterialClick.
            if (!TextUtils.isEmpty(it.fileResourceUrl)) {
                holder?.downloadButtonView?.visibility = View.VISIBLE
                holder?.downloadButtonView?.let { view ->
                    RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe {
                                itemClickListener?.onDownloadClick(item)
                            }
                }
            } else {
                holder?.downloadButtonView?.visibility = View.GONE
            }
            // The label follows the same local-file rule as the resource card, based on
            // materialDownloadFilePath.
            if (TextUtils.isEmpty(it.materialDownloadFilePath)) {
                holder?.downloadButtonView?.text = "下载讲义"
            } else {
                holder?.downloadButtonView?.text = "查看讲义"
            }

        }
    }
}
