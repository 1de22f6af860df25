/*
 * Defines the view and presenter pair for showing one author article: the presenter loads the
 * detail, then answers through showArticle or showError on the attached view.
 */
package com.zaltenex.newclass.discover.presenter.article

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface AuthorArticleContract {
    interface View2 : BaseView {
        fun showError(throwable: Throwable)
        fun showArticle(article: HomeDiscoverArticleItemBean)
    }

    interface Presenter<V : View2?> : PresenterLifecycle<V> {
        // 获取文章详情
        fun loadArticleDetail(
            token: String?,
            authorId: Long,
            articleId: Long,
            fallbackArticle: HomeDiscoverArticleItemBean?
        )
    }
}
