package com.zaltenex.newclass.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lorlanex.android.service.ServiceLocator;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where the WeChat app answers a payment; the answer goes to the SDK, and the order screens ask
 * the server for the order's state.
 */
public class BaseWXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ServiceLocator.getAppService().getChannelName(this), false)
                .handleIntent(getIntent(), null);
        finish();
    }
}
