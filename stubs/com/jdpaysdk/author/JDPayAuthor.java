// Stand-in for the JD Pay SDK's JDPayAuthor (payment authorisation); pay services are not rebuilt:
// a request is logged and no payment happens, so the caller never gets a paid result.
package com.jdpaysdk.author;

import android.app.Activity;
import android.util.Log;

public class JDPayAuthor {

    public void author(Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        Log.i("JDPayAuthor", "pay not available: order " + orderId);
    }
}
