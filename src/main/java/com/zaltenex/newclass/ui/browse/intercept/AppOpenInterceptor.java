package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

public class AppOpenInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.startsWith("app://openApp")) {
            Uri uri = Uri.parse(url);
            String link = uri.getQueryParameter("link");
            if (!TextUtils.isEmpty(link)) {
                AppLinkOpener.open(context, link);
            }
            // 存在http(s)的url参数时在当前WebView中加载该地址
            String urlParameter = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(urlParameter) && URLUtil.isNetworkUrl(urlParameter)) {
                webView.loadUrl(urlParameter);
            }
            // Consumed even when both parameters are absent.
            return true;
        }
        return false;
    }
}
