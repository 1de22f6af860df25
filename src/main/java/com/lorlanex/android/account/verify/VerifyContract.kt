/*
 * Declares the SMS-code verification pair: the presenter's verifySms reports back to the view
 * through either onVerifySuccess or onVerifyError.
 */
package com.lorlanex.android.account.verify

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface VerifyContract {
    // 校验的view
    interface VerifyView : BaseView {

        fun onVerifySuccess()

        fun onVerifyError(e: Throwable)
    }

    // 校验验证码的presenter
    interface VerifyPresenter<V : BaseView> : PresenterLifecycle<V> {

        // 校验验证码的接口
        fun verifySms(smsCode: String, token: String)

    }
}
