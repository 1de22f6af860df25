/*
 * create returns a new AliyunAuthProvider on every call, so no two logins share callback, UI
 * config or exam id state.
 */
package com.lorlanex.android.onekeylogin.aliyun

import app.onekeylogin.LoginFactory
import app.onekeylogin.OneKeyLoginController
import com.lorlanex.android.account.response.UserResponseRes
import com.mobile.auth.gatewayauth.AuthUIConfig

class AliyunAuthProviderFactory : LoginFactory<UserResponseRes, AuthUIConfig> {

    override fun create(): OneKeyLoginController<UserResponseRes, AuthUIConfig> {
        return AliyunAuthProvider()
    }
}
