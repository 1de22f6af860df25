/*
 * Defines the MVP contract for the study-log chapter screen. The presenter loads a course's
 * chapter tree and the knowledge items under one section, and it reports each result to the view
 * as tree nodes, a chapter-list failure or an error.
 */
package com.zaltenex.newclass.cspro.studylog.chaptermode

import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes
import com.velrono.data.server.cspro.response.CSProStudyLogRes
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface StudyLogChapterContract {
    interface Presenter<V : BaseView> : PresenterLifecycle<V> {
        fun getChapterList(
            token: String,
            courseId: Long
        )

        fun getKnowledgeList(
            token: String,
            id: Long,
            openCourseId: Long,
            type: Int,
            planId: Long
        )
    }

    interface StudyLogView : BaseView {
        fun onGetChapterListSuccess(nodes: List<TreeNode<CSProStudyLogChapterRes.ChapterBean>>)
        fun onGetKnowledgeListSuccess(nodes: List<TreeNode<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>)
        fun onGetChapterListFailure()
        fun onError(throwable: Throwable)
    }
}
