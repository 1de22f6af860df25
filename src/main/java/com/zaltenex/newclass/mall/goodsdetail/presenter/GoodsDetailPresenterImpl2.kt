/*
 * Loads one of three course lists for the goods detail screen and hands the result to the attached
 * view. Each method builds the same RxJava 1 chain: the request runs on an IO thread, the loading
 * indicator appears on the main thread at subscription, and results arrive on the main thread. A
 * successful response with data goes to the matching show method. A failed response reports
 * setNotPurchased, which is true only for status code 30001, and a thrown error hides loading and
 * reports false. Each subscription is added to the presenter's compositeSubscription.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.IServerApi
import com.velrono.data.server.api3.BookServiceApi
import com.velrono.data.server.response.NewLessonListRes
import com.velrono.data.server.response.TabScheduleLiveDetailListRes
import com.velrono.data.server.response.TabScheduleMP3DetailListRes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class GoodsDetailPresenterImpl2 : BasePresenter<GoodsDetailContract.GoodsDetailView>(),
    GoodsDetailContract.GoodsDetailPresenter {
    override fun loadLessonList(goodsId: Int) {
        val dataApi: IServerApi = DataApiFactory.getInstance().getServerApi()
        // Of the two subscribeOn calls, the one nearest the source puts the request on
        // Schedulers.io(). The later main-thread one makes doOnSubscribe, and so showLoading, run
        // on the main thread.
        compositeSubscription!!.add(dataApi.getNewLessons(goodsId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Action0 {
                override fun call() {
                    mvpView!!.showLoading()
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<NewLessonListRes?>() {
                // Runs after onNext, so hideLoading follows the list or the purchase state on the
                // normal path.
                override fun onCompleted() {
                    mvpView!!.hideLoading()
                }

                // An error ends the stream without onCompleted, so hideLoading has to be called
                // here as well.
                override fun onError(e: Throwable) {
                    mvpView!!.hideLoading()
                    mvpView!!.setNotPurchased(false)
                }

                override fun onNext(res: NewLessonListRes?) {
                    // A response counts only when it reports success and carries data; a success
                    // with null data is handled like a failure below.
                    if (res != null && res.isSuccessful() && res.data != null) {
                        mvpView!!.showLessonList(res)
                    } else {
                        // A null response, a missing status or any other code gives false.
                        if (res != null && res.mStatus != null && res.mStatus.code == 30001) {
                            mvpView!!.setNotPurchased(true) //未购买
                        } else {
                            mvpView!!.setNotPurchased(false)
                        }
                    }
                }
            })
        )
    }

    override fun loadMp3DetailList(goodsId: Int, classId: Int) {
        DataApiFactory.getInstance().getBookServiceApi()
        val bookServiceApi: BookServiceApi =
            DataApiFactory.getInstance().getBookServiceApi()
        // Unlike the lesson list, this request and the live list request also send the account
        // session id.
        compositeSubscription!!.add(bookServiceApi.getTabScheduleMP3Details(
            goodsId,
            classId,
            ServiceFactory.getAccountService().getSessionId()
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Action0 {
                override fun call() {
                    mvpView!!.showLoading()
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<TabScheduleMP3DetailListRes?> {
                override fun call(res: TabScheduleMP3DetailListRes?) {
                    if (res != null && res.isSuccessful() && res.data != null) {
                        mvpView!!.showMp3DetailList(res)
                    } else {
                        if (res != null && res.mStatus != null && res.mStatus.code == 30001) {
                            mvpView!!.setNotPurchased(true) //未购买
                        } else {
                            mvpView!!.setNotPurchased(false)
                        }
                    }
                }
            }, object : Action1<Throwable?> {
                override fun call(throwable: Throwable?) {
                    mvpView!!.hideLoading()
                    mvpView!!.setNotPurchased(false)
                }
            }, object : Action0 {
                override fun call() {
                    mvpView!!.hideLoading()
                }
            })
        )
    }

    /**
     * Takes only the class id; no goods id is sent for the live list.
     */
    override fun loadLiveDetailList(classId: Int) {
        val dataApi: IServerApi = DataApiFactory.getInstance().getServerApi()
        compositeSubscription!!.add(
            dataApi.getTabScheduleLiveDetails(
                classId,
                ServiceFactory.getAccountService().getSessionId()
            )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(object : Action0 {
                    override fun call() {
                        mvpView!!.showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<TabScheduleLiveDetailListRes?>() {
                    override fun onNext(res: TabScheduleLiveDetailListRes?) {
                        if (res != null && res.isSuccessful() && res.data != null) {
                            mvpView!!.showLiveDetailList(res)
                        } else {
                            if (res != null && res.mStatus != null && res.mStatus.code == 30001) {
                                mvpView!!.setNotPurchased(true) //未购买
                            } else {
                                mvpView!!.setNotPurchased(false)
                            }
                        }
                    }

                    override fun onCompleted() {
                        mvpView!!.hideLoading()
                    }

                    override fun onError(e: Throwable) {
                        mvpView!!.hideLoading()
                        mvpView!!.setNotPurchased(false)
                    }
                })
        )
    }
}
