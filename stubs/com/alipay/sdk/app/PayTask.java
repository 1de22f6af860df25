// Stand-in for the Alipay SDK's pay call (a payment service, not served): no Alipay here, so
// every order answers unpaid, status 4000, and no money moves.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK does and answers in Alipay's result format. */
    public String pay(String orderInfo, boolean showLoading) {
        Log.i("PayTask", "alipay order not paid: " + orderInfo);
        return "resultStatus={4000};result={};memo={Alipay is not available}";
    }
}
