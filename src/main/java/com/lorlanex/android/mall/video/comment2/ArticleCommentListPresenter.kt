/*
 * Loads an article's top-level comments page by page, and on request the second-level replies
 * under one comment, and passes the results to a CommentListView. The paged base class calls
 * notifyListView, and each page goes through handleCallBackWithDataList along with the refresh
 * flag. Reply loading skips paging and reports straight to onChildCommentsLoaded or
 * onChildCommentsError. Every request is subscribed into compositeSubscription.
 */
package com.lorlanex.android.mall.video.comment2

import com.velrono.data.server.api2.ArticleApi
import com.velrono.data.server.discover.entity.ArticleComment
import com.velrono.data.server.discover.entity.CommentBean
import com.lorlanex.android.mall.video.comment.MallVideoExpandCollapseCommentNode
import com.lorlanex.android.platform.mvp.BasePagedPresenter
import com.lorlanex.android.platform.mvp.PagedPresenterContract
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.service.ServiceLocator

class ArticleCommentListPresenter<V : CommentListView<ArticleComment>>(
    private val discoverApi: ArticleApi,
    private val articleId: Long,
    private val sourceType: Int
) : BasePagedPresenter<ArticleComment, V>(), PagedPresenterContract<V> {
    init {
        // Each page request asks the server for 10 comments through getPageSize().
        pageSize = 10
    }

    protected override fun notifyListView(showLoading: Boolean, isRefresh: Boolean) {
        // Sends loadedCount and the page size together with the account session id, so each call
        // fetches the slice after what is already loaded.
        val observable = discoverApi.getCommentList(articleId, sourceType, loadedCount,
            getPageSize(), ServiceLocator.getAccountService().sessionId)
        RxHelper.subscribeList(observable, compositeSubscription, mvpView, { response ->
            val dataList = if (response.data != null) response.data.dataList else null
            handleCallBackWithDataList(dataList, isRefresh)
        }, { throwable ->
            mvpView.onError(isRefresh, throwable)
        })
    }

    /**
     * 加载评论的二级回复
     */
    fun loadCommentDetail(expand: MallVideoExpandCollapseCommentNode, token: String?, commentId: Long,
                          page: Int, size: Int) {
        val observable = discoverApi.getCommentDetail(token, commentId, page, size, sourceType)
        RxHelper.subscribe(observable, compositeSubscription, mvpView, { res ->
            if (res.isSuccessful) {
                // A null reply list becomes an empty list, so the view always gets a non-null
                // list.
                val list: List<CommentBean> = if (res.data.list != null) res.data.list else emptyList()
                mvpView.onChildCommentsLoaded(expand, commentId, list)
            } else {
                // A response that is not successful reports its hqException through the same error
                // callback used for transport failures.
                mvpView.onChildCommentsError(res.hqException)
            }
        }, { throwable ->
            mvpView.onChildCommentsError(throwable)
        })
    }
}
