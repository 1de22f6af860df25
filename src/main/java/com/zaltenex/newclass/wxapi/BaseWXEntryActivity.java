/*
 * Receives the WeChat SDK's callbacks for this app. Each launch, and each new intent sent to the
 * running activity, goes to IWXAPI.handleIntent, which calls back onReq or onResp. onResp forwards
 * a successful sign-in code as a broadcast and closes the activity.
 */
package com.zaltenex.newclass.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorlanex.android.service.ServiceLocator;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where the WeChat app answers. An accepted sign-in hands its code to the login screen as the
 * in-app broadcast "action_wx_third_login" (extra "extra_wx_code_result").
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app service's channel name is the app id argument given to the SDK factory.
        api = WXAPIFactory.createWXAPI(this, ServiceLocator.getAppService().getChannelName(this), false);
        // An intent the SDK does not handle produces no callback, so the activity closes here
        // instead of staying open and empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful authorization response is forwarded; cancelled, denied or failed ones
        // just close the activity.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent("action_wx_third_login");
            // Limiting the broadcast to this package keeps the sign-in code inside the app.
            intent.setPackage(getPackageName());
            intent.putExtra("extra_wx_code_result", ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
        // The activity closes after every response, whether or not it was forwarded.
        finish();
    }
}
