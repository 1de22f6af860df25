/*
 * Extends the list presenter with two optional filters sent on every list request, and removes the
 * current article from each returned batch. Only loadVideos is replaced. The counter, page size,
 * id join and the detail, delete and report calls come from the base presenter. Requests always
 * use article type 1, whatever the mode.
 */
package com.lorlanex.android.mall.video.home.discover

import com.velrono.data.server.api.DiscoverApi
import com.velrono.data.server.api2.ArticleApi
import com.velrono.data.server.discover.entity.ArticleInfo
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.service.ServiceFactory
import rx.Observable

/**
 *
 * 支持筛选功能的ArticleListPresenter
 *
 */
open class FilteredArticleListPresenter<V : ArticleListContract.ArticleListView>(
    iDiscoverjApi: ArticleApi,
    discoverApi: DiscoverApi,
    private val extraId: Int,
    private val extraType: Int,
    mode: Int = 2
) : ArticleListPresenter<V>(iDiscoverjApi, discoverApi, extraId, extraType, mode) {

    /**
     * Values of 0 or below mean no filter and are sent as null; e.g. extraId 0 gives null and 7
     * gives 7. getExtraTypeOrNull applies the same rule to extraType.
     */
    private fun getExtraIdOrNull(): Int? {
        return if(extraId > 0) extraId else null
    }

    private fun getExtraTypeOrNull(): Int? {
        return if(extraType > 0) extraType else null
    }

    override fun loadVideos(videoCategory: Int, articleId: Long, currentVideoList: List<ArticleInfo>) {
        val articleIds = joinArticleIds(currentVideoList)
        when(currentPage) {
            0 -> {
                // Only the first load sends the session id and the current article id. Later loads
                // send null first and the shown ids second. Every load sends the extra filters.
                val accountService = ServiceFactory.getAccountService()
                val sessionId = accountService.getSessionId()
                val getArticleListObservable = iDiscoverjApi.getVideoArticleList(
                    sessionId,
                    articleId,
                    articleIds,
                    currentPage,
                    pageSize,
                    mode,
                    videoCategory,
                    null,
                    1,
                    getExtraIdOrNull(),
                    getExtraTypeOrNull()
                )
                    // currentPage grows by the full record count before the current article is
                    // filtered out. A batch of 20 that contains it advances the offset by 20,
                    // while the view gets 19.
                    val videoPair = getArticleListObservable
                        .flatMap {
                            return@flatMap if(it.isSuccessful && it.data != null && !it.data.records.isNullOrEmpty())  {
                                currentPage += it.data.records.size
                                // 过滤掉当前文章
                                Observable.just(it.data.records.filter { article -> article.id != articleId })
                            } else Observable.just(listOf())
                        }
                RxHelper.subscribeWithOption(
                    videoPair, compositeSubscription, mvpView,
                    {
                        // This check uses the running count rather than the batch size. On the
                        // first load the two are equal before filtering, e.g. 12 records give 12 <
                        // 20 and show the end-of-list state.
                        if(currentPage < pageSize) {
                            // 显示加载完成
                            mvpView.showNoMore()
                        }
                        mvpView.showInitialVideos(it)
                    },
                    {
                        mvpView.showLoadError(it)
                    }
                )
            }
            else -> {
                val getMoreListObservable = iDiscoverjApi.getVideoArticleList(
                    null,
                    articleIds,
                    currentPage,
                    pageSize,
                    mode,
                    videoCategory,
                    null,
                    1,
                    getExtraIdOrNull(),
                    getExtraTypeOrNull()
                )
                    // As in the first load, records whose id equals articleId are dropped, but the
                    // offset still counts them.
                    val videoPair = getMoreListObservable
                        .flatMap {
                            return@flatMap if(it.isSuccessful && it.data != null && !it.data.records.isNullOrEmpty())  {
                                currentPage += it.data.records.size
                                // 过滤掉当前文章
                                Observable.just(it.data.records.filter { article -> article.id != articleId })
                            } else Observable.just(listOf())
                        }
                RxHelper.subscribe(
                    videoPair, compositeSubscription, mvpView,
                    {
                        // Here the size after filtering is compared. For example, 20 records that
                        // include the current article leave 19, which is below pageSize.
                        if(it.size < pageSize) {
                            // 显示加载完成
                            mvpView.showNoMore()
                        }
                        mvpView.showMoreVideos(it)
                    },
                    {
                        mvpView.showLoadError(it)
                    })
            }
        }
    }

}
