/*
 * Binds FAQSearchInfo rows into one text view each. The text is an optional rounded source tag
 * followed by the content, with every literal occurrence of keyword coloured primary_blue.
 * createSourceTag maps the question's source to a short label and createTagView styles it. Each
 * row tap passes that row's item, possibly null, to onItemClickListener.
 */
package com.zaltenex.newclass.faq.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrono.data.server.faq.entity.FAQQuestion
import com.zaltenex.newclass.faq.adapter.model.FAQSearchInfo
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.platform.widgets.RoundedTagSpan
import com.lorlanex.android.studycenter.R
import com.yy.android.educommon.log.Logger

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class FAQSearchItemAdapter(context: Context?) :
        AbstractBaseRecycleViewAdapter<FAQSearchInfo?>(context) {

    var onItemClickListener: ItemClickListener? = null
    /**
     * Read during binding, so a new value only shows after rows are rebound. Null or empty
     * disables highlighting.
     */
    var keyword: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_faq_search_info, parent,
                false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            val item = getItem(position) as FAQSearchInfo?
            val stringBuilder = SpannableStringBuilder()

            val question = item?.faqQuestion
            // A null or empty source gets no tag, so the content starts at index 0.
            if (question != null && !TextUtils.isEmpty(question.source)) {
                // A single space serves as the anchor character so the tag span can cover range 0
                // to 1.
                stringBuilder.append(" ")
                val context = holder.itemView.context
                val tagSpan = createSourceTag(context, question)
                tagSpan.setSpacing(DensityUtils.dp2px(2f))
                stringBuilder.setSpan(tagSpan, 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            val text = item?.content
            // With neither tag nor content, the empty builder is still set below, clearing text
            // left on a recycled view.
            if (!TextUtils.isEmpty(text)) {
                val spannableString = SpannableString(text)
                if (!TextUtils.isEmpty(keyword)) {
                    try {
                        // the keyword is matched literally
                        val pattern = Pattern.compile(Pattern.quote(keyword))
                        val matcher = pattern.matcher(text)
                        // Matches do not overlap and each gets its own span. For example, keyword
                        // "ab" in "abcab" colours 0–2 and 3–5, while "aa" in "aaa" colours only
                        // 0–2.
                        while (matcher.find()) {
                            val span = ForegroundColorSpan(
                                    mContext!!.resources.getColor(
                                            R.color.primary_blue))
                            spannableString.setSpan(span, matcher.start(), matcher.end(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    } catch (e: PatternSyntaxException) {
                        Logger.error(this, "onBindViewHolder: ", e)
                    }
                }
                // Appended after the tag so the tag keeps offsets 0–1 and the content spans move
                // with the content.
                stringBuilder.append(spannableString)
            }
            holder.contentView?.text = stringBuilder

            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(item)
            }
        }
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: TextView? =
                itemView.findViewById(
                        R.id.tv_faq_content)

    }

    /**
     * Both "uc_yss" and "app_yss" map to 云私塾, and both "record" and "live" map to 课. Every other
     * non-empty source, including unknown ones, falls to 材.
     */
    private fun createSourceTag(context: Context, question: FAQQuestion): RoundedTagSpan {
        return when (question.source) {
            "question" -> createTagView(context, "题")
            "record" -> createTagView(context, "课")
            "uc_yss" -> createTagView(context, "云私塾")
            "app_yss" -> createTagView(context, "云私塾")
            "live" -> createTagView(context, "课")
            else -> createTagView(context, "材")
        }
    }

    private fun createTagView(context: Context, text: String): RoundedTagSpan {
        // Sizes are given in dp and converted to pixels with DensityUtils.
        val roundedTagSpan = RoundedTagSpan(context, text,
                context.resources.getColor(R.color.downloading_blue),
                DensityUtils.dp2px(11f),
                Color.WHITE, DensityUtils.dp2px(2f))
        val padding = DensityUtils.dp2px(3f)
        // Adds 3dp of padding on the left and right only, with none at the top or bottom.
        roundedTagSpan.setPadding(padding, 0, padding, 0)
        return roundedTagSpan
    }

    interface ItemClickListener {
        fun onItemClick(faqSearchInfo: FAQSearchInfo?)
    }
}
