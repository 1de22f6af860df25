/*
 * Router interceptor that gates cast routes behind a one-time confirmation. Once PrefStore records
 * it, requests continue at once. Otherwise the request is parked in a listener on
 * CastConfirmManager and the intro dialog is opened.
 */
package com.zaltenex.newclass.cast

import com.zaltenex.newclass.storage.PrefStore
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriInterceptor
import com.sankuai.waimai.router.core.UriRequest

class CastRouteInterceptor : UriInterceptor {
    override fun intercept(request: UriRequest, callback: UriCallback) {
        if (PrefStore.getInstance().isCastConfirm) {
            callback.onNext()
        } else {
            CastConfirmManager.getInstance().registerListener(CastRouteCallback(callback))
            CastIntroduceDialogActivity.start(request.context)
        }
    }

    private class CastRouteCallback constructor(private val callback: UriCallback) :
        CastConfirmManager.CastConfirmListener {
        override fun onConfirm() {
            // Unregisters before continuing so the singleton stops holding this callback.
            CastConfirmManager.getInstance().unregisterListener(this)
            callback.onNext()
        }
    }
}
