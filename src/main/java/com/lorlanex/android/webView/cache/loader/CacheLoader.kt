/*
 * Contract for loading a WebResponse for a CacheKey, where the result may be null.
 */
package com.lorlanex.android.webView.cache.loader

import com.lorlanex.android.webView.cache.key.CacheKey
import com.lorlanex.android.webView.cache.response.WebResponse

interface CacheLoader {
  fun load(cacheKey: CacheKey): WebResponse?
}
