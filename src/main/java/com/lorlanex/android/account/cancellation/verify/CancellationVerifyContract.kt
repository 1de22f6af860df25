/*
 * Declares the view callbacks and the presenter call for the cancellation eligibility check:
 * cancelAccount takes a token, and the answer comes back through onVerifySuccess or
 * onVerifyFailure.
 */
package com.lorlanex.android.account.cancellation.verify

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface CancellationVerifyContract {

    interface View2 : BaseView {

        fun onVerifySuccess()

        fun onVerifyFailure(t: Throwable)
    }

    interface Presenter<V : BaseView> : PresenterLifecycle<V> {

        fun cancelAccount(token: String)
    }

}
