/*
 * Catches WebView navigations to the WeChat Pay host and reloads them with a Referer header chosen
 * by which site name the URL contains. Returning true tells the caller the URL was handled here;
 * any other URL returns false and is left to the caller.
 */
package com.zaltenex.newclass.ui.browse.intercept

import android.content.Context
import android.util.Log
import android.webkit.WebView
import java.util.LinkedHashMap

class WxPayInterceptor : UrlInterceptor {
    override fun interceptUrl(context: Context, webView: WebView, url: String): Boolean {
        if (url.contains("wx.tenpay.com")) {
            Log.i("hqwebview", "intercept: start wxpay")
            var additionalHttpHeaders: MutableMap<String, String> = LinkedHashMap()
            // 按来源站点设置 Referer
            if (url.contains("mapp.demo-school.example")) {
                additionalHttpHeaders["Referer"] = "http://mapp.demo-school.example"
            } else if (url.contains("m.demo-academy.example")) {
                additionalHttpHeaders["Referer"] = "http://m.demo-academy.example"
            }
            // When neither site name matches, the map stays empty and the page loads with no extra
            // headers.
            webView.loadUrl(url, additionalHttpHeaders)
            return true
        }
        return false
    }
}
