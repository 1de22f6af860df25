/*
 * Loads paper and practice reports and second-level categories for an MVP view, each as an RxJava
 * 1 chain. The two report loaders share one shape. They build the request, postponed by 5 seconds
 * when isEpaper is true, pass the result through an error-count mapper, and deliver it on the main
 * thread. Every callback checks isActive before touching mvpView. Every subscription is added to
 * compositeSubscription alongside the presenter's other requests.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.velrono.data.server.studycenter.response.ExamReportDetailsRes
import com.velrono.data.server.studycenter.response.SCSecondCategoryRes
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class ExamReportPresenter : BasePresenter<ExamReportContract.ExamReportView>(), ExamReportContract.ExamReportPresenter {
    /**
     * Fetches a report through getReportOfPaper. ExamErrorCountMapper sets the report's error flag
     * before showExamReport receives it.
     */
    override fun loadCategory(userAnswerId: String, isEpaper: Boolean, type: Int) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        var obs: Observable<out SCBaseResponseRes<ExamReportDetailsRes>>
        // For isEpaper, a dummy value is logged and held 5 seconds by delay, then flatMapped into
        // the real call. The request therefore starts about 5 seconds after subscription, and the
        // two log lines bracket the wait.
        if (isEpaper) {
            obs = Observable.just(1).map(object : Func1<Int, Int> {
                override fun call(integer: Int): Int {
                    Logger.info(this@ExamReportPresenter, "paper get epaper report time-" + System.currentTimeMillis())
                    return integer
                }
            })
                    .delay(5, TimeUnit.SECONDS)
                    .flatMap(object : Func1<Int, Observable<out SCBaseResponseRes<ExamReportDetailsRes>>> {
                        override fun call(integer: Int): Observable<out SCBaseResponseRes<ExamReportDetailsRes>> {
                            Logger.info(this@ExamReportPresenter, "start get epaper report time = " + System.currentTimeMillis())
                            return DataApiFactory.getInstance().getBookApi().getReportOfPaper(sessionId, userAnswerId, type)
                        }
                    })
        } else {
            obs = DataApiFactory.getInstance().getBookApi().getReportOfPaper(sessionId, userAnswerId, type)
        }
        // subscribeOn(io) sits nearest the source, so the request is subscribed on an io thread.
        // The later subscribeOn(mainThread) governs the doOnSubscribe between them, so showLoading
        // runs on the main thread. observeOn moves the result, error and completion callbacks to
        // the main thread.
        val subscription: Subscription = obs.map(ExamErrorCountMapper)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(object : Action0 {
                    override fun call() {
                        Logger.info(this@ExamReportPresenter, "show loading ->")
                        if (isActive) {
                            mvpView.showLoading()
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<SCBaseResponseRes<ExamReportDetailsRes>> {
                    override fun call(scBaseResponse: SCBaseResponseRes<ExamReportDetailsRes>) {
                        if (isActive) {
                            // An unsuccessful response, or one with null data, is shown as an
                            // ApiException. Loading is hidden by the completion callback that
                            // follows the item, not here.
                            if (scBaseResponse.isSuccessful() && scBaseResponse.data != null) {
                                mvpView.showExamReport(scBaseResponse.data)
                            } else {
                                val exception = ApiException("data is empty")
                                mvpView.showReportLoadError(exception)
                            }
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        // An error ends the stream without onCompleted, so loading must be hidden
                        // here as well.
                        if (isActive) {
                            mvpView.hideLoading()
                            mvpView.showReportLoadError(throwable)
                        }
                    }
                }, object : Action0 {
                    override fun call() {
                        if (isActive) {
                            mvpView.hideLoading()
                        }
                    }
                })
        compositeSubscription.add(subscription)
    }

    /**
     * Requests the category for categoryId. The view gets the data even when isSuccessful is
     * false, so showCategory must accept null.
     */
    override fun selectTab(categoryId: Int) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val subscription: Subscription = DataApiFactory.getInstance().getBookApi().getCategoryBySonCategoryId(sessionId, categoryId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(object : Action0 {
                    override fun call() {
                        if (isActive) mvpView.showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<SCBaseResponseRes<SCSecondCategoryRes>> {
                    override fun call(scBaseResponse: SCBaseResponseRes<SCSecondCategoryRes>) {
                        if (isActive) {
                            mvpView.showCategory(scBaseResponse.data)
                        }
                    }
                }, object : Action1<Throwable?> {
                    override fun call(throwable: Throwable?) {
                        if (isActive) {
                            // On error the view receives null, the same value a response without
                            // data gives, and loading is then hidden.
                            mvpView.showCategory(null)
                            mvpView.hideLoading()
                        }
                    }
                }, object : Action0 {
                    override fun call() {
                        if (isActive) mvpView.hideLoading()
                    }
                })
        compositeSubscription.add(subscription)
    }

    /**
     * Follows the same flow as loadCategory, but for practice reports. categoryId and categoryName
     * may be null and go straight to getReportOfPractice. HomeworkErrorCountMapper sets the flag
     * from the flat answer list rather than from paper groups.
     */
    override fun loadExamReport(userAnswerId: String, type: Int, categoryId: Int?, categoryName: String?, isEpaper: Boolean) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        var obs: Observable<out SCBaseResponseRes<ExamReportDetailsRes>>
        if (isEpaper) {
            obs = Observable.just(1).map(object : Func1<Int, Int> {
                override fun call(integer: Int): Int {
                    Logger.info(this@ExamReportPresenter, "paper get homework report time-" + System.currentTimeMillis())
                    return integer
                }
            })
                    .delay(5, TimeUnit.SECONDS)
                    .flatMap(object : Func1<Int, Observable<out SCBaseResponseRes<ExamReportDetailsRes>>> {
                        override fun call(integer: Int): Observable<out SCBaseResponseRes<ExamReportDetailsRes>> {
                            Logger.info(this@ExamReportPresenter, "start get homework report time = " + System.currentTimeMillis())
                            return DataApiFactory.getInstance().getBookApi().getReportOfPractice(sessionId, userAnswerId, type, categoryId, categoryName)
                        }
                    })
        } else {
            obs = DataApiFactory.getInstance().getBookApi().getReportOfPractice(sessionId, userAnswerId, type, categoryId, categoryName)
        }
        val subscription: Subscription = obs.map(HomeworkErrorCountMapper)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(object : Action0 {
                    override fun call() {
                        if (isActive) {
                            mvpView.showLoading()
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<SCBaseResponseRes<ExamReportDetailsRes>> {
                    override fun call(scBaseResponse: SCBaseResponseRes<ExamReportDetailsRes>) {
                        if (isActive) {
                            if (scBaseResponse.isSuccessful() && scBaseResponse.data != null) {
                                mvpView.showExamReport(scBaseResponse.data)
                            } else {
                                val exception = ApiException("data is empty")
                                mvpView.showReportLoadError(exception)
                            }
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        if (isActive) {
                            mvpView.hideLoading()
                            mvpView.showReportLoadError(throwable)
                        }
                    }
                }, object : Action0 {
                    override fun call() {
                        if (isActive) {
                            mvpView.hideLoading()
                        }
                    }
                })
        compositeSubscription.add(subscription)
    }
}
