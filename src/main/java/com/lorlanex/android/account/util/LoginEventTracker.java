package com.lorlanex.android.account.util;

import com.lorlanex.android.platform.stat.StatAgent2;

/**
 * Analytics of finished logins: plain logins, and logins that registered a new user (with where
 * the login started).
 */
public class LoginEventTracker {

    public static void track(String event, int source) {
        StatAgent2.onEvent(event, "source", source);
    }

    public static void trackLogin() {
        StatAgent2.onEvent("login");
    }
}
