package com.zaltenex.ghost.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that loads a page by its address and runs script calls in the loaded page.
 */
public class WebViewExt extends WebView {

    public WebViewExt(Context context) {
        super(context);
    }

    public WebViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    public void evaluateJs(String script) {
        evaluateJavascript(script, null);
    }
}
