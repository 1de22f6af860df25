/*
 * Builds the auth page appearance for one-key login: the two agreement links, the privacy
 * checkbox, the button text and background, the logo, the navigation bar, the page animations and
 * the screen orientation. Each createView call returns a fresh AuthUIConfig built from the given
 * URLs, and the result is never null.
 */
package com.lorlanex.android.onekeylogin.aliyun

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.onekeylogin.UiProvider
import com.lorlanex.android.platform.utils.StatusBarUtils
import com.zaltenex.newclass.R
import com.mobile.auth.gatewayauth.AuthUIConfig

class AliyunAuthUiConfigFactory : UiProvider<AuthUIConfig> {

    override fun createView(
        context: Context,
        userProtocolUrl: String,
        privateProtocolUrl: String
    ): AuthUIConfig? {
        // Large screens follow the sensor, while all other screens are locked to portrait.
        var screenOrientation = if (StatusBarUtils.isLargeScreen(context)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // On API level 26 exactly, this replaces either choice with SCREEN_ORIENTATION_BEHIND,
        // which takes the orientation of the activity underneath.
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Image and animation paths are resource names passed as strings. The same
        // push-up/push-down pair is used when the page opens and when it closes. The privacy
        // checkbox is shown and starts unchecked. Agreement names are drawn in the theme primary
        // color, which is also used for the switch-account text.
        val builder = AuthUIConfig.Builder()
            .setAppPrivacyOne("《用户服务协议》", userProtocolUrl)
            .setAppPrivacyTwo("《隐私政策》", privateProtocolUrl)
            .setAppPrivacyColor(Color.parseColor("#FF000022"), ContextCompat.getColor(context, R.color.okl_aliyun_theme_primary_color))
            .setPrivacyEnd("并使用本机号码登录")
            .setPrivacyBefore("登录代表您同意")
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setSwitchAccTextColor(ContextCompat.getColor(context, R.color.okl_aliyun_theme_primary_color))
            .setLogBtnText("本机号码一键登录")
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
            .setNavColor(Color.WHITE)
            .setNavReturnImgPath("okl_aliyun_ic_close")
            .setNavText(null)
            .setWebViewStatusBarColor(Color.TRANSPARENT)
            .setWebNavColor(Color.WHITE)
            .setLightColor(true)
            .setAuthPageActIn("okl_aliyun_push_up_in", "okl_aliyun_push_down_out")
            .setAuthPageActOut("okl_aliyun_push_up_in", "okl_aliyun_push_down_out")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setSwitchAccText("其他登录方式")
            .setLogoHeight(116)
            .setLogoWidth(239)
            .setSloganHidden(true)
            .setLogoImgPath("okl_aliyun_logo_one_key_login")
            .setLogBtnBackgroundPath("okl_aliyun_btn_bg_one_key_login")
            .setScreenOrientation(screenOrientation)
            .create()
        return builder

    }


}
