// Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt): no Alipay app or server
// here, so every payment answers "cancelled by the user" (resultStatus 6001) and the order stays
// unpaid. Only a test's own call to setResultStatus may make it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus the next payments answer. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
