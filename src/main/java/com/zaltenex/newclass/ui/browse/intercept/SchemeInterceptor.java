/*
 * Delegates the whole decision to AppRedirector.redirectIfApp and consumes the URL exactly when
 * that call returns true.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.webkit.WebView;

import com.zaltenex.newclass.utils.AppRedirector;

public class SchemeInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        return AppRedirector.redirectIfApp(context, url);
    }
}
