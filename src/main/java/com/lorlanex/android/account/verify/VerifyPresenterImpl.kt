/*
 * Sends an SMS code and a token to the user API and reports the outcome to the attached view. The
 * subscription is registered with compositeSubscription through RxHelper.subscribe.
 */
package com.lorlanex.android.account.verify

import com.lorlanex.android.account.api.AccountRepoFactory
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper

class VerifyPresenterImpl<V : VerifyContract.VerifyView> : BasePresenter<V>(),
    VerifyContract.VerifyPresenter<V> {

    override fun verifySms(smsCode: String, token: String) {
        // verifySmsCode takes the token first and the code second, the reverse of verifySms. An
        // unsuccessful response wraps its server message in an ApiException, and both that case
        // and a stream error end in onVerifyError.
        RxHelper.subscribe(
            AccountRepoFactory.getInstance().userApi.verifySmsCode(token, smsCode),
            compositeSubscription,
            mvpView,
            { res ->
                if (res.isSuccessful) {
                    mvpView.onVerifySuccess()
                } else {
                    mvpView.onVerifyError(ApiException(res.message))
                }
            },
            { e ->
                mvpView.onVerifyError(e)
            }
        )
    }
}
