/*
 * A custom tab view that inflates a layout holding one TextView and shows a caption in it; the
 * nested Builder keeps a context and a text, then creates the view and applies that text when
 * build is called.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.studycenter.R

class QuestionTabItemView : ConstraintLayout {
    private var textView: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as root attaches the inflated layout directly to the view, so text1 can be
        // found on the next line.
        LayoutInflater.from(context).inflate(R.layout.sc_question_set_tab, this)
        textView = findViewById<TextView>(R.id.text1)
    }

    fun setText(text: String?) {
        // textView is null only when text1 is absent from the layout, in which case the text is
        // silently dropped.
        if (textView != null) {
            textView!!.text = text
        }
    }

    class Builder(mContext: Context) {
        private val context: Context
        private var text: String? = null
        fun setText(text: String?): Builder {
            this.text = text
            return this
        }

        fun build(): QuestionTabItemView {
            val itemView = QuestionTabItemView(context)
            itemView.setText(text)
            return itemView
        }

        init {
            context = mContext
        }
    }
}
