/*
 * Loads a page of SCMockTestRes for a question set from one of two bookApi endpoints and shows it
 * in the view. Both loads share one chain: optional showLoading on the main thread when
 * subscribed, the request on io, callbacks on the main thread, and hideLoading on error or
 * completion. Errors go to showMockTestError, and each subscription joins the inherited
 * compositeSubscription.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content

import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 考试问答集真题
 */
class MockTestPresenter : BasePresenter<MockTestContract.ViewContract>(), MockTestContract.PresenterContract {
    override fun loadMockTest(
        categoryId: Int,
        questionSetId: Int,
        page: Int,
        isShowLoading: Boolean
    ) {

        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        // Plain let runs the block whatever sessionId holds; it is the session id passed first to
        // the request.
        sessionId.let {
            val  subscribe = mDataApi.bookApi
                .getCollectEpaperProdList(it, categoryId, questionSetId, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The flag gates only showLoading; hideLoading below runs either way, so a
                    // background page load with false still calls it once.
                    if (isShowLoading) {
                        mvpView.showLoading()
                    }
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        // The response reaches showMockTest without a success check.
                        mvpView.showMockTest(it)
                    },
                    {
                        // onError and onCompleted are exclusive, so hideLoading runs exactly once
                        // per finished request.
                        mvpView.hideLoading()
                        mvpView.showMockTestError(it)
                    },
                    {
                        mvpView.hideLoading()
                    })
            compositeSubscription.add(subscribe)
        }

    }

    override fun loadMockTestByPaper(
        categoryId: Int,
        questionSetId: Int,
        page: Int,
        isShowLoading: Boolean
    ) {

        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        sessionId.let {
            // Identical to loadMockTest apart from the endpoint, getErrorEpaperProdList instead of
            // getCollectEpaperProdList.
            val  subscribe = mDataApi.bookApi
                .getErrorEpaperProdList(it, categoryId, questionSetId, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (isShowLoading) {
                        mvpView.showLoading()
                    }
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        mvpView.showMockTest(it)
                    },
                    {
                        mvpView.hideLoading()
                        mvpView.showMockTestError(it)
                    },
                    {
                        mvpView.hideLoading()
                    })
            compositeSubscription.add(subscribe)
        }
    }
}
