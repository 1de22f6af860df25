package app.onekeylogin

import com.lorlanex.android.onekeylogin.aliyun.AliyunOneKeyLogin

/**
 * Hands out the one-key login service that the app ships (the carrier SDK's).
 */
class OneKeyLoginLoader {

    companion object {
        fun loadLegacyService(): OneKeyLoginService? = AliyunOneKeyLogin()
    }
}
