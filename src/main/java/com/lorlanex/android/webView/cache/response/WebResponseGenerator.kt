/*
 * Contract for turning a WebResponse and its url into a WebResourceResponse, or null.
 */
package com.lorlanex.android.webView.cache.response

import android.webkit.WebResourceResponse

interface WebResponseGenerator {
  fun generate(response: WebResponse?, url: String?): WebResourceResponse?
}
