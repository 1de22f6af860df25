/*
 * Routes a WebView's http and https resource requests through the WebViewCacheManager singleton
 * and records each intercepted url's key. When built with an AppCompatActivity, it watches that
 * activity's lifecycle. On destroy, it asks the WebViewHttpClient singleton to cancel the recorded
 * keys and then clears them. Other schemes fall back to the default WebViewClient handling.
 */
package com.lorlanex.android.webView.cache.client

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorlanex.android.webView.intercept.WebViewCacheManager
import com.lorlanex.android.webView.interceptor.WebViewHttpClient
import com.lorlanex.android.webView.cache.key.CacheKey
import java.util.concurrent.CopyOnWriteArrayList

open class CacheWebViewClient(context: Context?) : WebViewClient() {
  /**
   * Holds the keys of every http request seen by either shouldInterceptRequest, and only grows
   * until the activity is destroyed. It is a CopyOnWriteArrayList because WebView calls the
   * intercept methods on a background thread while the destroy callback reads it on the main
   * thread.
   */
  var interceptedUrls: MutableList<String>

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
        // 证书校验失败时不继续加载
        handler.cancel()
    }

  init {
    if (context is AppCompatActivity) {
      val lifecycleEventObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
          // Only ON_DESTROY acts, and the observer then removes itself so it runs once. A failure
          // while cancelling is printed and does not prevent the removal.
          if (event == Lifecycle.Event.ON_DESTROY) {
            try {
              if (interceptedUrls.size > 0) {
                WebViewHttpClient.getInstance(context).cancelRequests(interceptedUrls)
                interceptedUrls.clear()
              }
            } catch (e: Exception) {
              e.printStackTrace()
            }
            source.lifecycle.removeObserver(this)
          }
        }
      }
      context.lifecycle.addObserver(lifecycleEventObserver)
    }
    // Assigning this after registering the observer works because the observer reads it only
    // later, on ON_DESTROY.
    interceptedUrls = CopyOnWriteArrayList()
  }

  override fun shouldInterceptRequest(webView: WebView, url: String?): WebResourceResponse? {
    if (isHttpUrl(url)) {
      interceptedUrls.add(CacheKey.computeKey(url!!))
      return WebViewCacheManager.getInstance()
        .interceptRequest(url)
    } else {
      return super.shouldInterceptRequest(webView, url)
    }
  }
  /**
   * Returning true for http and https urls tells the WebView not to load them itself, while other
   * schemes return false and load normally.
   */
  override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
    return isHttpUrl(url)
  }

  private fun isHttpUrl(url: String?): Boolean {
    return url != null && (url.startsWith("http:") || url.startsWith("https:"))
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
    if (isHttpUrl(request.url.toString())) {
      interceptedUrls.add(CacheKey.computeKey(request.url.toString()))
      return WebViewCacheManager.getInstance()
        .interceptRequest(request)
    } else {
      return super.shouldInterceptRequest(view, request)
    }
  }

  companion object {
    private const val TAG = "CacheWebViewClient"
  }

}
