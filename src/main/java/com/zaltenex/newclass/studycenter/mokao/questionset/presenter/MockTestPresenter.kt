/*
 * Runs one of two question-count requests with the same handling: loadMockTests uses the collect
 * endpoint and loadMockTestsPaged uses the error endpoint. Each call runs on io, while the loading
 * indicator and results run on the main thread. The outcome goes to onMockTestLoaded or
 * onLoadError. Unlike MockTestListPresenter, neither method passes results through
 * MockTestRecordMapper.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MockTestPresenter : BasePresenter<MockTestContract2.View2>(), MockTestContract2.Presenter {


    override fun loadMockTests(parentId: Int, type: Int?, showLoading: Boolean) {
        val sessionId = ServiceFactory.getAccountService().sessionId

        compositeSubscription.add(
                DataApiFactory.getInstance().bookApi.getCollectQuestionCountByQtype(sessionId, parentId, type)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            // This runs on the main thread because of the subscribeOn below it,
                            // and the indicator appears only when the caller asks for it.
                            if (showLoading) mvpView.showLoading()
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A successful response with null or empty data is reported as
                            // ApiException("data is empty"), so the view sees a single error path
                            // for both cases. hideLoading then comes from onCompleted.
                            if (it.isSuccessful && it.data != null && it.data.isNotEmpty()) {
                                mvpView.onMockTestLoaded(it)
                            } else {
                                mvpView.onLoadError(ApiException("data is empty"))
                            }
                        }, {
                            // onCompleted is not called after an error, so loading is hidden here.
                            mvpView.hideLoading()
                            mvpView.onLoadError(it)
                        }, {
                            mvpView.hideLoading()
                        })
        )
    }

    /**
     * Same pipeline and checks as loadMockTests; only the endpoint differs.
     */
    override fun loadMockTestsPaged(parentId: Int, type: Int?, showLoading: Boolean) {
        val sessionId = ServiceFactory.getAccountService().sessionId

        compositeSubscription.add(
                DataApiFactory.getInstance().bookApi.getErrorQuestionCountByQtype(sessionId, parentId, type)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            if (showLoading) mvpView.showLoading()
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it.isSuccessful && it.data != null && it.data.isNotEmpty()) {
                                mvpView.onMockTestLoaded(it)
                            } else {
                                mvpView.onLoadError(ApiException("data is empty"))
                            }
                        }, {
                            mvpView.hideLoading()
                            mvpView.onLoadError(it)
                        }, {
                            mvpView.hideLoading()
                        })
        )
    }
}
