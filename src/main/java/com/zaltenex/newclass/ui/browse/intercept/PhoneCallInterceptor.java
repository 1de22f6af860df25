/*
 * Claims tel: links and passes them to AppLinkOpener. Any other URL returns false for the next
 * interceptor.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.webkit.WebView;

public class PhoneCallInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.startsWith("tel:")) {
            AppLinkOpener.open(context, url);
            return true;
        }
        return false;
    }
}
