package com.zaltenex.newclass.utils;

/**
 * The signed-in user as the home tasks and pages ask for it: whether someone is signed in, and the
 * token that requests carry as their authorization.
 */
public class UserHelper {

    public static boolean isLoggedIn() {
        return SessionHelper.isLoggedIn();
    }

    /** The session token, or "" when nobody is signed in. */
    public static String getAuthorization() {
        String token = SessionHelper.getToken();
        return token == null ? "" : token;
    }
}
