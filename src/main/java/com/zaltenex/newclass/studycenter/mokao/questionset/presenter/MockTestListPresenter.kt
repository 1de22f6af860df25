/*
 * Loads a page of mock-test items for a course and month, fills in local progress through
 * MockTestRecordMapper, and hands the result to the view. The request runs on the io scheduler,
 * while the loading indicator and all view callbacks run on the main thread.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MockTestListPresenter : BasePresenter<MockTestContract.MockTestView>(), MockTestContract.MockTestPresenter {

    /**
     * The API takes the arguments in the order courseId, month, year, limit, offset, which is not
     * this method's order.
     */
    override fun loadMockTest(year: Int, month: Int, courseId: Int, offset: Int, limit: Int, showLoading: Boolean) {
        val sessionId = ServiceFactory.getAccountService().sessionId
        compositeSubscription.add(
                DataApiFactory.getInstance().bookApi.getEffectEpaperProdList(sessionId, courseId, month, year, limit, offset)
                        .map(MockTestRecordMapper)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            // doOnSubscribe runs on the thread of the subscribeOn below it, so
                            // showLoading is called on the main thread.
                            if (showLoading) mvpView.showLoading()
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A null mapped response emits nothing, and an unsuccessful one goes
                            // to showMockTestError with its hqException. Loading is hidden only by
                            // the completion callback.
                            it?.let { res -> if (res.isSuccessful) mvpView.showMockTest(res) else mvpView.showMockTestError(res.hqException) }
                        }, {
                            // onCompleted is skipped after an error, so loading has to be hidden
                            // here.
                            mvpView.hideLoading()
                            mvpView.showMockTestError(it)
                        }, {
                            mvpView.hideLoading()
                        })

        )
    }
}
