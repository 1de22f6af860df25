/*
 * Sends the four Discover actions to the server and reports each outcome to the view. Every method
 * gets an Observable of BaseRes from discoverApi and passes it to RxHelper.subscribe together with
 * the presenter's composite subscription, the view, a success callback and an error callback. The
 * success callback counts a response as a success only when it is non-null and isSuccessful()
 * returns true, and reports a failure otherwise. The error callback passes the Throwable straight
 * to the matching failure method on the view.
 */
package com.lorlanex.android.mall.video.home.discover.mvp

import com.velrono.data.server.api.DiscoverApi
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.platform.server.BaseRes
import rx.Observable

/**
 * Discover页相关Presenter基础实现
 */
open class DiscoverPresenterImpl<V : DiscoverContract.DiscoverView>(
    protected val discoverApi: DiscoverApi
)  : BasePresenter<V>(), DiscoverContract.DiscoverPresenter<V> {

    /**
     * The anonymous callbacks capture authorId, so onAuthorFollowed reports the author this call
     * was made for even if several follow requests are running at once.
     */
    override fun followAuthor(token: String?, authorId: Long) {
        val observable: Observable<BaseRes> =
            discoverApi.followAuthor(token, authorId)
        RxHelper.subscribe(
            observable,
            getCompositeSubscription(),
            getMvpView(),
            object : Function1<BaseRes?, Unit> {
                override fun invoke(t: BaseRes?) {
                    handleResponse(t)
                }
                
                private fun handleResponse(t: BaseRes?) {
                    if (t?.isSuccessful() == true) {
                        getMvpView().onAuthorFollowed(authorId)
                    } else {
                        // A null response has no hqException, so a NullPointerException with the
                        // message "no answer" is passed instead; an unsuccessful response whose
                        // hqException is null gets the same fallback.
                        getMvpView().onAuthorFollowFailed(t?.hqException ?: NullPointerException("no answer"))
                    }
                }
            },
            object : Function1<Throwable, Unit> {
                override fun invoke(p1: Throwable) {
                    getMvpView().onAuthorFollowFailed(p1)
                }
            }
        )
    }

    /**
     * Same flow as followAuthor, but it reports through onAuthorUnfollowed and
     * onAuthorUnfollowFailed.
     */
    override fun unfollowAuthor(token: String?, authorId: Long) {
        val observable: Observable<BaseRes> =
            discoverApi.unfollowAuthor(token, authorId)
        RxHelper.subscribe(
            observable,
            getCompositeSubscription(),
            getMvpView(),
            object : Function1<BaseRes?, Unit> {
                override fun invoke(t: BaseRes?) {
                    handleResponse(t)
                }
                
                private fun handleResponse(t: BaseRes?) {
                    if (t?.isSuccessful() == true) {
                        getMvpView().onAuthorUnfollowed(authorId)
                    } else {
                        getMvpView().onAuthorUnfollowFailed(t?.hqException ?: NullPointerException("no answer"))
                    }
                }
            },
            object : Function1<Throwable, Unit> {
                override fun invoke(p1: Throwable) {
                    getMvpView().onAuthorUnfollowFailed(p1)
                }
            }
        )
    }

    override fun likeArticle(token: String?, articleId: Long) {
        val observable: Observable<BaseRes> =
            discoverApi.likeArticle(token, articleId)
        RxHelper.subscribe(
            observable,
            getCompositeSubscription(),
            getMvpView(),
            object : Function1<BaseRes?, Unit> {
                override fun invoke(t: BaseRes?) {
                    handleResponse(t)
                }
                
                private fun handleResponse(t: BaseRes?) {
                    // Only this success path checks isActive(); when the presenter is not active,
                    // the result is dropped and no view callback runs, while the error callback
                    // below calls the view without this check.
                    if (isActive()) {
                        if (t?.isSuccessful() == true) {
                            getMvpView().onArticleLiked(articleId)
                        } else {
                            getMvpView().onArticleLikeFailed(t?.hqException ?: NullPointerException("no answer"))
                        }
                    }
                }
            },
            object : Function1<Throwable, Unit> {
                override fun invoke(p1: Throwable) {
                    getMvpView().onArticleLikeFailed(p1)
                }
            }
        )
    }

    /**
     * Same flow as followAuthor with no isActive() check, reporting through onArticleUnliked and
     * onArticleUnlikeFailed.
     */
    override fun unlikeArticle(token: String?, articleId: Long) {
        val observable: Observable<BaseRes> =
            discoverApi.unlikeArticle(token, articleId)
        RxHelper.subscribe(
            observable,
            getCompositeSubscription(),
            getMvpView(),
            object : Function1<BaseRes?, Unit> {
                override fun invoke(t: BaseRes?) {
                    handleResponse(t)
                }
                
                private fun handleResponse(t: BaseRes?) {
                    if (t?.isSuccessful() == true) {
                        getMvpView().onArticleUnliked(articleId)
                    } else {
                        getMvpView().onArticleUnlikeFailed(t?.hqException ?: NullPointerException("no answer"))
                    }
                }
            },
            object : Function1<Throwable, Unit> {
                override fun invoke(p1: Throwable) {
                    getMvpView().onArticleUnlikeFailed(p1)
                }
            }
        )
    }
}
