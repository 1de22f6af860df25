/*
 * Asks LogoffApi.canLogoff whether the account may be cancelled and passes the answer to the
 * attached view.
 */
package com.lorlanex.android.account.cancellation.verify

import com.lorlanex.android.account.logoff.LogoffApi
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.platform.mvp.BasePresenter

class CancellationVerifyPresenter<V : CancellationVerifyContract.View2>(
    private val api: LogoffApi
) :
    BasePresenter<V>(), CancellationVerifyContract.Presenter<V> {

    override fun cancelAccount(token: String) {
        // RxHelper ties the request to compositeSubscription. A response that is not successful
        // becomes an ApiException built from messageWithoutCode, and errors from the call itself
        // are passed on unchanged.
        RxHelper.subscribe(
            api.canLogoff(token),
            compositeSubscription,
            mvpView,
            { res ->
                if (res.isSuccessful) {
                    mvpView.onVerifySuccess()
                } else {
                    mvpView.onVerifyFailure(ApiException(res.messageWithoutCode))
                }
            },
            { e ->
                mvpView.onVerifyFailure(e)
            }
        )
    }
}
