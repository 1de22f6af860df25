/*
 * Loads a paged discover article list and passes the list, detail, delete and report results to
 * the bound view. loadVideos chooses a first or later request from currentPage. Each non-empty
 * response raises currentPage by its record count, so it works as an offset of records received,
 * not a page number. Every request is subscribed through RxHelper with the shared
 * compositeSubscription. Delete, detail and report results reach the view only while isActive()
 * holds.
 */
package com.lorlanex.android.mall.video.home.discover

import com.velrono.data.server.api.DiscoverApi
import com.velrono.data.server.api2.ArticleApi
import com.velrono.data.server.discover.entity.ArticleInfo
import com.lorlanex.android.mall.video.home.discover.mvp.DiscoverPresenterImpl
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.rx.RxHelper
import rx.Observable

/**
 * 发现-视频列表Presenter
 *
 */
open class ArticleListPresenter<V : ArticleListContract.ArticleListView>(
    protected val iDiscoverjApi: ArticleApi,
    discoverApi: DiscoverApi,
    private val categoryId: Int,
    private val courseId: Int,
    protected val mode: Int = 2
) :
    DiscoverPresenterImpl<V>(discoverApi), ArticleListContract.ArticleListPresenterContract<V> {

    /**
     * Sent as the limit on each request, and also the batch size below which a response counts as
     * the last one.
     */
    protected val pageSize = 20
    private fun getPageLimit(): Int {
        return pageSize
    }

    /**
     * Starts at 0, so the first call takes the first-load branch. After a 20-record response it is
     * 20, and later requests send 20. Empty or failed responses leave it unchanged, so the next
     * call repeats the first load.
     */
    protected var currentPage = 0

    private fun getNextPage(): Int {
        return if(currentPage >= pageSize) currentPage / pageSize + 1
        else 1
    }

    // 将已有视频的id用逗号拼接
    protected fun joinArticleIds(currentVideoList: List<ArticleInfo>): String? {
        // An empty list yields null. Otherwise the ids are joined in list order with no trailing
        // comma, e.g. ids 5, 9 and 12 give "5,9,12".
        if(currentVideoList.isEmpty()) return null
        val sb = StringBuffer()
        currentVideoList.forEachIndexed { index, articleInfo ->
            sb.append(articleInfo.id)
            if(index != currentVideoList.size - 1)
                sb.append(",")
        }
        return sb.toString()
    }

    override fun loadVideos(videoCategory: Int, articleId: Long, currentVideoList: List<ArticleInfo>) {
        val articleIds = joinArticleIds(currentVideoList)
        // Mode 1 requests article type 2, and every other mode requests type 1.
        val articleType = if(mode == 1) 2 else 1
        
        when(currentPage) {
            0 -> {
                // In mode 1 the first request carries the current article id and the ids already
                // shown, and a category of 0 is sent as null. Other modes send neither id and pass
                // the category unchanged.
                val getArticleListObservable = if(mode == 1) iDiscoverjApi.getVideoArticleList(
                    articleId,
                    articleIds,
                    currentPage,
                    getPageLimit(),
                    mode,
                    if(videoCategory == 0) null else videoCategory,
                    null,
                    articleType,
                ) else iDiscoverjApi.getVideoArticleList(
                    null,
                    null,
                    currentPage,
                    getPageLimit(),
                    mode,
                    videoCategory,
                    null,
                    articleType,
                )
                // An unsuccessful response, null data or empty records become an empty list rather
                // than an error. The view then still gets showNoMore and an empty initial list.
                val videoPair = getArticleListObservable
                    .flatMap {
                        return@flatMap if(it.isSuccessful && it.data != null && !it.data.records.isNullOrEmpty())  {
                            currentPage += it.data.records.size
                            Observable.just(it.data.records)
                        } else Observable.just(listOf())
                    }
                RxHelper.subscribeWithOption(videoPair, compositeSubscription, mvpView, {
                    // A short batch, e.g. 12 of 20, shows the end-of-list state before the list
                    // itself.
                    if(it.size < getPageLimit()) {
                        // 显示加载完成
                        mvpView.showNoMore()
                    }
                    if(it.size > 1) {
                        it.forEachIndexed { index, articleInfo ->
                            if(articleId < articleInfo.id) {

                            }
                        }
                    }
                    mvpView.showInitialVideos(it)
                }, {
                    mvpView.showLoadError(it)
                })
            }
            else -> {
                // Later mode-1 requests send null first and only the current article id, as a
                // string, second. The joined ids are not sent here.
                val getMoreListObservable = if(mode == 1) iDiscoverjApi.getVideoArticleList(
                    null,
                    articleId.toString(),
                    currentPage,
                    getPageLimit(),
                    mode,
                    if(videoCategory == 0) null else videoCategory,
                    null,
                    articleType,
                ) else iDiscoverjApi.getVideoArticleList(
                    null,
                    null,
                    currentPage,
                    getPageLimit(),
                    mode,
                    videoCategory,
                    null,
                    articleType,
                )
                val videoPair = getMoreListObservable
                    .flatMap {
                        return@flatMap if(it.isSuccessful && it.data != null && !it.data.records.isNullOrEmpty())  {
                            currentPage += it.data.records.size
                            Observable.just(it.data.records)
                        } else Observable.just(listOf())
                    }
                RxHelper.subscribe(videoPair, compositeSubscription, mvpView, {
                    if(it.size < getPageLimit()) {
                        // 显示加载完成
                        mvpView.showNoMore()
                    }
                    mvpView.showMoreVideos(it)
                }, {
                    mvpView.showLoadError(it)
                })
            }
        }
    }

    /**
     * onDeleted is called only for a successful response. An unsuccessful response reports its
     * hqException, and a stream error reports the throwable, both through showError. Nothing
     * reaches the view once isActive() is false.
     */
    override fun deleteArticle(token: String?, articleId: Long) {
        val deleteObservable = iDiscoverjApi.deleteItem(token, articleId)
        RxHelper.subscribe(deleteObservable, compositeSubscription, mvpView, {
            if (isActive()) {
                if (it.isSuccessful) mvpView.onDeleted(articleId)
                else mvpView.showError(it.hqException)
            }
        }, {
            if (isActive()) {
                mvpView.showError(it)
            }
        })
    }
    
    /**
     * A successful response with data goes to showDetail. A failed response or null data is
     * wrapped in an ApiException built from the response message, and stream errors pass to
     * showDetailError unchanged.
     */
    override fun loadArticleDetail(token: String?, articleId: Long) {
        val detailObservable = iDiscoverjApi.getArticleDetail(token, articleId)
        RxHelper.subscribe(detailObservable, compositeSubscription, mvpView, {
            if (isActive()) {
                if (it.isSuccessful && it.data != null) {
                    mvpView.showDetail(it.data)
                } else {
                    mvpView.showDetailError(ApiException(it.message))
                }
            }
        }, {
            if (isActive()) {
                mvpView.showDetailError(it)
            }
        })
    }
    
    /**
     * The view is told only when the request succeeds and the article is marked reported. A
     * not-reported result and any error cause no view call.
     */
    override fun checkReport(articleId: Long, token: String?) {
        val checkReportObservable = iDiscoverjApi.getReportList(articleId, token)
        RxHelper.subscribe(checkReportObservable, compositeSubscription, mvpView, {
            if (isActive()) {
                if (it.isSuccessful && it.isReported) {
                    mvpView.onReported(articleId)
                }
            }
        }, {
            // ignore
        })
    }

}
