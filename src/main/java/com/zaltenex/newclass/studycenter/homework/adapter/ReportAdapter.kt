/*
 * Builds the rows of a homework report list, picking a holder class and a layout for each row from
 * its view type. Every view type is itself a layout resource id. onCreateViewHolder compares the
 * incoming type against the layout constants in the companion object, inflates that same layout
 * and wraps it in the matching holder. The *Type constants are the same ids under other names, so
 * a row typed sectionType is built exactly like one typed answerSheetLayout.
 * OnReportItemClickListener declares callbacks for suggestion, course and question-type taps, and
 * SimpleReportItemClickListener implements all of them as no-ops.
 */
package com.zaltenex.newclass.studycenter.homework.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.home.holder.TeacherViewHolder
import com.zaltenex.newclass.studycenter.homework.adapter.report.AccuracyViewHolder
import com.zaltenex.newclass.studycenter.homework.adapter.report.AnswerSheetHolder
import com.zaltenex.newclass.studycenter.homework.adapter.report.AnswerSheetViewHolder
import com.zaltenex.newclass.studycenter.homework.adapter.report.QuestionMoreHolder
import com.zaltenex.newclass.studycenter.homework.adapter.report.RecommendHolder
import com.zaltenex.newclass.studycenter.homework.adapter.report.SuggestionHolder
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportChoiceItem
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportDetailItem
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportGoodsItem
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter
import com.lorlanex.android.studycenter.R

/**
 * Items are nullable ListItem, and the base adapter receives the same context that is stored
 * below.
 */
class ReportAdapter(context: Context) :
    AbstractMultiRecycleViewAdapter<ListItem?>(context) {

    /**
     * Kept so onCreateViewHolder can get a LayoutInflater; it is assigned once in init from the
     * constructor argument.
     */
    var context: Context

    init{
        this.context = context
    }

    companion object {
        // 报告页

        /**
         * 正确率
         */
        val accuracyLayout: Int = R.layout.sc_item_report_accuracy

        /**
         * 答题卡
         */
        val answerSheetLayout: Int = R.layout.sc_item_report_answer_sheet

        /**
         * 具体题型
         */
        val questionTypeLayout: Int = R.layout.sc_item_report_question_type

        /**
         * 查看更多按钮
         */
        val openMoreLayout: Int = R.layout.sc_item_report_open_more

        /**
         * 学习建议
         */
        val studySuggestionLayout: Int = R.layout.sc_item_report_study_suggestion

        /**
         * 推荐课程
         */
        val recommendCoursesLayout: Int = R.layout.sc_item_report_recommend_courses

        /**
         * 老师
         */
        val teacherItemLayout: Int = R.layout.sc_teacher_item

        // Each report row's type is the layout it shows, as onCreateViewHolder reads it
        val examReportType: Int = accuracyLayout
        /**
         * In order, sectionType, detailType, choiceType, textType and goodsType equal the answer
         * sheet, question type, open-more, suggestion and recommend layouts; the teacher layout
         * has no alias.
         */
        val sectionType: Int = answerSheetLayout
        val detailType: Int = questionTypeLayout
        val choiceType: Int = openMoreLayout
        val textType: Int = studySuggestionLayout
        val goodsType: Int = recommendCoursesLayout

    }

    /**
     * The ids are tested in turn, and the first equal one wins. Example: a row typed detailType
     * equals questionTypeLayout, so it inflates sc_item_report_question_type and gets an
     * AnswerSheetHolder. Each layout is inflated with attachToRoot false so that RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == accuracyLayout) {
            holder = AccuracyViewHolder(
                LayoutInflater.from(context).inflate(accuracyLayout, parent, false)
            )
        } else if (viewType == answerSheetLayout) {
            holder = AnswerSheetViewHolder(
                LayoutInflater.from(context).inflate(answerSheetLayout, parent, false)
            )
        } else if (viewType == questionTypeLayout) {
            // The question-type layout goes to AnswerSheetHolder, while AnswerSheetViewHolder
            // takes the answer-sheet layout, so the two similar names must not be swapped.
            holder = AnswerSheetHolder(
                LayoutInflater.from(context).inflate(questionTypeLayout, parent, false)
            )
        } else if (viewType == openMoreLayout) {
            holder = QuestionMoreHolder(
                LayoutInflater.from(context).inflate(openMoreLayout, parent, false)
            )
        } else if (viewType == studySuggestionLayout) {
            holder = SuggestionHolder(
                LayoutInflater.from(context).inflate(studySuggestionLayout, parent, false)
            )
        } else if (viewType == recommendCoursesLayout) {
            holder = RecommendHolder(
                LayoutInflater.from(context).inflate(recommendCoursesLayout, parent, false)
            )
        } else if (viewType == teacherItemLayout) {
            // The teacher row is the only one whose holder comes from outside the report package.
            holder = TeacherViewHolder(
                LayoutInflater.from(context).inflate(teacherItemLayout, parent, false)
            )
        } else {
            // An unrecognized viewType does not fail; it falls back to an accuracy row with the
            // accuracy layout.
            holder = AccuracyViewHolder(
                LayoutInflater.from(context).inflate(accuracyLayout, parent, false)
            )
        }
        return holder
    }

    interface OnReportItemClickListener {
        /**
         * 学习建议点击
         */
        fun onSuggestionClick(item: ReportChoiceItem)

        /**
         * 课程点击
         */
        fun onRecommendCourseClick(item: ReportGoodsItem)

        /**
         * 具体题型点击
         */
        fun onQuestionTypeClick(item: ReportDetailItem, position: Int)
    }

    /**
     * Every callback has an empty body, so a caller can subclass this and override only the taps
     * it needs.
     */
    open class SimpleReportItemClickListener : OnReportItemClickListener {
        override fun onSuggestionClick(item: ReportChoiceItem) {
        }

        override fun onRecommendCourseClick(item: ReportGoodsItem) {
        }

        override fun onQuestionTypeClick(item: ReportDetailItem, position: Int) {
        }
    }
}
