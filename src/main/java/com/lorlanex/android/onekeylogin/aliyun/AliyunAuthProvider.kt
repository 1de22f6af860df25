/*
 * Runs a phone-number one-key login through the gateway auth SDK and exchanges the SDK token for a
 * user through the mobile-login API. preLogin stores the exam id, creates the auth helper with a
 * token listener and gives it the auth info from the manifest meta-data. startLogin then resets
 * the page config, installs the click listener and UI config, and requests the token. The token
 * listener sends each result code to the shared callback, so setCallback and setUiView must come
 * before the calls that read them.
 */
package com.lorlanex.android.onekeylogin.aliyun

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import app.onekeylogin.LoginResultCallback
import app.onekeylogin.OneKeyLoginController
import com.alibaba.fastjson.JSON
import com.lorlanex.android.account.api.AccountRepoFactory
import com.lorlanex.android.account.response.UserResponseRes
import com.lorlanex.android.platform.metrics.MetricsReporter
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AliyunAuthProvider : OneKeyLoginController<UserResponseRes, AuthUIConfig>() {

    companion object {
        private const val TAG = "AliyunOneKeyLogin"
    }

    /**
     * Null until preLogin runs; startLogin refuses to run without it, and stop does nothing while
     * it is null.
     */
    private var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Read through safe calls when an event fires, so any event that arrives before setCallback,
     * or after it is set to null, is dropped.
     */
    private var callback: LoginResultCallback<UserResponseRes>? = null
    private var uiConfig: AuthUIConfig? = null
    private var examId: String? = null

    override fun preLogin(context: Context, intentExamId: String?) {
        this.examId = intentExamId
        authHelper = PhoneNumberAuthHelper.getInstance(context, object : TokenResultListener {

            // A reply that cannot be parsed still reaches onFailure with the raw string. Codes
            // 700000 and 700001, which the click listener maps to onCancel and onStart, skip both
            // the metric and onFailure. Every path here ends in stop.
            override fun onTokenFailed(s: String?) {

                val tokenRet: TokenRet? = try {
                    JSON.parseObject(s, TokenRet::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (tokenRet != null) {
                    val code = tokenRet.code
                    if (code != "700000" && code != "700001") {
                        MetricsReporter.reportLoginFailure(-1, "一键登录 SDK 错误: $code", 3)
                        callback?.onFailure(s)
                    }
                } else {
                    callback?.onFailure(s)
                }
                stop()
            }

            // Only code 600000 goes on to the server login, and 600001 maps to onDismiss. Every
            // other code reports a metric and calls onFailure. A reply that cannot be parsed
            // triggers no callback.
            override fun onTokenSuccess(s: String?) {
                val tokenRet: TokenRet? = try {
                    JSON.parseObject(s, TokenRet::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (tokenRet != null) {
                    val code = tokenRet.code
                    if (TextUtils.equals("600000", code)) {
                        loginByToken(tokenRet.token)
                    } else if (TextUtils.equals("600001", code)) {
                        callback?.onDismiss()
                    } else if (TextUtils.equals("600002", code)) {
                        MetricsReporter.reportLoginFailure(-1, "一键登录 SDK 错误: $code", 3)
                        callback?.onFailure(s)
                    } else if (TextUtils.equals("600011", code)) {
                        MetricsReporter.reportLoginFailure(-1, "一键登录 SDK 错误: $code", 3)
                        callback?.onFailure(s)
                    } else {
                        MetricsReporter.reportLoginFailure(-1, "一键登录 SDK 错误: $code", 3)
                        callback?.onFailure(s)
                    }
                }
            }
        })

        // Reads the aliyun.auth.info meta-data key; when it is null or empty, onFailure fires and
        // setAuthSDKInfo is skipped.
        val appInfo: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = appInfo.metaData
        val authInfo = metaData.getString("aliyun.auth.info")
        if (authInfo.isNullOrEmpty()) {
            callback?.onFailure("没有配置 aliyun.auth.info")
            return
        }
        authHelper?.setAuthSDKInfo(authInfo)

    }

    /**
     * The request runs on the IO scheduler and delivers on the main thread. Both onNext and
     * onError notify the callback first and then close the page with stop, so onCompleted has
     * nothing left to do.
     */
    private fun loginByToken(token: String) {
        val mAccountRepo = AccountRepoFactory.getInstance()
        mAccountRepo.repository.mobileLogin(token, examId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<UserResponseRes>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    MetricsReporter.reportLoginFailure(-1, "mobileLogin error: " + e.message, 3)
                    callback?.onError(e)
                    stop()
                }

                override fun onNext(userResponseRes: UserResponseRes) {
                    callback?.onResult(userResponseRes)
                    stop()
                }
            })
    }

    /**
     * preLogin must run first; without the helper, this only logs a warning.
     */
    override fun startLogin(context: Context) {
        if (authHelper == null) {
            Log.w(TAG, "startLogin error, call init first! ")
            return
        }
        authHelper?.let {
            // 一键登录
            it.removeAuthRegisterXmlConfig()
            it.removeAuthRegisterViewConfig()
            // Code 700001 maps to onStart and 700000 to onCancel; 700002 and any other code are
            // ignored.
            it.setUIClickListener { code, context1, jsonObj ->
                if (TextUtils.equals(code, "700002")) {
                    // ignored
                } else if (TextUtils.equals(code, "700001")) {
                    callback?.onStart()
                } else if (TextUtils.equals(code, "700000")) {
                    callback?.onCancel()
                }
            }
            uiConfig?.let { uiConfig ->
                it.setAuthUIConfig(uiConfig)
            }
            // The result arrives asynchronously in the TokenResultListener set up in preLogin;
            // 5000 is the timeout passed to the SDK.
            it.getLoginToken(context, 5000)
        }
    }

    /**
     * Called after every server result and every token failure.
     */
    override fun stop() {
        authHelper?.hideLoginLoading()
        authHelper?.quitLoginPage()
    }

    override fun setUiView(uiConfig: AuthUIConfig?) {
        this.uiConfig = uiConfig
    }

    override fun setCallback(callback: LoginResultCallback<UserResponseRes>?) {
        this.callback = callback
    }

    override fun getProviderName(): String {
        return "Aliyun"
    }

}
