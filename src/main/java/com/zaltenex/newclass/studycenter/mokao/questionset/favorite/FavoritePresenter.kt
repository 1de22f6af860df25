/*
 * Fetches a question set's favorite status and favorite count from bookApi with the account
 * session id and passes each result to the view. Each load runs its request on the io scheduler,
 * delivers callbacks on the main thread and keeps its subscription in the inherited
 * compositeSubscription. Failures never reach the view as errors: they become false or 0, and
 * hideLoading runs on whichever terminal event arrives.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.favorite

import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 模考大赛收藏问答集界面 Presenter
 */
class FavoritePresenter : BasePresenter<FavoriteContract.ViewContract>(), FavoriteContract.PresenterContract {

    /**
     * Explicit Action1/Action0 wrappers select subscribe's onNext, onError, onCompleted overload;
     * res.data is passed to showFavoriteStatus as it is.
     */
    override fun loadFavoriteStatus(categoryId: Int, questionSetId: Int) {
        val sessionId = ServiceFactory.getAccountService().sessionId
        val sCService = DataApiFactory.getInstance().bookApi
        val subscription = sCService.getFavoriteStatus(sessionId, categoryId, questionSetId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { res ->
                    mvpView.showFavoriteStatus(res.data)
                }, Action1 {
                    mvpView.hideLoading()
                    mvpView.showFavoriteStatus(false)
                }, Action0 {
                    mvpView.hideLoading()
                })

        compositeSubscription.add(subscription)
    }


    override fun loadFavoriteCount(categoryId: Int, questionSetId: Int) {
        val sessionId = ServiceFactory.getAccountService().sessionId
        val sCService = DataApiFactory.getInstance().bookApi
        // The success callback maps an unsuccessful reply or null data to 0, so a successful reply
        // with data=null shows 0 and one with data=5 shows 5.
        val subscription = sCService.getFavoriteCount(sessionId, categoryId, questionSetId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { res ->
                    if (!res.isSuccessful() || res.data == null) {
                        mvpView.showFavoriteCount(0)
                    } else {
                        mvpView.showFavoriteCount(res.data)
                    }

                }, Action1 {
                    mvpView.hideLoading()
                    mvpView.showFavoriteCount(0)
                }, Action0 {
                    mvpView.hideLoading()
                })
        compositeSubscription.add(subscription)
    }
}
