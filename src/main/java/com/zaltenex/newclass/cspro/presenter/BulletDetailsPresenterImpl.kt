/*
 * Runs the bullet-details requests for the view through the shared API factory, passing the
 * current account token with each one. Every call runs on an io thread, delivers on the Android
 * main thread and is added to compositeSubscription. The three state lookups turn any error into
 * false, while the details load also drives the view's loading indicator.
 */
package com.zaltenex.newclass.cspro.presenter

import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BulletDetailsPresenterImpl : BasePresenter<BulletDetailsContract.BulletDetailsView>(),
    BulletDetailsContract.BulletDetailsPresenter {
    override fun fetchStatistics(
        courseId: Long,
        goodsId: Int,
        lessonId: Int,
        videoId: Int,
        subscribe: Boolean
    ) {
        compositeSubscription.add(DataApiFactory.getInstance()
            .adminApi.getBulletState(AccountHelper.getToken(), courseId, goodsId, lessonId, videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView.showBulletState(it.data, subscribe)
            }, {
                // A failed request is shown as state false rather than as an error, and subscribe
                // is still passed back to the view.
                mvpView.showBulletState(false, subscribe)
            }, {}))
    }

    override fun fetchStudyState(id: Int) {
        compositeSubscription.add(DataApiFactory.getInstance()
            .bookApi.getStudyState(AccountHelper.getToken(), id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView?.showStudyState(it.data)
            }, {
                mvpView?.showStudyState(false)
            }, {}))
    }
    override fun checkBulletState(
        courseId: Int,
        lessonId: Int,
        weekId: Int,
        cwId: Int,
        replyUserId: Int,
        userId: Int,
        source: Int
    ) {
        compositeSubscription.add(DataApiFactory.getInstance()
            .adminApi.checkBulletState(AccountHelper.getToken(), courseId, lessonId, weekId, cwId, replyUserId,userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView?.showCheckState(it.data)
            }, {
                mvpView?.showCheckState(false)
            }, {}))

    }


    override fun loadBulletDetails(
        key: String?,
        offsetTime: Int,
        id: Int,
        lessonId: Int,
        count: Int,
        goodsId: Int,
        direction: Int,
        type: Int
    ) {
        // offsetTime is divided by 1000 with integer division before sending, so 65400 goes out as
        // 65; the other query fields are sent as null.
        compositeSubscription.add(
            DataApiFactory.getInstance()
                .bookApi.getBulletDetails(
                    AccountHelper.getToken(), key, id, lessonId, offsetTime / 1000,
                    count, null, direction, null, null,
                    goodsId, null, null, null,
                    type, null
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView?.showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response that arrives but is not successful becomes an ApiException
                    // carrying the server message; the loading indicator is then hidden by the
                    // completion callback, not here.
                    if (it.isSuccessful) {
                        // 请求数据成功
                        mvpView?.showBulletDetails(it.data)
                    } else {
                        // 请求数据失败
                        mvpView?.showError(ApiException(it.message))
                    }
                }, {
                    // On a thrown error onCompleted is not called, so loading must be hidden here
                    // before the error is shown.
                    mvpView?.hideLoading()
                    mvpView?.showError(it);
                }, {
                    mvpView?.hideLoading()
                })
        )
    }
}
