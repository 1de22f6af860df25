/*
 * Shows a goods agreement as a web page. start puts the agreement id into the intent. onCreate
 * stores the id in the inherited agreementId field and loads the URL that buildDetailUrl gives for
 * it into a WebView that is the whole content.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.zaltenex.newclass.ui.protocol.ProtocolDetailBaseActivity;

/**
 * A goods' service agreement, shown before purchase: the agreement's detail page in a web view.
 */
public class GoodsProtocolDetailActivity extends ProtocolDetailBaseActivity {
    private static final String EXTRA_AID = "extra_aid";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves agreementId null.
        agreementId = getIntent().getStringExtra(EXTRA_AID);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(buildDetailUrl(agreementId));
    }

    public static void start(Context context, String aid) {
        Intent intent = new Intent(context, GoodsProtocolDetailActivity.class);
        intent.putExtra(EXTRA_AID, aid);
        context.startActivity(intent);
    }
}
