/*
 * Declares a view with four status callbacks (collect, note, error count, favorite) and a
 * presenter whose four loads each drive one of them.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface QuestionStatusContract {

    interface ViewContract : BaseView {
        // 展示问题的收藏状态
        fun showCollectStatus(isCollected: Boolean)

        // 展示问题学习笔记状态
        fun showNoteStatus(hasNote: Boolean)

        // 展示错题数量
        fun showErrorCount(count: Int)

        fun showFavoriteState(isFavorite :Boolean)

    }

    interface PresenterContract : PresenterLifecycle<ViewContract> {

        fun loadErrorCount(categoryId: Int, questionSetId: Int)

        fun loadFavoriteStatus(categoryId: Int, questionSetId: Int)

        fun loadCollectStatus(questionId: Int)

        /**
         * Takes no ids; the presenter queries with the session id alone.
         */
        fun loadNoteStatus()
    }

}
