/*
 * Loads any URL beginning with "http", which includes https, into the same WebView and consumes
 * it.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.webkit.WebView;

public class HttpUrlInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.startsWith("http")) {
            webView.loadUrl(url);
            return true;
        }
        return false;
    }
}
