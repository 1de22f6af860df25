/*
 * Consumes every URL that starts with "schoolapp". When the host is jdPay, it reads orderId and
 * signData from the query and starts JDPayAuthor authorization with them. Other hosts under that
 * scheme are swallowed with no action.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jdpaysdk.author.JDPayAuthor;

public class JdPayInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.startsWith("schoolapp")) {
            Uri uri = Uri.parse(url);
            if (TextUtils.equals(uri.getHost(), "jdPay")) {
                String orderId = uri.getQueryParameter("orderId");
                String signData = uri.getQueryParameter("signData");
                JDPayAuthor jdpayAuthor = new JDPayAuthor();
                // The context must be an Activity here, because it is cast for author. Null query
                // values are passed through unchanged.
                jdpayAuthor.author((Activity) context, orderId,
                        "YOUR_JDPAY_MERCHANT_NO", "YOUR_JDPAY_APP_ID", signData,
                        null);
            }
            return true;
        }
        return false;
    }
}
