// Stand-in for the carrier one-key sign-in SDK's token listener (a sign-in service; not rebuilt).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
