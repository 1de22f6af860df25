/*
 * Defines the presenter and view contract for paged video-article lists: the view asks for a
 * category, and the presenter answers through append, failure and end-of-data callbacks.
 */
package com.zaltenex.newclass.discover.video

import com.velrono.data.server.discover.entity.ArticleInfo
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface VideoArticleContract {

    interface Presenter<V : BaseView> : PresenterLifecycle<V> {
        fun loadArticles(categoryId: Int)
    }

    interface View2 : BaseView {
        fun appendArticles(articleInfoList: List<ArticleInfo>)
        fun onArticleListFailure(throwable: Throwable)
        /**
         * Also passes the index the view should treat as current.
         */
        fun appendArticlesPage(articleInfoList: List<ArticleInfo>, currentPage: Int)

        fun markNoMoreData()
    }
}
