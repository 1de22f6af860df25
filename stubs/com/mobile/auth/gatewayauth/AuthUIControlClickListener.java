// Stand-in for the carrier one-key sign-in SDK's auth page click listener (a sign-in service).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
