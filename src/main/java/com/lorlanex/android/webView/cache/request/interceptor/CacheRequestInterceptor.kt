/*
 * Contract for answering a WebView resource request given either a WebResourceRequest or a bare
 * url, where null means no response was produced.
 */
package com.lorlanex.android.webView.cache.request.interceptor

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

interface CacheRequestInterceptor {

  /**
   * 拦截请求
   *
   * @param request webResourceRequest
   * @return webResourceResponse
   */
    fun interceptRequest(request: WebResourceRequest): WebResourceResponse?
  fun interceptRequest(mUrl:String?): WebResourceResponse?
}
