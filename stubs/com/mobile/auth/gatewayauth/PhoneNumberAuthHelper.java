// Stand-in for the carrier one-key sign-in SDK (a sign-in service; not rebuilt). This machine has
// no carrier network, so every token request answers "no carrier token" through onTokenFailed, and
// the app falls back to its phone and SMS code login as it does on a device without a SIM card.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    /** The SDK's code for "the carrier gives no token here" (no SIM card or mobile data). */
    public static final String CODE_NO_CARRIER_TOKEN = "600008";

    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed("none", noTokenJson()));
    }

    public void getLoginToken(Context context, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(noTokenJson()));
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private static String noTokenJson() {
        return "{\"code\":\"" + CODE_NO_CARRIER_TOKEN + "\",\"msg\":\"no carrier token on this device\"}";
    }
}
