/*
 * Holds the lookup data for one cached resource: its raw url, its cache mode, and optionally its
 * mime type, etag and request headers.
 */
package com.lorlanex.android.webView.cache.key

import com.lorlanex.android.webView.cache.CacheMode
import com.lorlanex.android.webView.util.Md5Utils
import java.net.URLEncoder

class CacheKey(// 缓存原始url
        val url: String, val cacheType: CacheMode) {


    var mimeType: String? = null

    var etag: String? = null
        private set

    /**
     * 获取缓存key
     *
     * @return 缓存key
     */
    val cacheKey: String
        get() {
            // computeKey returns its input unchanged, so the key is the url string itself.
            return computeKey(url)
        }

    /**
     * Defaults to an empty map, which the interceptor replaces with the request headers.
     */
    var headers: Map<String, String> = HashMap()

    companion object {

        /**
         * 构造Url对应的缓存key，直接使用原始url
         *
         * @param rawKey 原始url
         * @return 缓存key
         */
        @JvmStatic
        fun computeKey(rawKey: String): String {
            return rawKey
        }

        /**
         * 用MD5加密rawKey
         *
         * @param rawKey 加密前的字符串
         * @return 加密后的字符串
         */
        private fun md5Key(rawKey: String): String {
            val encodeRawKey = URLEncoder.encode(rawKey)
            return Md5Utils.md5(encodeRawKey, false)
        }
    }
}
