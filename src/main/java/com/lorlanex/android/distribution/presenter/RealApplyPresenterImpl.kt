/*
 * Sends the card id update for a real-name application through the injected API and hands the
 * returned application bean to the view. The update counts as successful only when both the
 * response and its data report isSuccessful. Otherwise the response's hqException goes to onError,
 * and stream errors go there as well.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.api.DistributionApi
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper

class RealApplyPresenterImpl<V : RealApplyContract.RealApplyView>(val distributionApi: DistributionApi) :
        BasePresenter<V>(), RealApplyContract.RealApplyPresenter<V> {

    override fun updateRealApply(passport: String, cardId: String, requestId: String) {
        val observable = distributionApi.updateCommissionApplyCardId(passport, cardId, requestId)
        RxHelper.subscribe(observable, compositeSubscription, mvpView, { res ->
            if (isActive) {
                if (res.isSuccessful && res.data != null && res.data.isSuccessful) {
                    mvpView.showRealApplyInfo(res.data)
                } else {
                    mvpView.onError(res.hqException)
                }
            }
        }, { throwable -> mvpView.onError(throwable) })
    }
}
