package com.lorlanex.android.account.verify

import com.lorlanex.android.platform.mvp.BasePresenter

/**
 * V is bound to VerifyView so results can be reported through its callbacks.
 */
class VerifyPresenterImpl<V : VerifyContract.VerifyView> : BasePresenter<V>(),
    VerifyContract.VerifyPresenter<V> {

    override fun verifySms(smsCode: String, token: String) {
    }
}
