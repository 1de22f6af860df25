/*
 * Keeps at most two idle HqWebView instances for reuse. Each view is created around a
 * MutableContextWrapper. obtain points the view at the caller's context, and release points it
 * back at the application context before returning the view to the synchronized pool.
 */
package com.lorlanex.android.webView.pool;

import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.core.util.Pools;

import com.lorlanex.android.platform.widgets.HqWebView;
import com.yy.android.educommon.log.Logger;

public class WebViewPool {
    private static final String TAG = "WebViewPool";

    /**
     * 池容量
     */
    private static final int MAX_SIZE = 2;

    private static final Pools.Pool<HqWebView> pool = new Pools.SynchronizedPool<>(MAX_SIZE);

    /**
     * 获取webview对象
     */
    public static HqWebView obtain(Context context) {
        HqWebView webView = pool.acquire();
        if (webView == null) {
            MutableContextWrapper mutableContext = new MutableContextWrapper(context);
            webView = new HqWebView(mutableContext);
            Logger.log((Object) TAG, "create new webView instance.");
        } else {
            // The cast holds for views created by obtain, because those views are wrapped in a
            // MutableContextWrapper.
            MutableContextWrapper mutableContext = (MutableContextWrapper) webView.getContext();
            mutableContext.setBaseContext(context);
            Logger.log((Object) TAG, "obtain webView instance from pool.");
        }
        return webView;
    }

    /**
     * 预热
     */
    public static void prewarm(Context context) {
        HqWebView webView = obtain(context.getApplicationContext());
        // With an empty pool this creates a view and stores it; otherwise it takes one out and
        // puts it back, leaving the count unchanged.
        release(webView);
    }

    /**
     * 回收webview对象
     */
    public static void release(HqWebView webView) {
        if (webView == null) {
            return;
        }

        MutableContextWrapper mutableContext = (MutableContextWrapper) webView.getContext();
        mutableContext.setBaseContext(mutableContext.getApplicationContext());

        // release returns false when the pool already holds two views, so the extra view is
        // destroyed rather than kept.
        if (!pool.release(webView)) {
            webView.destroy();
            return;
        }
        Logger.log((Object) TAG, "release webView instance to pool.");
    }
}
