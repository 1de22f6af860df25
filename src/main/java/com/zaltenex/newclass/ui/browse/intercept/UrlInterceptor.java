package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.webkit.WebView;

/**
 * One link of the web page's URL chain: returns true when it handled the URL.
 */
public interface UrlInterceptor {

    boolean interceptUrl(Context context, WebView webView, String url);
}
