/*
 * Shows a list of question-set practice records, with every row using the same layout and holder.
 * Binding fills the row's type tag, title, creation time and progress line, and wires three
 * buttons to the listener. The title comes from the product name, then the lesson name, then a
 * label chosen by objType. Clicks read listener at the moment they happen, so it may be assigned
 * after rows are bound, and clicks do nothing while it is null.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.studycenter.response.QuestionSetRecordRes
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R
import java.text.SimpleDateFormat

class QuestionRecordAdapter(var context: Context?) : AbstractBaseRecycleViewAdapter<QuestionSetRecordRes>(context) {

    interface QuestionRecordListener {
        fun onPrimaryAction(dto: QuestionSetRecordRes)
        fun onSecondaryAction(dto: QuestionSetRecordRes)
        fun onTertiaryAction(dto: QuestionSetRecordRes)
    }

    /**
     * An open no-op base, so callers can override only the actions they handle.
     */
    open class EmptyQuestionRecordListener : QuestionRecordListener {
        override fun onPrimaryAction(dto: QuestionSetRecordRes) {}
        override fun onSecondaryAction(dto: QuestionSetRecordRes) {}
        override fun onTertiaryAction(dto: QuestionSetRecordRes) {}
    }

    /**
     * Times are shown to the minute in the device's default locale, for example 2-digit month and
     * day with 24-hour clock.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    var listener: QuestionRecordListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_sc_question_record, parent, false)
        return RecordViewHolder(view)
    }

    /**
     * Holders of another type, and positions where getItem yields null, are left untouched.
     * Listeners are reassigned on every bind, so a recycled row always acts on its current item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is RecordViewHolder) {
            val item = getItem(position)
            if(item != null) {
                holder.tipView?.text = item.typeName
                holder.titleView?.text = getRecordTitle(item)
                holder.timeView?.text = dateFormat.format(item.createDate)
                holder.countView?.text = buildProgressText(item)
                // The buttons map to actions by position: left goes to secondary, center to
                // tertiary and right to primary.
                holder.leftView?.setOnClickListener {
                    listener?.onSecondaryAction(item)
                }
                holder.centerView?.setOnClickListener {
                    listener?.onTertiaryAction(item)
                }
                holder.rightView?.setOnClickListener {
                    listener?.onPrimaryAction(item)
                }
            }

        }
    }

    /**
     * Non-empty names win in a fixed order. For example, with productName empty, lessonName empty,
     * objType 3, qtypeName null and errorTypeTitle "T", the result is "错题重做 - T". For any objType
     * other than 3 or 4, the result is an empty string.
     */
    private fun getRecordTitle(res: QuestionSetRecordRes) : String {
        if(!TextUtils.isEmpty(res.productName)){
            return res.productName!!
        } else if(!TextUtils.isEmpty(res.lessonName)){
            return res.lessonName!!
        } else return when(res.objType){
            3 -> {  //错题重做
                "错题重做 - ${res.qtypeName ?: res.errorTypeTitle}"
            }
            4 -> {  //收藏重做
                "收藏重做 - ${res.qtypeName ?: res.errorTypeTitle}"
            }
            else -> ""
        }
    }

    /**
     * Example: answerNum 5, questionNum 10, rightNum 4 and accuracy "80" give "做题进度: 5/10 I 做对: 4题
     * I 正确率: 80%". The " I " separator is a literal capital I.
     */
    private fun buildProgressText(res: QuestionSetRecordRes) : String{
        val builder = StringBuilder()
        builder.append("做题进度: ")
            .append(res.answerNum).append("/").append(res.questionNum)
            .append(" I ")
            .append("做对: ").append(res.rightNum).append("题")
        // The accuracy segment, with its separator, is left out when accuracy is null or empty.
        if(!TextUtils.isEmpty(res.accuracy)) {
            builder.append(" I ")
                .append("正确率: ").append(res.accuracy).append("%")
        }
        return builder.toString()
    }

    /**
     * Views are looked up once per holder. Each field is nullable, so a missing id leaves it null
     * and binding skips it through the safe calls.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tipView: TextView? = itemView.findViewById(R.id.tv_sc_record_tip)
        var titleView: TextView? = itemView.findViewById(R.id.tv_sc_record_title)
        var timeView: TextView? = itemView.findViewById(R.id.tv_sc_record_time)
        var countView: TextView? = itemView.findViewById(R.id.tv_sc_record_count)
        var leftView: TextView? = itemView.findViewById(R.id.tv_sc_record_left)
        var centerView: TextView? = itemView.findViewById(R.id.tv_sc_record_center)
        var rightView: TextView? = itemView.findViewById(R.id.tv_sc_record_right)
    }

}
