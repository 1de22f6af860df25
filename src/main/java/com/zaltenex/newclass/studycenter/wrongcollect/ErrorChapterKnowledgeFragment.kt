package com.zaltenex.newclass.studycenter.wrongcollect

import android.os.Bundle
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.wrongcollect.chapterknowledge.WrongChapterKnowledgeLoader
import com.zaltenex.newclass.utils.AccountHelper

/**
 * 错题章节知识点
 */
class ErrorChapterKnowledgeFragment : ChapterKnowledgeFragment() {
    private var mPresenter: WrongChapterKnowledgeLoader? = null

    override fun refreshData() {
        mPresenter?.let {
            // The subject shown is asked for (the loader sends index as categoryId) and count is left
            // null. Before initPresenter has run, mPresenter is null and nothing is requested.
            it.loadKnowledge(AccountHelper.getToken(), questionSetParams?.categoryId, null)
        }
    }

    override fun initPresenter() {
        mPresenter = WrongChapterKnowledgeLoader()
        mPresenter?.onAttach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onAttach call in initPresenter, after the base view teardown.
        mPresenter?.onDetach()
    }

    companion object Factory {
        fun newInstance(params: QuestionSetItem) : ErrorChapterKnowledgeFragment {
            return ErrorChapterKnowledgeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("question_set_param", params)
                }
            }
        }
    }

    fun onEvent(msg: EventData) {
        val key = msg.key
    }
}
