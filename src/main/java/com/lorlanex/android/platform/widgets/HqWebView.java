package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports its page events to one CallBack.
 */
public class HqWebView extends WebView {

    public interface CallBack {

        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onProgressChanged(WebView view, int newProgress);

        void onPageFinished(WebView view, String url);

        void onReceivedTitle(WebView view, String title);

        WebResourceResponse shouldInterceptRequest(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    public HqWebView(Context context) {
        super(context);
    }

    public HqWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(final CallBack callBack) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return callBack.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callBack.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callBack.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return callBack.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                callBack.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callBack.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                callBack.onReceivedTitle(view, title);
            }
        });
    }

    /** Fits the page's images to the view's width. */
    public void fixPage() {
        evaluateJavascript("(function(){var i=document.getElementsByTagName('img');"
                + "for(var k=0;k<i.length;k++){i[k].style.maxWidth='100%';i[k].style.height='auto';}})()", null);
    }
}
