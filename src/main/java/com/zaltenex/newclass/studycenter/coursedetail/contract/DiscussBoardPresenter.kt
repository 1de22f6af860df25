/*
 * Loads the discussion board page by page and pushes results to the attached View2, inheriting
 * article operations from ArticleOperatePresenter. pageNum is the paging state: reset and a
 * refresh load set it to 1, and each successful response advances it. Requests join the view's
 * composite subscription, which detachView clears before dropping the view.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract

import com.velrono.data.DataApiFactory
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean
import com.velrono.data.server.studycenter.response.SCDiscussBoardListRes
import com.zaltenex.newclass.discover.presenter.ArticleOperatePresenter
import com.zaltenex.newclass.studycenter.coursedetail.contract.DiscussBoardContract.View2
import com.zaltenex.newclass.utils.AccountHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * 学习中心 - 讨论板
 */
class DiscussBoardPresenter(view: DiscussBoardContract.View2?) : ArticleOperatePresenter(view), DiscussBoardContract.Presenter {
    private var boardView: View2? = view
    /**
     * After a refresh load and one more successful load it holds 3.
     */
    private var pageNum: Int = 1
    private val pageSize: Int = 10
    override fun reset() {
        pageNum = 1
    }

    override fun getCompositeSubscription(): CompositeSubscription {
        // With no view attached, each call returns a new CompositeSubscription that no view owns.
        return boardView?.getCompositeSubscription() ?: CompositeSubscription()
    }

    fun getView(): View2? {
        return boardView
    }

    fun detachView() {
        if (boardView != null) {
            if (boardView?.getCompositeSubscription() != null) boardView?.getCompositeSubscription()?.clear()
        }
        boardView = null
    }

    fun setView(view: View2?) {
        boardView = view
    }

    /**
     * 加载讨论版列表
     * @param refresh 刷新标志
     */
    override fun loadArticles(refresh: Boolean, tag_id: Int, discussBoardType: Int) {
        // Refresh resets paging even when no view is attached and nothing is loaded.
        if (refresh) reset()
        if (boardView == null) return
        // No request is made when the view supplies no composite subscription.
        if (boardView?.getCompositeSubscription() != null) boardView?.getCompositeSubscription()?.add(DataApiFactory.getInstance().getBookApi()
                .getDiscussBoardList(AccountHelper.getToken(), tag_id, discussBoardType, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response: SCDiscussBoardListRes ->
                            pageNum++
                            val discussBoard: View2? = getView()
                            if (discussBoard != null) {
                                // A missing data block reports a total of 0.
                                discussBoard.onTotalCount(response.data?.total
                                        ?: 0)
                                if (refresh) {
                                    val articles: List<HomeDiscoverArticleItemBean>? = response.data?.dataList
                                    if (articles != null && articles.size > 0) {
                                        // A first page shorter than pageSize, say 7 of 10
                                        // articles, is shown and then marked as having no more
                                        // data.
                                        discussBoard.onArticlesLoaded(refresh, articles)

                                        //加载完了
                                        if (articles.size < pageSize) {
                                            //没有更多了
                                            discussBoard.showNoData(true)
                                        }
                                    } else {
                                        // An empty or missing first page switches the view to its
                                        // empty state.
                                        discussBoard.onNoData()
                                    }
                                } else {
                                    val articles: List<HomeDiscoverArticleItemBean>? = response.data?.dataList
                                    if (articles != null && articles.size > 0) {
                                        discussBoard.onArticlesLoaded(refresh, articles)
                                    } else {
                                        // On later pages an empty result calls showNoData with
                                        // false, unlike the true passed after a short first page.
                                        discussBoard.showNoData(false)
                                    }
                                }
                            }
                        }, { throwable: Throwable ->
                    val discussBoard: View2? = getView()
                    discussBoard?.onLoadError(refresh, throwable)
                }) {})
    }
}
