/*
 * Defines the presenter and view interfaces for the date-mode study log. The presenter interface
 * is bound to a BaseView through PresenterLifecycle. The view receives refresh, loading, empty and
 * error callbacks, and self-task data as maps nested two levels deep by string keys. Study-log
 * groups arrive as key-and-list pairs, in the same shape that StudyLogDateAdapter.addData accepts.
 */
package com.zaltenex.newclass.cspro.studylog.datemode

import androidx.core.util.Pair
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean
import com.velrono.data.server.cspro.response.CSProStudyLogRes.StudyLogDataBean.StudyLogBean
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface StudyLogDateContract {

    interface ActionView<V : BaseView?> : PresenterLifecycle<V> {
        fun openKnowledgeList(pathId: Int, list: List<TreeNode<*>>)
        /**
         * Loading more self-task history and opening it both take the same id, passport and extra
         * id arguments.
         */
        fun loadMoreSelfTaskHistory(id: Long, passport: String, extraId: Long)
        fun openSelfTaskHistory(id: Long, passport: String, extraId: Long)

    }

    interface StudyLogDateView : BaseView {
        fun finishRefresh()
        fun stopRefresh()
        fun showNoData()
        override fun showLoading()
        override fun hideLoading()
        fun showLoadingView2()
        fun hideLoadingView3()
        fun showEmptyView()
        fun onError(throwable: Throwable)
        fun showSelfTasks(tasks: Map<String, Map<String, List<CSProSelfTskItemBean>>>)
        fun showSelfTaskHistory(list: Map<String, Map<String, List<CSProSelfTskItemBean>>>)
        fun setStudyLogData(data: List<Pair<String, MutableList<StudyLogBean.KnowledgeListBean>>>)
        fun addData(data: MutableList<Pair<String, MutableList<StudyLogBean.KnowledgeListBean>>>)
    }
}
