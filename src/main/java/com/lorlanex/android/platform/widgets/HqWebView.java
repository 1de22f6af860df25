/*
 * A WebView whose constructors all switch on JavaScript, DOM storage and wide-viewport settings,
 * and that sends page events to one callback. init installs a WebViewClient and a WebChromeClient
 * that each forward to mCallBack. Because mCallBack is read at every event, the callback can be
 * set or replaced at any time. setCallBack adapts the onWeb*-named WebViewCallBack to CallBack,
 * and fixPage runs a script that shrinks the loaded page's images to fit its width.
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: JavaScript and DOM storage on, and page events handed to one callback.
 */
public class HqWebView extends WebView {

    /** Page events; implement only those needed. */
    public interface CallBack {
        /**
         * false lets the WebView load the URL itself; true means the callback has handled it.
         */
        default boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        /**
         * null lets the WebView fetch the resource as usual; WebView calls this off the main
         * thread.
         */
        default WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }

        default void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        default void onPageFinished(WebView view, String url) {
        }

        default void onLoadResource(WebView view, String url) {
        }

        default void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        default void onProgressChanged(WebView view, int newProgress) {
        }

        default void onReceivedTitle(WebView view, String title) {
        }
    }

    /**
     * Callback and WebViewCallback add nothing to CallBack; either can be passed to
     * setCallBack(CallBack).
     */
    public interface Callback extends CallBack {
    }

    public interface WebViewCallback extends CallBack {
    }

    /** The same events under their onWeb* names. */
    public interface WebViewCallBack {
        default boolean onWebOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        default WebResourceResponse onWebInterceptRequest(WebView webView, String url) {
            return null;
        }

        default void onWebPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        default void onWebPageFinished(WebView webView, String url) {
        }

        default void onWebLoadResource(WebView webView, String url) {
        }

        default void onWebReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        }

        default void onWebProgressChanged(WebView webView, int progress) {
        }
    }

    /**
     * Null until setCallBack is called; while it is null, pages load as usual and no events are
     * reported.
     */
    private CallBack mCallBack;

    public HqWebView(Context context) {
        super(context);
        init();
    }

    public HqWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HqWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own viewport width and zooms
        // out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no callback this returns false, so the page loads in this view.
                return mCallBack != null && mCallBack.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return mCallBack != null ? mCallBack.shouldInterceptRequest(view, url) : null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mCallBack != null) mCallBack.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mCallBack != null) mCallBack.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (mCallBack != null) mCallBack.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mCallBack != null) mCallBack.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Progress and title arrive through the chrome client, not the page client.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mCallBack != null) mCallBack.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mCallBack != null) mCallBack.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Replaces any callback set before, through either overload.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setCallBack(WebViewCallBack callBack) {
        // Each CallBack event maps to the matching onWeb* method; onReceivedTitle keeps its empty
        // default because WebViewCallBack has no title event. A null argument clears the callback.
        mCallBack = callBack == null ? null : new CallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return callBack.onWebOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return callBack.onWebInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callBack.onWebPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callBack.onWebPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                callBack.onWebLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                callBack.onWebReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callBack.onWebProgressChanged(view, newProgress);
            }
        };
    }

    /** Fits the page's images to the view's width. */
    public void fixPage() {
        // The script only touches img elements that exist when it runs, so it belongs after the
        // page has loaded, for example in onPageFinished; the null callback drops the script's
        // result.
        evaluateJavascript("(function(){var i=document.getElementsByTagName('img');"
                + "for(var k=0;k<i.length;k++){i[k].style.maxWidth='100%';i[k].style.height='auto';}})()", null);
    }
}
