package com.zaltenex.newclass.utils;

/**
 * Entry to the customer-service chat SDK. No chat SDK is bundled in this build, so there is no
 * session to start or end.
 */
public class KFHelper {

    public static void initSdk() {
    }

    public static void logout() {
    }
}
