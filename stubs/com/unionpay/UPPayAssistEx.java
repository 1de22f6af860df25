// Stand-in for the UnionPay SDK's UPPayAssistEx (a billing service, not rebuilt): no UnionPay app
// here, so no payment screen opens, no result comes back and the order stays unpaid.
package com.unionpay;

import android.app.Activity;
import android.util.Log;

public class UPPayAssistEx {

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Log.i("UPPayAssistEx", "pay not available: tn " + tn);
        return -1;
    }
}
