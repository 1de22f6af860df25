/*
 * Loads four per-user states through bookApi with the account session id and reports each to the
 * view as a Boolean or Int. Every request runs on the io scheduler and answers on the main thread,
 * and any failure maps to false or 0 instead of an error. loadErrorCount shows no spinner and uses
 * a no-op completion. The other three show loading at subscribe time and hide it on either
 * terminal event. Each subscription goes into the inherited compositeSubscription.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content

import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class QuestionStatusPresenter : BasePresenter<QuestionStatusContract.ViewContract>(), QuestionStatusContract.PresenterContract {

    override fun loadErrorCount(categoryId: Int, questionSetId: Int) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        // Plain let runs the block whatever sessionId holds; it is the session id.
        sessionId.let {
            val subscribe = mDataApi.bookApi
                .getErrorQuestionCountByCategory(it, categoryId, questionSetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Null data counts as 0, e.g. data=null shows 0 and data=4 shows 4.
                        mvpView.showErrorCount(it.data ?: 0)
                    },
                    {
                        mvpView.showErrorCount(0)
                        // Inside the lambda this is the presenter, so the log is tagged with it;
                        // the error's toString goes into the message.
                        Logger.error(this, "get error count fail $it")
                    },
                    QuestionStatusNoOpAction
                )
            compositeSubscription.add(subscribe)
        }
    }

    override fun loadFavoriteStatus(categoryId: Int, questionSetId: Int) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        sessionId.let {
            // Subscription runs from the outermost subscribeOn inward: io, then mainThread, which
            // runs doOnSubscribe so showLoading is on the main thread, then the inner io for the
            // request itself.
            val subscribe = mDataApi.bookApi
                .removeErrorQuestionByGoods(it, categoryId, questionSetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { res ->
                    mvpView.showFavoriteState(res.data)
                }, Action1 {
                    mvpView.hideLoading()
                    mvpView.showFavoriteState(false)
                }, Action0 {
                    mvpView.hideLoading()
                })
            compositeSubscription.add(subscribe)
        }
    }

    override fun loadCollectStatus(questionId: Int) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        sessionId.let {
            // Only data equal to 1 counts as collected: 1 gives true, while 0, null or any other
            // number gives false.
            val subscribe = mDataApi.bookApi
                .openAutoRemove(it, questionId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { res ->
                    mvpView.showCollectStatus((res.data ?: 0) == 1)
                }, Action1 {
                    // Errors are reported as not collected rather than surfaced.
                    mvpView.hideLoading()
                    mvpView.showCollectStatus(false)
                }, Action0 {
                    mvpView.hideLoading()
                })
            compositeSubscription.add(subscribe)
        }
    }

    override fun loadNoteStatus() {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        sessionId.let {
            // Same mapping as loadCollectStatus: data of 1 shows true; anything else, null
            // included, shows false.
            val subscribe = mDataApi.bookApi
                .isAutoRemoveOpened(it)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { res ->
                    mvpView.showNoteStatus((res.data ?: 0) == 1)
                }, Action1 {
                    mvpView.hideLoading()
                    mvpView.showNoteStatus(false)
                }, Action0 {
                    mvpView.hideLoading()
                })

            compositeSubscription.add(subscribe)
        }
    }


}
