// Stand-in for the Alipay SDK's AuthTask (a billing service's authorisation, not rebuilt): no
// Alipay app here, so every authorisation answers "cancelled by the user" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        return result;
    }
}
