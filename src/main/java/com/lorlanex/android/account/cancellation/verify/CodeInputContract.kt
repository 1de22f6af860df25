/*
 * Declares the cancellation code step: logOff takes a token and an SMS code, and the view hears
 * back through onVerifySuccess or onVerifyFailure.
 */
package com.lorlanex.android.account.cancellation.verify

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface CodeInputContract {

    interface View2 : BaseView {

        fun onVerifySuccess()

        fun onVerifyFailure(throwable: Throwable)
    }

    interface Presenter<V : BaseView> : PresenterLifecycle<V> {

        fun logOff(token: String, smsCode: String)
    }
}
