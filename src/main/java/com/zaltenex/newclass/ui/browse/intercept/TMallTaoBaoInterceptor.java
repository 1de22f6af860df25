/*
 * Hands a link in either of two app schemes to AppLinkOpener.open and returns true, marking it
 * handled.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.webkit.WebView;

public class TMallTaoBaoInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.startsWith("tmall://") || url.startsWith("taobao://")) {
            AppLinkOpener.open(context, url);
            return true;
        }
        // Any other URL returns false, so other interceptors may still handle it.
        return false;
    }
}
