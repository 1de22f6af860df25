package com.zaltenex.newclass.utils;

import android.content.Context;

/**
 * Entry to the customer-service chat SDK. No chat SDK is bundled in this build, so there is no
 * session to start or end.
 */
public class KFHelper {

    public static void initSdk() {
    }

    public static void logout() {
    }

    public static void openServiceChat(Context context) {
    }
}
