package com.lorlanex.android.platform.pay;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a pay request to the WeChat app through the WeChat SDK. The WeChat app answers the app's
 * pay entry activity; when WeChat is not installed the request is not sent and pay returns false.
 */
public class WXPay {
    private final IWXAPI api;
    private final String appId;

    public WXPay(Context context, String appId) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
    }

    /** Whether WeChat is installed and new enough to pay. */
    public boolean isSupportWXPay() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public boolean pay(WXPayReq payReq) {
        PayReq req = new PayReq();
        req.appId = payReq.appid != null ? payReq.appid : appId;
        req.partnerId = payReq.partnerid;
        req.prepayId = payReq.prepayid;
        req.nonceStr = payReq.noncestr;
        req.timeStamp = payReq.timestamp;
        req.packageValue = payReq.packageValue;
        req.sign = payReq.sign;
        return api.sendReq(req);
    }
}
