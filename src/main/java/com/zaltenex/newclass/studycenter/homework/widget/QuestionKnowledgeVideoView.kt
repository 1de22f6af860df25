/*
 * Constraint layout that inflates a fixed knowledge video layout into itself. Each of its three
 * constructors calls initView, so the child views exist however the view is created, whether from
 * code or from XML.
 */
package com.zaltenex.newclass.studycenter.homework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorlanex.android.studycenter.R

class QuestionKnowledgeVideoView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_top_question_knowledge_video, this, true)
    }

}
