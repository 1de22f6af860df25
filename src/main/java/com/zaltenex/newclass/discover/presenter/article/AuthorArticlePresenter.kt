/*
 * Fetches the first entry of an author's article list and shows it if its id matches the requested
 * article, otherwise shows a caller-supplied article or an error. Request failures are turned by
 * ErrorFallback into an empty response, so the success callback runs and its branches decide what
 * the view gets.
 */
package com.zaltenex.newclass.discover.presenter.article

import com.velrono.data.server.api2.ArticleApi
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean
import com.velrono.data.server.discover.response.AriticleAuthorArticleListResponse
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import rx.Observable
import rx.functions.Func1

class AuthorArticlePresenter<V : AuthorArticleContract.View2>(private val api: ArticleApi) :
    BasePresenter<V>(), AuthorArticleContract.Presenter<V> {
    override fun loadArticleDetail(
        token: String?,
        authorId: Long,
        articleId: Long,
        fallbackArticle: HomeDiscoverArticleItemBean?
    ) {
        val observable: Observable<AriticleAuthorArticleListResponse> =
            api.getAuthorArticleList(token, authorId, 0, 1)
                .onErrorResumeNext(ErrorFallback)

        RxHelper.subscribe(observable, compositeSubscription, mvpView,
            { res ->
                val itemBean: HomeDiscoverArticleItemBean? = res.data?.list?.getOrNull(0)
                // Only the first list item is compared, so a matching article further down is not
                // used; an empty list or an id mismatch drops to fallbackArticle, and without one
                // to the response's error.
                if (itemBean != null && itemBean?.id == articleId) {
                    Logger.log(this, "keepon getPublishArticleDetail 接口获取")
                    mvpView.showArticle(itemBean)
                } else if (fallbackArticle != null) {
                    Logger.log(this, "keepon getPublishArticleDetail 自行组装 ")
                    mvpView.showArticle(fallbackArticle)
                } else {
                    mvpView.showError(res.hqException)
                }
            },
            { throwable ->
                mvpView.showError(throwable)
            })
    }

    /**
     * Replaces any upstream failure with one freshly built response, so request failures reach the
     * success callback rather than the error callback.
     */
    object ErrorFallback : Func1<Throwable?, Observable<out AriticleAuthorArticleListResponse?>?> {
        override fun call(throwable: Throwable?): Observable<out AriticleAuthorArticleListResponse>? {
            return Observable.just<AriticleAuthorArticleListResponse?>(
                AriticleAuthorArticleListResponse()
            )
        }
    }
}
