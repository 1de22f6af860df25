/*
 * Binds a recommended goods card in the report. The checked flag shows the leading label and
 * widens the card's top margin, and expanded adds a bottom margin. The title, sell-point line and
 * teacher list come from the item's goodsGroup. The title may start with a rounded category tag
 * from buildNameTag, buildSellPointText joins the sell points, and loadTeachers fills a horizontal
 * list through a new ReportAdapter on every bind. Tapping the audition text passes the item to its
 * option's onRecommendCourseClick.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.sc.entity.SCGoodsBean
import com.zaltenex.newclass.studycenter.home.errorholder.TeacherItem
import com.zaltenex.newclass.studycenter.homework.adapter.ReportAdapter
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportGoodsItem
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.RoundedTagSpan
import com.lorlanex.android.studycenter.R

class RecommendHolder constructor(itemView: View?) :
    BaseRecycleViewHolder<ReportGoodsItem>(itemView) {
    private var recommendFirstText: TextView? =
        itemView?.findViewById(R.id.tv_sc_recommend_first)
    private var examDetailsRoot: ConstraintLayout? =
        itemView?.findViewById(R.id.sc_cl_exam_details_root)
    private var recommendTitle: TextView? = itemView?.findViewById(R.id.tv_recommend_title)
    private var recommendMsg: TextView? = itemView?.findViewById(R.id.tv_recommend_msg)
    private var teacherRecycler: RecyclerView? = itemView?.findViewById(R.id.rv_teacher_content)
    private var auditionText: TextView? = itemView?.findViewById(R.id.tv_sc_audition)
    private var adapter: ReportAdapter? = null

    override fun bind(context: Context, t: ReportGoodsItem?, position: Int) {
        t?.let {
            recommendFirstText?.visibility = if (it.checked) View.VISIBLE else View.GONE
            val examParam = examDetailsRoot?.layoutParams as? ConstraintLayout.LayoutParams
            examParam?.topMargin =
                if (it.checked) DensityUtils.dpToPx(
                    examDetailsRoot?.context,
                    16f
                ) else DensityUtils.dpToPx(examDetailsRoot?.context, 7f)
            examParam?.bottomMargin =
                if (it.expanded) DensityUtils.dpToPx(
                    examDetailsRoot?.context,
                    16f
                ) else DensityUtils.dpToPx(examDetailsRoot?.context, 0f)

            examDetailsRoot?.layoutParams = examParam
            val builder = SpannableStringBuilder()
            if (!TextUtils.isEmpty(it.goodsGroup?.secondCategoryName)) {
                // Placeholder character carrying the category tag span
                builder.append(" ")
                builder.setSpan(
                    buildNameTag(
                        context,
                        it.goodsGroup?.secondCategoryName ?: ""
                    ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Two spaces separate the tag from the name; for example, category X and name Math
                // give a tagged space, two spaces, then Math.
                builder.append("  ")
            }
            // Without a category name the title is just the goods name, or empty when goodsGroup
            // or its name is null.
            builder.append(it.goodsGroup?.name ?: "")
            recommendTitle?.text = builder
            recommendMsg?.text = buildSellPointText(it)
            loadTeachers(it)
            auditionText?.setOnClickListener(RecommendClickListener(it))
        }
    }

    /**
     * Builds the category tag span: white text on the study_center_name_bg_color colour, with 3dp
     * of left and right padding.
     */
    private fun buildNameTag(context: Context, name: String): RoundedTagSpan {
        val span = RoundedTagSpan(
            context,
            name,
            context.resources.getColor(R.color.study_center_name_bg_color),
            DensityUtils.dpToPx(12f),
            Color.WHITE,
            DensityUtils.dpToPx(2f)
        )
        span.setPadding(DensityUtils.dpToPx(3f), 0, DensityUtils.dpToPx(3f), 0)
        return span
    }

    /**
     * Appends each sell point's name followed by a separator, then drops the last character; for
     * example, A and B give A・B・ and then A・B. A null or empty list gives an empty string.
     */
    private fun buildSellPointText(item: ReportGoodsItem): String {
        val sb = StringBuilder()
        item.goodsGroup?.goodsGroupSellPointList?.forEach {
            sb.append(it.name)
            sb.append("・")
        }
        return if (sb.isNotEmpty()) {
            sb.substring(0, sb.length - 1)
        } else ""
    }

    /**
     * Converts the goodsGroup's teachers into TeacherItem entries holding only name and picture,
     * keeps at most three, and shows them in a horizontal list.
     */
    private fun loadTeachers(item: ReportGoodsItem) {
        adapter = ReportAdapter(mContext)
        teacherRecycler?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        teacherRecycler?.adapter = adapter
        val teacherItems: MutableList<TeacherItem> = ArrayList()
        item.goodsGroup?.teachers?.forEach {
            val teacherItem = TeacherItem()
            val teacherBean = SCGoodsBean.TeachersBean()
            teacherBean.teacherName = it.name
            teacherBean.teacherImg = it.pic
            teacherItem.teacher = teacherBean
            teacherItems.add(teacherItem)
        }

        // Show at most 3 teachers; fall back to one empty entry when there are none
        val subTeacherItems = if (teacherItems.size > 3) {
            teacherItems.subList(0, 3)
        } else {
            teacherItems
        }
        // With no teachers, subTeacherItems is the same list as teacherItems, so adding the blank
        // entry to teacherItems makes it the single shown item.
        if (subTeacherItems.size <= 0) {
            val teacherItem = TeacherItem()
            val teacherBean = SCGoodsBean.TeachersBean()
            teacherItem.teacher = teacherBean
            teacherItems.add(teacherItem)
        }
        // Clearing before setData leaves the adapter holding only this item's teachers.
        adapter?.clearData()
        adapter?.setData(subTeacherItems as List<ListItem?>)
        adapter?.notifyDataSetChanged()
    }
}
