package com.lorlanex.android.platform.pay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a signed order to WeChat pay through the WeChat SDK; the result comes back to the app's
 * WXPayEntryActivity.
 */
public class WXPay {

    private final IWXAPI api;
    private final String appId;

    public WXPay(Context context, String appId) {
        this.appId = appId;
        this.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
    }

    /** Whether WeChat is installed and new enough to pay. */
    public boolean isSupportWXPay() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /** Sends the order to WeChat; returns whether WeChat took the request. */
    public boolean pay(WXPayReq order) {
        if (order == null) {
            return false;
        }
        PayReq req = new PayReq();
        req.appId = TextUtils.isEmpty(order.appid) ? appId : order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.packageValue = order.packageValue;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        req.sign = order.sign;
        return api.sendReq(req);
    }
}
