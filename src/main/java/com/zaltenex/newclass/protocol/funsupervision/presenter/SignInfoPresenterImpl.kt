/*
 * Presenter that fetches the latest protocol sign info for a passport and shows it only on a
 * successful reply.
 */
package com.zaltenex.newclass.protocol.funsupervision.presenter

import com.zaltenex.newclass.protocol.funsupervision.data.api.FunSuperVisionApiFactory
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger

open class SignInfoPresenterImpl : BasePresenter<SignInfoContract.SignInfoView>(),
    SignInfoContract.SignInfoPresenter<SignInfoContract.SignInfoView> {
    override fun getLatestProtocolSignInfo(passport: String) {
        val observable = FunSuperVisionApiFactory.instance.iFundSupervisionJApi
            .getLatestProtocolSignInfo(passport)
        // Failures are silent: an unsuccessful reply shows nothing and an error is only logged, so
        // the view is not told either way.
        RxHelper.subscribe(observable,
            compositeSubscription, mvpView,
            onNext = { res ->
                if (res.isSuccessful()) {
                    mvpView.showSignInfo(res.data)
                }
            },
            onError = { t ->
                Logger.error("", t)
            })
    }

}
