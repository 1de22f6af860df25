/*
 * Loads the WeChat sale info and whether the user has added a teacher as two parallel requests,
 * each on an io thread, and merges them with WechatSaleZipper. The combined response reaches the
 * view only when its data is present; otherwise the view gets an ApiException.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeWithView
import com.yy.android.educommon.log.Logger
import rx.Observable
import rx.schedulers.Schedulers

class WechatSalePresenter : BasePresenter<WechatSaleContract.View2>(), WechatSaleContract.Presenter {

    override fun loadWechatSale(zaltenex_token: String, goodsId: Long) {

        val wechatSaleObservable = DataApiFactory.getInstance().bookApi
                .getWechatSale(zaltenex_token, goodsId)
                .subscribeOn(Schedulers.io())

        val addTeachObservable = DataApiFactory.getInstance().bookApi
                .isRealHadAddTeacher(zaltenex_token, goodsId)
                .subscribeOn(Schedulers.io())

        // zip waits for one item from each request. If either request fails, the error branch runs
        // and no sale info is shown.
        Observable.zip(wechatSaleObservable, addTeachObservable, WechatSaleZipper).subscribeWithView(
                compositeSubscription,
                mvpView,
                {

                    if (it?.data != null) {
                        mvpView?.showWechatSale(it)
                    } else {
                        mvpView?.showError(ApiException("暂无数据"))
                    }
                },
                {
                    Logger.e(this, it)
                    mvpView?.showError(it)
                }

        )
    }
}
