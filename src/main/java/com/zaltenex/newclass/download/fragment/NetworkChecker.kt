package com.zaltenex.newclass.download.fragment

import android.app.Activity
import com.zaltenex.newclass.storage.SPProxy
import com.zaltenex.newclass.utils.MobileDataPrompter
import com.zaltenex.newclass.utils.NetStateUtil
import com.zaltenex.newclass.utils.NetworkUtil
import com.lorlanex.android.platform.utils.ToastUtil

/**
 * Gate for starting transfers. It returns false after telling the user why.
 */
object NetworkChecker {
    fun checkNetworkAvailable(activity: Activity?): Boolean {
        val netType = NetworkUtil.getNetworkType(activity)

        if (netType == NetStateUtil.NetworkType2.NO_NET) {
            ToastUtil.showPlainMessage(activity?.applicationContext, "当前无网络...")
            return false
        }

        val settings: SPProxy = SPProxy.g()
        // Any cellular type is blocked unless mobile data is allowed in settings. Other types
        // pass.
        if (!settings.isMobileDataAllowed && (netType == NetStateUtil.NetworkType2.G3 || netType == NetStateUtil.NetworkType2.G2 || netType == NetStateUtil.NetworkType2.G4 || netType == NetStateUtil.NetworkType2.G5)) {
            MobileDataPrompter.showPrompt(activity)
            return false
        }

        return true
    }
}
