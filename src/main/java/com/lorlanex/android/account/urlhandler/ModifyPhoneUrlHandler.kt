package com.lorlanex.android.account.urlhandler

import android.content.Context
import com.lorlanex.android.platform.checker.DefaultChecker
import com.lorlanex.android.service.RouterNavigator

/**
 * 修改手机号路由
 */
class ModifyPhoneUrlHandler : DefaultChecker() {

    override fun canUse(context: Context?, url: String): Boolean {
        // Uses exact equality, so a query string or a trailing slash makes this URL fall through
        // to super.canUse.
        if (url == "app://account/modifyPhone") {
            RouterNavigator.AccountNavigator.openVerifyOldPhone(context)
            return true
        }
        return super.canUse(context, url)
    }
}
