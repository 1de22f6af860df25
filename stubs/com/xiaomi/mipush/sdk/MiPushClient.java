// Stand-in for the Xiaomi push SDK's client (shrunk member names as the app calls them): there is
// no Xiaomi push service here, so it only keeps what the app set (account, alias, accept time,
// registration asked) and no token ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    static String userAccount;
    static String alias;
    static boolean registerAsked;
    static int[] acceptTime;

    private MiPushClient() {
    }

    /** setUserAccount */
    public static void f(Context context, String account, String category) {
        userAccount = account;
    }

    /** unsetUserAccount */
    public static void j(Context context, String account, String category) {
        if (account != null && account.equals(userAccount)) {
            userAccount = null;
        }
    }

    /** setAlias */
    public static void g(Context context, String userAlias, String category) {
        alias = userAlias;
    }

    /** registerPush */
    public static void H(Context context) {
        registerAsked = true;
    }

    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        acceptTime = new int[]{startHour, startMin, endHour, endMin};
    }
}
