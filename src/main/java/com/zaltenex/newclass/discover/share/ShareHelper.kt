/*
 * Forwards share details to the app service's openUrl; when ServiceLocator returns no app service,
 * the call does nothing.
 */
package com.zaltenex.newclass.discover.share

import android.content.Context
import com.lorlanex.android.service.ServiceLocator

object ShareHelper {
    @JvmStatic
    @JvmOverloads
    fun shareContent(context: Context, title: String? = null, desc: String? = null, imageUrl: String? = null, url: String? = null) {
        ServiceLocator.getAppService()?.openUrl(context, title, desc, imageUrl, url)
    }
}
