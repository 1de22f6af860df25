/*
 * Replaces the introduce web view's client with a CacheWebViewClient, while keeping the holder's
 * timing, page fix and error handling. The parent constructor calls createWebViewClient, so this
 * override runs before this class's own constructor body. The client is built from itemView's
 * context, which super(itemView) has already set by then.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltenex.newclass.mall.goodsdetail.util.statTime.StatTimeUtil;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.webView.cache.client.CacheWebViewClient;
import com.yy.android.educommon.log.Logger;

public class CacheGoodsIntroduceHolder extends GoodsIntroduceHolder {

	
	public CacheGoodsIntroduceHolder(View itemView, Context context) {
		super(itemView, context);
	}
	
	@Override
	protected WebViewClient createWebViewClient() {
        return new CacheWebViewClient(itemView.getContext()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the detail timing record under id 3, where the parent's client uses 2, so
                // the two loading paths are recorded separately.
                StatTimeUtil.getShared().endDetailRecord(3);
                if (view instanceof HqWebView) {
                    ((HqWebView) view).fixPage();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.error(this,"errorCode is "+errorCode);
                // statusView and webView are the enclosing holder's fields, not the callback's
                // view argument, so an error swaps the whole item over to the network error view.
                statusView.showNetErrorView();
                statusView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only logs here; the rest of the handling is left to CacheWebViewClient's own
                // implementation.
                Logger.error(this,"errorCode is "+error.getDescription()+" "+error.getErrorCode());
                super.onReceivedError(view, request, error);
            }
        };
    }

}
