/*
 * Applies a fixed set of WebSettings to one WebView and installs clients that turn load failures
 * into WebViewListener callbacks. Callers build it with the WebView, optionally set a listener,
 * then call configure before loading content. The settings use UTF-8 as the default text encoding,
 * enable JavaScript, wide viewport and single-column layout, and hide the zoom controls. The
 * WebViewClient keeps URL navigation from loading inside the view.
 */
package com.zaltenex.newclass.mall.liveinfo.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlanex.android.platform.widgets.HqWebView;

/**
 * WebView 配置类
 */
public class WebViewConfigurator {

    private WebView webView;
    private WebViewListener listener;

    public interface WebViewListener {
        void onSslError();
        void onPageError();
    }

    public WebViewConfigurator(WebView webView) {
        this.webView = webView;
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configure() {
        WebSettings wSet = webView.getSettings();
        wSet.setDefaultTextEncodingName("UTF-8");
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setSupportZoom(true);
        wSet.setJavaScriptEnabled(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应
        wSet.setBuiltInZoomControls(false);//隐藏缩放控件
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page finishes, an HqWebView gets to adjust the page through fixPage;
                // other WebView types are left as they are.
                if (view instanceof HqWebView) {
                    ((HqWebView) view).fixPage();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            //没有网络等错误的时候会走到这个方法里
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The M-and-later overload below reports to the same onPageError callback, so the
                // listener hears about load errors from both callback forms.
                Log.e("tagError", "errorCode is " + errorCode);
                if (listener != null) {
                    listener.onPageError();
                }
            }

            // 证书问题
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel stops the load on a certificate error instead of proceeding; only then is
                // the listener told.
                handler.cancel();
                if (listener != null) {
                    listener.onSslError();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.e("tagerror", "errorCode is " + error.getDescription() + " " + error.getErrorCode());
                if (listener != null) {
                    listener.onPageError();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true tells the WebView the URL was handled, so links and redirects
                // reaching this string overload are not loaded in the view.
                return true;
            }
        });



    }


}
