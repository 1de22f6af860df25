/*
 * Exposes one-key login as a OneKeyLoginService. preInit warms up the SDK with a logging-only
 * token listener and accelerateLoginPage, and their results are only logged. Each start builds a
 * fresh OneKeyLoginHelper from the UI config factory and the provider factory, then runs login
 * with the exam id. One overload passes the caller's listener straight through, while the other
 * wraps two flags in OneKeyLoginCallback to decide when the phone-login screen opens.
 */
package com.lorlanex.android.onekeylogin.aliyun

import android.app.Activity
import android.content.Context
import app.onekeylogin.sdk.core.api.OneKeyLoginAdapter
import app.onekeylogin.OneKeyLoginListener
import app.onekeylogin.OneKeyLoginService
import com.lorlanex.android.account.onekey.OneKeyLoginHelper
import com.lorlanex.android.service.RouterNavigator
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.yy.android.educommon.log.Logger

class AliyunOneKeyLogin : OneKeyLoginService {

    override fun preInit(context: Context) {
        val mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(
            context,
            TokenResultLogger()
        )
        // 180 is the timeout given to accelerateLoginPage; both success and failure only write
        // debug logs.
        mPhoneNumberAuthHelper.accelerateLoginPage(180, PreLoginResultLogger())
    }

    /**
     * Nothing is held across calls, so there is nothing to release here.
     */
    override fun destory(context: Context) {
    }

    override fun start(
        activity: Activity,
        intentExamId: String,
        isSwitchLoginStartActivity: Boolean,
        isFailureStartActivity: Boolean
    ) {
        val nativeOneKeyLogin = OneKeyLoginHelper(
            activity,
            AliyunAuthUiConfigFactory(),
            AliyunAuthProviderFactory(), false
        )
        val oneKeyLoginCallback = OneKeyLoginCallback(isSwitchLoginStartActivity, activity, isFailureStartActivity)
        nativeOneKeyLogin.login(intentExamId, oneKeyLoginCallback)
    }

    override fun start(activity: Activity, intentExamId: String, listener: OneKeyLoginListener) {
        val nativeOneKeyLogin = OneKeyLoginHelper(
            activity,
            AliyunAuthUiConfigFactory(),
            AliyunAuthProviderFactory(), false
        )
        nativeOneKeyLogin.login(intentExamId, listener)
    }


    /**
     * Logs only the vendor on failure; the ret message is not included.
     */
    private class PreLoginResultLogger : PreLoginResultListener {
        override fun onTokenSuccess(vendor: String?) {
            Logger.d("AliyunOneKeyLogin", "PreLoginResultListener onTokenSuccess: $vendor")
        }

        override fun onTokenFailed(vendor: String?, ret: String?) {
            Logger.d("AliyunOneKeyLogin", "PreLoginResultListener onTokenFailed: $vendor")
        }
    }

    private class TokenResultLogger : TokenResultListener {
        override fun onTokenSuccess(s: String?) {
            Logger.d("AliyunOneKeyLogin", "TokenResultListener onTokenSuccess: $s")
        }

        override fun onTokenFailed(s: String?) {
            Logger.d("AliyunOneKeyLogin", "TokenResultListener onTokenFailed: $s")
        }
    }

    /**
     * Overrides only onStart and onFailure, so every other event keeps the behavior of
     * OneKeyLoginAdapter.
     */
    private class OneKeyLoginCallback(
        private val isSwitchLoginStartActivity: Boolean,
        private val activity: Activity,
        private val isFailureStartActivity: Boolean
    ) :
        OneKeyLoginAdapter() {
        override fun onStart() {
            // Opens the phone-login screen on start only when the switch flag is set.
            if (isSwitchLoginStartActivity) {
                RouterNavigator.openPhoneLoginClear(activity)
            }
        }

        override fun onFailure(msg: String?) {
            Logger.d(this, "oneKeyLogin onFailure: $msg")
            // Failures are always logged, but the phone-login screen opens only when
            // isFailureStartActivity is true.
            if (isFailureStartActivity) {
                RouterNavigator.openPhoneLoginClear(activity)
            }
        }
    }
}
