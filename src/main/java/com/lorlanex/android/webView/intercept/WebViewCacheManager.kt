/*
 * Shared through getInstance, this interceptor forwards both interceptRequest overloads to a
 * delegate chosen in init: either the one passed in or a WebViewCacheInterceptor built from the
 * context. Until init runs, both methods return null, and a later init call replaces the delegate.
 */
package com.lorlanex.android.webView.intercept

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.lorlanex.android.webView.cache.request.interceptor.CacheRequestInterceptor
import com.lorlanex.android.webView.cache.request.interceptor.WebViewCacheInterceptor

class WebViewCacheManager : CacheRequestInterceptor {

    private var delegate: CacheRequestInterceptor? = null

    @JvmOverloads
    fun init(context: Context, delegate: CacheRequestInterceptor? = null) {
        this.delegate = delegate ?: WebViewCacheInterceptor.Builder(context).build()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
        return delegate?.interceptRequest(request)
    }

    override fun interceptRequest(url: String?): WebResourceResponse? {
        return delegate?.interceptRequest(url)
    }

    private object SingletonHolder {
        val instance = WebViewCacheManager()
    }

    companion object {
        /**
         * The holder object already builds the instance once, on its first access, and this lazy
         * wrapper only defers that access until the first getInstance call.
         */
        private val instance: Lazy<WebViewCacheManager> = lazy { SingletonHolder.instance }

        @JvmStatic
        fun getInstance(): WebViewCacheManager {
            return instance.value
        }
    }
}
