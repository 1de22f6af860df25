/*
 * Loads pages of video articles from ArticleApi and hands them to the view, keeping the count
 * already loaded as the offset for the next request. The first call, while pageIndex is still 0,
 * requests a possibly larger first page and finds the position of the article matching contentId
 * so the view can jump to it. Later calls append fixed-size pages. In both branches a failed, null
 * or empty response becomes an empty list, which is shorter than a full page and so makes the view
 * stop asking for more.
 */
package com.zaltenex.newclass.discover.video

import com.velrono.data.server.api2.ArticleApi
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import rx.Observable

/**
 * 视频文章列表presenter
 */
class VideoArticlePresenter<V : VideoArticleContract.View2> constructor(
    private val discoverApi: ArticleApi,

    // 为 1 时按 contentId 请求
    private val sourceType: Int,

    // 首页加载后用于定位当前文章的位置
    private val contentId: Long,

    // 首页请求条数，小于默认条数时使用默认条数
    private val pageSize: Int
) : BasePresenter<V>(), VideoArticleContract.Presenter<V> {

    /**
     * Size of every later page, and the threshold below which a returned page counts as the last
     * one.
     */
    private val defaultPageSize = 20

    // 已加载的条数，作为下一次请求的偏移
    private var pageIndex = 0


    override fun loadArticles(articleId: Int) {

        if (pageIndex == 0) {
            val request =
                if (sourceType == 1) {
                    // sourceType 1 sends contentId in the first argument and sends null instead of
                    // an articleId of 0.
                    discoverApi.getVideoArticleList(
                        contentId, null, pageIndex, defaultPageSize, sourceType,
                        if (articleId == 0) null else articleId, 1, 2
                    )
                } else {
                    // The first page is at least the default size, e.g. pageSize 10 requests 20
                    // items while pageSize 30 requests 30.
                    discoverApi.getVideoArticleList(
                        null, null, pageIndex,
                        if (pageSize < defaultPageSize) defaultPageSize else pageSize, sourceType,
                        articleId, null, 1
                    )
                }

            val apiObservable =
                request?.flatMap {
                     if (!it.isSuccessful || it.data == null || it.data.records.isNullOrEmpty()) {
                         Observable.just(listOf())
                    } else {
                         // The offset grows only when records arrive, so a failed or empty page is
                         // requested again from the same offset next time.
                         pageIndex += it.data.records.size
                         Observable.just(it.data.records)
                    }
                }

            RxHelper.subscribe(apiObservable!!, compositeSubscription, mvpView, { list ->
                if (list.size < defaultPageSize) { mvpView.markNoMoreData() }

                // Stays 0 when the list has one item or no id matches; if several ids match, the
                // last match wins.
                var realIndex = 0
                if (list.size > 1){
                    for (index in list.indices) {
                        val entity = list[index]
                        if (contentId == entity.id) {
                            realIndex = index
                        }
                    }
                }

                mvpView.appendArticlesPage(list, realIndex)
            }, { throwable ->
                mvpView.onArticleListFailure(throwable)
            })
        } else {
            val request =
                if (sourceType == 1) {
                    // On later pages sourceType 1 sends contentId as a string in the second
                    // argument, not as the first.
                    discoverApi.getVideoArticleList(
                        null, contentId.toString(), pageIndex, defaultPageSize,
                        sourceType, if (articleId == 0) null else articleId, 1, 2
                    )
                } else {
                    discoverApi.getVideoArticleList(
                        null, null, pageIndex, defaultPageSize, sourceType,
                        articleId, null, 1
                    )
                }

            val apiObservable =
                request?.flatMap {
                     if (!it.isSuccessful || it.data == null || it.data.records.isNullOrEmpty()) {
                         Observable.just(listOf())
                    } else {
                         pageIndex += it.data.records.size
                         Observable.just(it.data.records)
                    }
                }

            RxHelper.subscribeSimple(apiObservable!!, compositeSubscription, mvpView, { list ->
                if (list.size < defaultPageSize) { mvpView.markNoMoreData() }
                mvpView.appendArticles(list)
            }, { throwable ->
                mvpView.onArticleListFailure(throwable)
            })
        }
    }

}
