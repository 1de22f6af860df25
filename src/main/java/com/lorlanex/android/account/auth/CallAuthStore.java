package com.lorlanex.android.account.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login facts kept across starts: how the user last signed in, the phone check (state and time),
 * the device token, the login secret and whether anyone has signed in on this device.
 */
public class CallAuthStore {

    private static final String PREFS = "account_call_auth";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLastCheckTime(Context context) {
        return prefs(context).getLong("auth_time", 0L);
    }

    public static void saveAuthTime(Context context, long time) {
        prefs(context).edit().putLong("auth_time", time).apply();
    }

    public static int getCallAuthState(Context context) {
        return prefs(context).getInt("auth_state", 0);
    }

    public static void saveAuthState(Context context, int state) {
        prefs(context).edit().putInt("auth_state", state).apply();
    }

    public static void save(Context context, int state) {
        saveAuthState(context, state);
    }

    public static void saveLoginMode(Context context, int mode) {
        prefs(context).edit().putInt("login_mode", mode).apply();
    }

    /** The login mode saved at the last login: 1 once the user signed in by phone or password. */
    public static int getLoginState(Context context) {
        return prefs(context).getInt("login_mode", 0);
    }

    public static void setLoginType(Context context, int type) {
        prefs(context).edit().putInt("login_type", type).apply();
    }

    public static void saveDevToken(Context context, String devToken) {
        prefs(context).edit().putString("dev_token", devToken).apply();
    }

    public static void saveSecret(Context context, long uid, String secret) {
        prefs(context).edit().putString("secret_" + uid, secret).apply();
    }

    public static void markLoggedIn(Context context) {
        prefs(context).edit().putBoolean("has_logged_in", true).apply();
    }

    /** Whether the home page's one-key login guide is turned off; it stays on until something stores true. */
    public static boolean isOneKeyLoginDisabled(Context context) {
        return prefs(context).getBoolean("one_key_login_disabled", false);
    }

    /** Forgets every login fact of this device, at log-out. */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
