/*
 * Submits the cancellation with the token and SMS code through AccountRepository.logOff and
 * reports the outcome to the attached view.
 */
package com.lorlanex.android.account.cancellation.verify

import com.lorlanex.android.account.api.AccountRepository
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.platform.mvp.BasePresenter

class CodeInputPresenter<V : CodeInputContract.View2>(private val userApi: AccountRepository) :
    BasePresenter<V>(), CodeInputContract.Presenter<V> {

    override fun logOff(token: String, smsCode: String) {
        // Unlike the eligibility check, a failed response's full message goes into the
        // ApiException; errors from the call itself reach onVerifyFailure as they are.
        RxHelper.subscribe(
            userApi.logOff(token, smsCode),
            compositeSubscription,
            mvpView,
            { res ->
                if (res.isSuccessful) {
                    mvpView.onVerifySuccess()
                } else {
                    mvpView.onVerifyFailure(ApiException(res.message))
                }
            },
            { e ->
                mvpView.onVerifyFailure(e)
            }
        )
    }
}
