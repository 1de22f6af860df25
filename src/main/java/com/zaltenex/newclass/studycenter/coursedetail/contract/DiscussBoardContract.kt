/*
 * Contract for a paged discussion board: the view gets loaded articles flagged as refresh or
 * append, the total count and load errors, while the presenter loads pages by id and board type,
 * resets paging and supplies a composite subscription.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean
import com.zaltenex.newclass.discover.presenter.DiscoverEventPresenter
import com.zaltenex.newclass.discover.presenter.view.NoDataView
import rx.subscriptions.CompositeSubscription

class DiscussBoardContract {
    interface View2 : NoDataView {
        fun onArticlesLoaded(refresh: Boolean, articles: List<HomeDiscoverArticleItemBean>)
        fun onTotalCount(total: Long)
        fun onLoadError(refresh: Boolean, throwable: Throwable)
    }

    interface Presenter : DiscoverEventPresenter {
        fun loadArticles(refresh: Boolean, id: Int, discussBoardType: Int)
        fun reset()
        fun getCompositeSubscription(): CompositeSubscription
    }
}
