/*
 * Submits a commission withdrawal request for an amount and reports the outcome to the view
 * through the shared compositeSubscription.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.api.DistributionApi
import com.lorlanex.android.distribution.data.response.DistributionApplyCommissionRes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeWithView

class CommissionApplyPresenter<V : CommissionContract.CommissionView>
constructor(private val distributionApi: DistributionApi) : BasePresenter<V>(), CommissionContract.CommissionPresenter<V> {
    override fun applyCommission(passport: String, amount: Float) {
        val ob = distributionApi.applyCommission(passport, amount)
        ob.subscribeWithView(compositeSubscription, mvpView, { result: DistributionApplyCommissionRes ->
            if (isActive) {
                // Success needs both levels: the response must succeed and carry data, and the
                // returned bean must also report success. A successful response whose bean reports
                // failure still goes to onError with the response's hqException.
                val isSuccess = (result.isSuccessful && result.data != null
                        && result.data.isSuccessful) // 返回数据正常，且成功申请佣金提现。
                if (isSuccess) {
                    mvpView.showCommissionResult(result.data)
                } else {
                    mvpView.onError(result.hqException)
                }
            }
        }) { throwable: Throwable -> mvpView.onError(throwable) }
    }
}
