/*
 * Shows class study records in a RecyclerView grouped into sections, where mPairs from
 * BaseSectionAdapter holds pairs of a section key and that section's records. onBindViewHolder
 * asks the base class which section a position falls in and shows the header row only on the first
 * item of each section. It then lets ViewHolder.bind fill the row and connects the row click to
 * the registered listener. addData appends each loaded page to mPairs, folding a leading section
 * into the last one when their keys match.
 */
package com.zaltenex.newclass.studycenter.record.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.study.response.ClassRecordRes
import com.lorlanex.android.platform.widgets.BaseSectionAdapter
import com.lorlanex.android.studycenter.R
import java.text.SimpleDateFormat

class ClassRecordAdapter : BaseSectionAdapter<String, ClassRecordRes, ClassRecordAdapter.ViewHolder>() {

    /**
     * Null means row clicks are ignored. The click lambda reads this field at click time, so a
     * listener set after binding still receives clicks.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(data: ClassRecordRes)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun getOnItemClickListener(): OnItemClickListener? {
        return mOnItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sc_item_class_record, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = getSectionForPosition(position)
        // Only the first position of a section shows timeView and hides topLineView. Every later
        // row in the section hides the time and shows the line instead.
        if (position == getPositionForSection(section)) {
            holder.timeView?.visibility = View.VISIBLE
            // The section key is set here, but bind below runs afterwards and overwrites timeView
            // with the item's formatted date.
            holder.timeView?.text = mPairs.get(section).first
            holder.topLineView?.visibility = View.GONE
        } else {
            holder.timeView?.visibility = View.GONE
            holder.topLineView?.visibility = View.VISIBLE
        }
        getItem(position)?.let { item ->
            holder.bind(item)
            // The listener is reattached on every bind, so a recycled view reports the item it
            // currently shows.
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(item)
            }
        }
    }

    /**
     * When mPairs is null or empty, the passed list itself becomes mPairs, so later changes to
     * that list show up here. Otherwise data must not be empty, because first() throws on an empty
     * list.
     */
    fun addData(data: MutableList<Pair<String, MutableList<ClassRecordRes>>>) {
        if (mPairs == null || mPairs.isEmpty()) {
            mPairs = data
        } else {
            val last = mPairs.last()
            val first = data.first()
            // Same section as the current last one: merge its items instead of adding a new section
            if (last.first == first.first) {
                // Example: last = (A,[r1,r2]) and data = [(A,[r3]),(B,[r4])] leave (A,[r1,r2,r3])
                // followed by (B,[r4]) in mPairs.
                first.second?.let { last.second?.addAll(it) }
                // Removes the merged pair from the caller's list so that addAll below does not add
                // a second section with key A.
                data.removeAt(0)
            }
            mPairs.addAll(data)
        }
    }

    fun isEmpty(): Boolean {
        return mPairs == null || mPairs.isEmpty()
    }

    /**
     * Each holder owns its own formatters. Both format studyDate, which DateFormat.format accepts
     * as a Number of epoch milliseconds.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timeFormat = SimpleDateFormat("HH:mm") // 精确到分钟
        private val dateFormat = SimpleDateFormat("yyyy年MM月dd日") // 时间

        var timeView: TextView? = itemView.findViewById(R.id.tv_calendar_time)
        var nameView: TextView? = itemView.findViewById(R.id.tv_calendar_name)
        var teacherView: TextView? = itemView.findViewById(R.id.tv_calendar_teacher)
        var fromView: TextView? = itemView.findViewById(R.id.tv_calendar_from)
        var liveStartTimeView: TextView? = itemView.findViewById(R.id.tv_sc_live_start_time)
        var topLineView: View? = itemView.findViewById(R.id.sc_live_top_line)

        /**
         * timeView gets the full date and liveStartTimeView the hour and minute of the same
         * studyDate. teacherView shows finishProgress followed by a finished or unfinished label.
         */
        fun bind(data: ClassRecordRes) {
            timeView?.text = dateFormat.format(data.studyDate)
            liveStartTimeView?.text = timeFormat.format(data.studyDate)
            nameView?.text = buildTitleSpan(data, itemView.context)
            fromView?.text = buildSourceText(data)
            // Only complete equal to 1 counts as finished; null or any other value gives the
            // unfinished label.
            teacherView?.text = StringBuilder()
                    .append("课程已看")
                    .append(data.userStudyResult.finishProgress)
                    .append("% I ")
                    .append(
                        if (data.userStudyResult.complete != null
                            && data.userStudyResult.complete == 1
                        ) "已学完"
                        else "未学完"
                    )
                    .toString()
        }

        /**
         * studySource 0 takes the name from userStudyResult.goodsName and 1 from
         * alStudyPathInfoVO.categoryName. Any other value yields an empty string, so the row shows
         * no source.
         */
        private fun buildSourceText(res: ClassRecordRes): String {
            val sourceText: String
            when {
                res.studySource == 0 -> {
                    sourceText = "来自: ${res.userStudyResult.goodsName}"
                }
                res.studySource == 1 -> {
                    sourceText = "来自: ${res.alStudyPathInfoVO.categoryName}"
                }
                else -> {
                    sourceText = ""
                }
            }
            return sourceText
        }

        /**
         * The icon span always comes before the lesson name. Both source kinds read the name from
         * userStudyResult.lessonName and use an empty string when it is null. A studySource other
         * than 0 or 1 returns an empty builder, leaving the title blank.
         */
        private fun buildTitleSpan(res: ClassRecordRes, context: Context): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            if (res.studySource == 0) {
                // Types 0 and 4 share the video icon, 1 uses the live icon and 6 uses sc_yin_icon.
                // Every other type falls back to sc_ti_icon.
                when (res.userStudyResult.type) {
                    0 ->
                        builder.append(buildIconSpan(context, R.mipmap.sc_icon_video))
                    1 ->
                        builder.append(buildIconSpan(context, R.mipmap.sc_icon_live))
                    4 ->
                        builder.append(buildIconSpan(context, R.mipmap.sc_icon_video))
                    6 ->
                        builder.append(buildIconSpan(context, R.mipmap.sc_yin_icon))
                    else ->
                        builder.append(buildIconSpan(context, R.mipmap.sc_ti_icon))
                }
                builder.append(res.userStudyResult.lessonName ?: "")
            } else if (res.studySource == 1) {
                // Both branches pick the video icon, so for this source the icon does not depend
                // on resourceType.
                when(res.alStudyPathInfoVO.resourceType){
                    0 ->
                        builder.append(buildIconSpan(context, R.mipmap.sc_icon_video))
                    else ->
                        builder.append(buildIconSpan(context, R.mipmap.sc_icon_video))
                }
                builder.append(res.userStudyResult.lessonName ?: "")
            }
            return builder
        }

        /**
         * A single space is the placeholder that the ImageSpan draws over, aligned to the text
         * baseline.
         */
        private fun buildIconSpan(context: Context, iconRes: Int): SpannableStringBuilder {
            val spanString = SpannableStringBuilder()
            spanString.append(" ")
            val iconBounds = ImageSpan(context, iconRes, DynamicDrawableSpan.ALIGN_BASELINE)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after the placeholder outside the image
            // span. The second space then separates the icon from the title.
            spanString.setSpan(iconBounds, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spanString.append(" ")
            return spanString
        }
    }
}
