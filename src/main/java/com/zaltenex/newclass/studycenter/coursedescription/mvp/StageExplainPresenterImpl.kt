/*
 * Fetches a stage or class explanation and passes it to the view, with a loading indicator around
 * the request. Both methods build the same chain: show loading on subscribe, run the request on
 * io, deliver on the main thread, and route data and errors to the matching stage or class
 * callbacks. Each subscription goes into compositeSubscription.
 */
package com.zaltenex.newclass.studycenter.coursedescription.mvp

import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.reponse.SCStageExplainRes
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StageExplainPresenterImpl : StageExplainContract.StageExplainPresenter, BasePresenter<StageExplainContract.StageExplainView>() {
    override fun loadStageExplain(zaltenex_token: String, courseId: Int, stageId: Int, periodId: Int, productType: Int) {
        // doOnSubscribe runs on the scheduler of the subscribeOn below it, the main thread, so
        // showLoading touches the view there; the io subscribeOn above it then moves the request
        // itself onto io.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getStageExplain(zaltenex_token, courseId, stageId, periodId, productType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView?.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<SCStageExplainRes>() {
                    override fun onCompleted() {
                        mvpView?.hideLoading()
                    }

                    override fun onError(e: Throwable) {
                        Logger.error(this, e)
                        mvpView?.showStageError(e)
                    }

                    override fun onNext(result: SCStageExplainRes) {
                        // A response with null data is sent to showStageError as an ApiException
                        // with a fixed message, so showStageExplain never gets a null bean.
                        result.data?.let {
                            mvpView?.showStageExplain(it)
                        } ?: mvpView?.showStageError(ApiException("暂无数据"))
                    }
                }))
    }

    override fun loadClassExplain(zaltenex_token: String, courseId: Int, periodId: Int, productType: Int) {
        // Same chain and thread handling as loadStageExplain, but without a stage id and with the
        // results routed to the class callbacks.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getClassExplain(zaltenex_token, courseId, periodId, productType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView?.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<SCStageExplainRes>() {
                    override fun onCompleted() {
                        mvpView?.hideLoading()
                    }

                    override fun onError(e: Throwable) {
                        Logger.error(this, e)
                        mvpView?.showClassError(e)
                    }

                    override fun onNext(result: SCStageExplainRes) {
                        // Null data again becomes an ApiException with the same fixed message,
                        // here passed to showClassError.
                        result.data?.let {
                            mvpView?.showClassExplain(it)
                        } ?: mvpView?.showClassError(ApiException("暂无数据"))
                    }
                }))
    }
}
