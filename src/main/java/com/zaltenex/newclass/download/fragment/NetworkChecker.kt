/*
 * Decides whether a download may start from the current connection type. With no network it shows
 * a toast and returns false. On a G2 to G5 connection it shows a prompt and returns false unless
 * the stored setting allows mobile data. Any other type passes.
 */
package com.zaltenex.newclass.download.fragment

import android.app.Activity
import com.zaltenex.newclass.storage.SPProxy
import com.zaltenex.newclass.utils.MobileDataPrompter
import com.zaltenex.newclass.utils.NetworkType2
import com.zaltenex.newclass.utils.NetworkUtil
import com.lorlanex.android.platform.utils.ToastUtil

object NetworkChecker {
    fun checkNetworkAvailable(activity: Activity?): Boolean {
        val netType = NetworkUtil.getNetworkType(activity)

        if (netType == NetworkType2.NetType.NO_NET) {
            ToastUtil.showPlainMessage(activity?.applicationContext, "当前无网络...")
            return false
        }

        val settings: SPProxy = SPProxy.g()
        // Both conditions must hold to block the download, so a user who allows mobile data passes
        // here on any mobile generation.
        if (!settings.isMobileDataAllowed && (netType == NetworkType2.NetType.G3 || netType == NetworkType2.NetType.G2 || netType == NetworkType2.NetType.G4 || netType == NetworkType2.NetType.G5)) {
            MobileDataPrompter.showPrompt(activity)
            return false
        }

        return true
    }
}
