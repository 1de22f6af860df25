/*
 * Hands any URL whose text ends in ".apk" to ApkInstaller for download and consumes it; a URL with
 * a query after the file name, such as one ending ".apk?v=2", does not match.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.webkit.WebView;

import com.lorlanex.android.platform.utils.ApkInstaller;

public class ApkDownloadInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.endsWith(".apk")) {
            ApkInstaller.downloadApk(context, url);
            return true;
        }
        return false;
    }
}
