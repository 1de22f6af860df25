package com.zaltenex.ghost.widget.webview;

import android.webkit.WebViewClient;

/**
 * The client that the classroom's web views extend: pages load inside the view itself.
 */
public class BaseWebViewClient extends WebViewClient {
}
