/*
 * Runs a one-key login through a controller built by the injected factory, then forwards the
 * controller's callbacks to a OneKeyLoginListener. Each login call creates a fresh controller. It
 * pre-logs in with the phone and attaches a view built from the configured user and privacy
 * protocol URLs when a UI provider exists. Then it sets the callback and starts the login. On a
 * result, the helper records it with CallAuthStore and passes it to the shared result delegate
 * before it tells the listener about the success.
 */
package com.lorlanex.android.account.onekey

import android.app.Activity
import com.lorlanex.android.account.AccountConfig
import com.lorlanex.android.account.response.UserResponseRes
import com.lorlanex.android.account.auth.CallAuthStore
import com.lorlanex.android.account.ui.activity.LoginResultHandleDelegate
import app.onekeylogin.LoginFactory
import app.onekeylogin.LoginResultCallback
import app.onekeylogin.OneKeyLoginListener
import app.onekeylogin.UiProvider

/**
 * 一键登录的辅助类
 */
class OneKeyLoginHelper<UI>(
    private val activity: Activity,
    private val uiProvider: UiProvider<UI>?,
    private val providerFactory: LoginFactory<UserResponseRes, UI>,
    private val autoFinish: Boolean = false
) {

    /**
     * Built once per helper and shared by every login call; autoFinish is handed to the delegate
     * together with the activity.
     */
    private val resultDelegate: LoginResultHandleDelegate =
        LoginResultHandleDelegate.newInstanceWithSource(activity, autoFinish, 3)

    interface LoginStateListener {
        fun onStart()
        fun onSuccess()
        fun onCancel()
        fun onFailure(message: String?)
    }

    fun login(phone: String?, listener: OneKeyLoginListener) {
        // preLogin and setUiView run on the new controller before the callback is set and
        // startLogin is called, so the view is attached before the login begins.
        val controller = providerFactory.create().also {
            it.preLogin(activity, phone)
            // With a null uiProvider, setUiView is never called on the controller.
            uiProvider?.let { p ->
                it.setUiView(
                    p.createView(
                        activity,
                        AccountConfig.getConfig().userProtocolUrl,
                        AccountConfig.getConfig().privateProtocolUrl
                    )
                )
            }
        }
        controller.setCallback(object : LoginResultCallback<UserResponseRes> {
            override fun onResult(res: UserResponseRes?) {
                // The store and the delegate run before onLoginSuccess, so the listener is told
                // only after the response has been handled; a null res is passed to the delegate
                // as is.
                CallAuthStore.save(activity, 1)
                resultDelegate.handleLoginResponse(res)
                listener.onLoginSuccess()
            }

            override fun onLoading() {
                listener.onFailure("no support")
            }

            override fun onComplete() {
                listener.onComplete()
            }

            // Only the throwable's message reaches the listener, and it can be null.
            override fun onError(throwable: Throwable) {
                listener.onError(throwable.message)
            }

            override fun onFailure(msg: String?) {
                listener.onFailure(msg)
            }

            override fun onStart() {
                listener.onStart()
            }

            override fun onCancel() {
                listener.onCancel()
            }

            override fun onDismiss() {
                listener.onDismiss()
            }
        })
        controller.startLogin(activity)
    }

}
