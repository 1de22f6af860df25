/*
 * Decides whether a WebView request may be served through the cache and, if so, produces a
 * WebResourceResponse for it. Both interceptRequest overloads reduce to a url plus headers.
 * isCacheable screens the url by its extension against the mime-type filter. A CacheKey carrying
 * the headers then runs through an InterceptorChain of the configured ResourceInterceptors, and
 * the responseGenerator turns any WebResponse with data into the WebView response. Configuration
 * comes only from the Builder, whose build() appends DefaultRemoteResourceInterceptor after any
 * custom interceptors.
 */
package com.lorlanex.android.webView.cache.request.interceptor

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.lorlanex.android.webView.cache.intercept.DefaultRemoteResourceInterceptor
import com.lorlanex.android.webView.cache.intercept.InterceptorChain
import com.lorlanex.android.webView.cache.intercept.ResourceInterceptor
import com.lorlanex.android.webView.cache.CacheMode
import com.lorlanex.android.webView.core.cache.DefaultWebResourceCache
import com.lorlanex.android.webView.cache.WebResourceCache
import com.lorlanex.android.webView.cache.key.CacheKey
import com.lorlanex.android.webView.cache.response.DefaultWebResponseGenerator
import com.lorlanex.android.webView.cache.response.WebResponseGenerator
import com.lorlanex.android.webView.util.MimeTypeUtils

class WebViewCacheInterceptor(builder: Builder) : CacheRequestInterceptor {

    private val context: Context
    private val mimeTypeFilter: WebResourceCache
    private val responseGenerator: WebResponseGenerator
    private val resourceInterceptors: List<ResourceInterceptor>
    private var cacheType: CacheMode
    init {
        this.context = builder.context
        // This is the builder's own list, not a copy, so interceptors added to that builder after
        // build() also reach this instance.
        this.resourceInterceptors = builder.resourceInterceptors
        this.mimeTypeFilter = builder.mimeTypeFilter
        this.responseGenerator = builder.responseGenerator
        cacheType = builder.cacheType
    }

    /**
     * 判断是否可缓存
     *
     * @param url 请求地址
     * @return bool
     */
    private fun isCacheable(url: String?): Boolean {
        // Rejects null or empty urls, urls from which MimeTypeUtils derives no extension, and
        // extensions that mimeTypeFilter does not contain.
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val mimeType = MimeTypeUtils.getFileExtension(url)
        if (TextUtils.isEmpty(mimeType)) {
            return false
        }
        return mimeTypeFilter.contains(mimeType)
    }

    /**
     * 拦截请求
     *
     * @param request 请求资源
     * @return 资源响应
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        // The request headers are kept so the interceptors see what the WebView sent.
        val headers = request.requestHeaders
        return interceptUrl(url, headers)
    }
    // --- 拦截入口 ---

    /**
     * @return 空的请求headers
     */
    private val emptyHeaders: Map<String, String>
        get() = HashMap()
    /**
     * The url-only overload has no headers, so it passes a fresh empty map on each call.
     */
    override fun interceptRequest(mUrl: String?): WebResourceResponse? {
        return interceptUrl(mUrl, emptyHeaders)
    }

    /**
     * @param url     请求链接
     * @param headers 请求headers
     * @return 资源响应
     */
    private fun interceptUrl(url: String?, headers: Map<String, String>): WebResourceResponse? {
        // 从原始链接就能确定不能缓存
        if (!isCacheable(url)) {
            return null
        }

        // The url is non-null here because isCacheable rejects null and empty urls.
        val cacheKey = CacheKey(url!!, cacheType)
        cacheKey.headers = headers

        return loadFromInterceptors(resourceInterceptors, cacheKey)
    }
    /**
     * 自定义Interceptors拦截加载
     *
     * @param interceptors 自定义拦截器列表
     * @param cacheKey     缓存key
     * @return 资源响应
     */
    private fun loadFromInterceptors(interceptors: List<ResourceInterceptor>,
                                     cacheKey: CacheKey): WebResourceResponse? {

        val webResponse = InterceptorChain(interceptors).proceed(cacheKey)
        // A response without a data stream is treated as a miss and yields null.
        if (webResponse == null || webResponse.data == null) {
            return null
        }
        // The url passed is the one on the WebResponse, which the generator may use to derive a
        // mime type.
        return responseGenerator.generate(webResponse, webResponse.url)
    }

    class Builder(
            val context: Context) {
        // MimeType filter
        var mimeTypeFilter: WebResourceCache
            private set

        val resourceInterceptors: MutableList<ResourceInterceptor>

        // Resource response generate
        var responseGenerator: WebResponseGenerator
            private set

        /**
         * No Builder method changes this, so every interceptor built here uses CacheMode.CACHE.
         */
        var cacheType = CacheMode.CACHE
            private set

        init {
            this.resourceInterceptors = ArrayList()
            // These defaults stay in use unless replaced through withMimeTypeFilter or
            // withResponseGenerator.
            this.mimeTypeFilter = DefaultWebResourceCache()
            this.responseGenerator = DefaultWebResponseGenerator()
        }

        /**
         * Add resource interceptor
         *
         * @param resourceInterceptor interceptor for resource
         * @return builder for chain invoking
         */
        fun addResourceInterceptor(resourceInterceptor: ResourceInterceptor): Builder {
            resourceInterceptors.add(resourceInterceptor)
            return this
        }

        /**
         * Set MimeType filter
         *
         * @param mimeTypeFilter MimeType filter
         * @return builder for chain invoking
         */
        fun withMimeTypeFilter(mimeTypeFilter: WebResourceCache): Builder {
            this.mimeTypeFilter = mimeTypeFilter
            return this
        }

        /**
         * Set resource response generator
         *
         * @param responseGenerator generator for generating [WebResourceResponse]
         * @return builder for chain invoking
         */
        fun withResponseGenerator(responseGenerator: WebResponseGenerator): Builder {
            this.responseGenerator = responseGenerator
            return this
        }

        /**
         * Init WebViewCacheInterceptor
         *
         * @return WebViewCacheInterceptor
         */
        fun build(): CacheRequestInterceptor {
            // The remote interceptor is appended after any custom ones. Each build() call appends
            // another, so reusing a builder adds it again.
            addResourceInterceptor(DefaultRemoteResourceInterceptor(context))
            return WebViewCacheInterceptor(this)
        }
    }
}
