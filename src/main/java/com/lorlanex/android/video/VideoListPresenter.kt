/*
 * Loads pages of video articles for one category, optionally filtered by tag and source, and hands
 * them to the view as MallVideo items. refresh restarts at offset 0 and replaces the shown list,
 * while loadNextPage moves the shared offset forward by pageSize and appends. Both calls store the
 * raw records in ArticleCache, passing true on refresh and false on paging. When a page returns
 * fewer than pageSize items, the view is told that loading has finished.
 */
package com.lorlanex.android.video

import com.velrono.data.server.api2.ArticleApi
import com.velrono.data.server.discover.response.VideoArticleListRes
import com.lorlanex.android.examchannel.article.ArticleCache
import com.lorlanex.android.examchannel.mall.MallVideo
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.service.ServiceFactory
import rx.Observable

class VideoListPresenter<V : VideoListContract.VideoListView>(
        private val iDiscoverjApi: ArticleApi,
        private val categoryId: Int,
        private val tagId: Int? = null,
        private val sourceId: Int? = null) : BasePresenter<V>(), VideoListContract.VideoListPresenter<V> {

    private val initialPageSize = 5
    private val pageSize = 20

    /**
     * Start index of the last requested page. refresh sets it to 0, and each later loadNextPage
     * adds 20, giving 20, 40 and so on; before any refresh it starts at 1, so the first
     * loadNextPage would request 21.
     */
    private var offset = 1

    override fun getPageIndex(): Int = offset
    fun getTagId(): Int? = tagId
    fun getSourceId(): Int? = sourceId

    override fun loadNextPage() {
        // The offset moves before the request and is rolled back in the error handler, so a failed
        // page is requested again at the same offset.
        offset += pageSize
        RxHelper.subscribe(iDiscoverjApi.getVideoArticleList(ServiceFactory.getAccountService().sessionId, null, null, offset, pageSize, 2, categoryId, null, 1, tagId, sourceId)
                .flatMap { videoArticleListRes: VideoArticleListRes ->
                    val videoList: MutableList<MallVideo> = ArrayList()
                    // A failed or null response still emits an empty list rather than an error,
                    // and the success handler then treats it as the last page.
                    if (videoArticleListRes.isSuccessful && videoArticleListRes.data != null) {
                        if (videoArticleListRes.data.total > 0) {
                            ArticleCache.putArticles(categoryId, videoArticleListRes.data.records, false)
                            videoArticleListRes.data.records.forEach {
                                videoList.add(MallVideo(it.id, it.getCoverImageByScene(2),
                                        it.title, it.viewCount, it.author.name))
                            }
                        }
                    }
                    Observable.just(videoList)
                },
                compositeSubscription, mvpView,
                { articles: List<MallVideo> ->
                    if (articles.size < pageSize) {
                        mvpView.onLoadFinished(false)
                    }
                    mvpView.appendVideos(articles.toMutableList())
                }, {
            offset -= pageSize
            mvpView.showError(it)
        })
    }

    override fun refresh() {
        offset = 0
        RxHelper.subscribe(iDiscoverjApi.getVideoArticleList(ServiceFactory.getAccountService().sessionId, null, null, offset, pageSize, 2, categoryId, null, 1, tagId, sourceId)
                .flatMap { videoArticleListRes: VideoArticleListRes ->
                    val videoList: MutableList<MallVideo> = ArrayList()
                    if (videoArticleListRes.isSuccessful && videoArticleListRes.data != null) {
                        if (videoArticleListRes.data.total > 0) {
                            ArticleCache.putArticles(categoryId, videoArticleListRes.data.records, true)
                            videoArticleListRes.data.records.forEach {
                                videoList.add(MallVideo(it.id, it.getCoverImageByScene(2),
                                        it.title, it.viewCount, it.author.name))
                            }
                        }
                    }
                    Observable.just(videoList)
                },
                compositeSubscription, mvpView,
                { articles: List<MallVideo> ->
                    if (articles.size < pageSize) {
                        mvpView.onLoadFinished(true)
                    }
                    mvpView.showVideos(articles.toMutableList())
                }, {
            // A failed refresh leaves offset at 0 and reports through onRefreshFailed rather than
            // showError.
            mvpView.onRefreshFailed(it)
        })
    }

}
