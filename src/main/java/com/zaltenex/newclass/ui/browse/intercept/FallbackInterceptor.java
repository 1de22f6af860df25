/*
 * Accepts every URL unconditionally and passes it to AppLinkOpener, so nothing placed after it in
 * a chain is ever reached.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.webkit.WebView;

public class FallbackInterceptor implements UrlInterceptor {

    // 最后一环：其余地址都交给外部处理
    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        AppLinkOpener.open(context, url);
        return true;
    }
}
