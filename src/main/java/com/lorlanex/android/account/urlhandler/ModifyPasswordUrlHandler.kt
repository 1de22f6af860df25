package com.lorlanex.android.account.urlhandler

import android.content.Context
import android.net.Uri
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity
import com.lorlanex.android.platform.checker.DefaultChecker
import com.lorlanex.android.platform.utils.UrlQueryUtils

/**
 * 修改密码路由
 */
class ModifyPasswordUrlHandler : DefaultChecker() {

    override fun canUse(context: Context?, url: String): Boolean {
        // Uses a prefix match so query strings pass; for example, ?force=1 opens the screen
        // forced, and any other force value opens it unforced.
        if (url.startsWith("app://account/modifyPassword")) {
            ModifyPasswordActivity.startForced(
                context,
                UrlQueryUtils.getIntParam(Uri.parse(url), "force") == 1
            )
            return true
        }
        return super.canUse(context, url)
    }
}
