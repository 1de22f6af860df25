/*
 * Shows an ad page in a WebView. loadAd requests the URL with optional token and extra headers, a
 * script object named liveAd lets the page ask to close, and the host learns of that through
 * Callback. The token is read when loadAd builds its headers, so setEduToken must come first.
 */
package com.zaltenex.edu.module.ad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The classroom's ad page: loads the ad's address with the user's classroom token, and the page
 * closes the ad through the "liveAd.close()" script call.
 */
public class AdWebView extends WebView {

    /**
     * Invoked on the UI thread, because the script call is posted to this view first.
     */
    public interface Callback {
        void onClose();
    }

    private Callback callback;
    private String eduToken;
    private boolean touchable = true;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without JavaScript the page could not reach the liveAd object.
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of passing it to
        // another app.
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void close() {
                // JavascriptInterface methods run on a WebView background thread, so the callback
                // is posted to this view's UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read when the runnable runs, so one cleared in between
                        // is not called.
                        if (callback != null) {
                            callback.onClose();
                        }
                    }
                });
            }
        }, "liveAd");
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setEduToken(String eduToken) {
        this.eduToken = eduToken;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touchable false, super is skipped and every touch is reported unhandled.
        return touchable && super.onTouchEvent(event);
    }

    /** The extra, when given, goes with the token as request headers. */
    public void loadAd(String url, String extra) {
        // A null or empty URL loads nothing and leaves the current page shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        // Each header is added only when its value is non-null; e.g. a token with no extra sends
        // just edu-token.
        if (eduToken != null) {
            headers.put("edu-token", eduToken);
        }
        if (extra != null) {
            headers.put("ad-extra", extra);
        }
        loadUrl(url, headers);
    }
}
