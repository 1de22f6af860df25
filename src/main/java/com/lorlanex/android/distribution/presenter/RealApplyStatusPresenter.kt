/*
 * Loads a user's real-name application state by passport and shows it. Unlike the other presenters
 * here, any non-null data on a successful response is shown without checking the data's own
 * success flag. Response failures, wrapped as ApiException with their status code and message, and
 * stream errors both go to onRealApplyStatusError instead of onError.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.api.DistributionApi
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper

class RealApplyStatusPresenter<V : RealNameApplyContract.RealNameApplyView>(private val distributionApi: DistributionApi) :
    BasePresenter<V>(), RealNameApplyContract.RealNameApplyPresenter<V> {

    override fun loadRealApplyStatus(passport: String) {
        val observable = distributionApi.getRealApplyStateByUid(passport)
        RxHelper.subscribe(observable, compositeSubscription, mvpView, { res ->
            if (isActive) {
                if (res.isSuccessful && res.data != null) {
                    mvpView.showRealApplyStatus(res.data)
                } else {
                    mvpView.onRealApplyStatusError(ApiException(res.statusCode, res.message))
                }
            }
        }, { throwable -> mvpView.onRealApplyStatusError(throwable) })
    }
}
