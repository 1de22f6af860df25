/*
 * Collect-mode variant of ChapterKnowledgeFragment that loads its chapter tree through a
 * ChapterKnowledgeLoader. The base onCreateView calls initPresenter, which attaches the loader to
 * this fragment. It then calls refreshData, which requests knowledge with the account token and
 * the question set's categoryId. onDestroyView detaches the loader.
 */
package com.zaltenex.newclass.studycenter.wrongcollect

import android.os.Bundle
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.wrongcollect.chapterknowledge.ChapterKnowledgeLoader
import com.zaltenex.newclass.utils.AccountHelper

class CollectChapterKnowledgeFragment : ChapterKnowledgeFragment() {
    private var presenter: ChapterKnowledgeLoader? = null
    override fun refreshData() {
        // The null check skips loading when refreshData runs before initPresenter has created the
        // loader.
        if (presenter != null) {
            presenter?.loadKnowledge(AccountHelper.getToken(), questionSetParams?.categoryId, null)
        }
    }

    override fun initPresenter() {
        presenter = ChapterKnowledgeLoader()
        presenter!!.onAttach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (presenter != null) {
            presenter!!.onDetach()
        }
    }

    fun onEvent(msg: EventData) {
        when (msg.key) {
            else -> {}
        }
    }

    override fun isCollectMode(): Boolean {
        return true
    }

    companion object {
        fun newInstance(params: QuestionSetItem): CollectChapterKnowledgeFragment {
            val fragment = CollectChapterKnowledgeFragment()
            val bundle = Bundle()
            // Stored under the key that readArguments looks up in onCreate.
            bundle.putSerializable("question_set_param", params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
