/*
 * Static account accessors for the rest of the app. Most values come fresh on each call from the
 * login provider that ServiceLocator.getAccountService() returns. saveUser, getUser and getEmail
 * use the UserSession singleton instead, so getEmail only sees a user that was saved there.
 * getDisplayName, getPassport and getUserId are built on top of the other accessors.
 */
package com.zaltenex.newclass.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.data.server.entity.UdbToken;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginProvider;

public class AccountHelper {

    public static UdbToken udbToken;


    public static void saveUser(Context context, User user) {
        // Stores the user in the session singleton, and getUser and getEmail read it back from
        // there.
        UserSession.getInstance().saveUser(context, user);
    }

    public static String getName() {
        return ServiceLocator.getAccountService().getName();
    }

    public static String getSessionId() {
        return ServiceLocator.getAccountService().getSessionId();
    }

    public static String getEmail() {
        // Returns null when the session holds no user, so callers get null instead of an
        // exception.
        User user = getUser();
        return user == null ? null : user.getEmail();
    }

    public static String getMobile() {
        return ServiceLocator.getAccountService().getMobile();
    }

    public static String getDisplayName() {
        // The provider is fetched once and asked for the nickname up to twice; for example,
        // nickname "" with name "abc" gives "abc".
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        // Both null and "" count as empty here, so the name is returned only when the nickname is
        // missing or empty.
        if (TextUtils.isEmpty(loginProvider.getNickname())) {
            return loginProvider.getName();
        } else {
            return loginProvider.getNickname();
        }
    }

    public static String getToken() {
        return ServiceLocator.getAccountService().getToken();
    }

    /**
     * The signed-in user's passport, which is the token the servers take.
     */
    public static String getPassport() {
        return getToken();
    }

    public static String getAvatar() {
        return ServiceLocator.getAccountService().getAvatar();
    }

    public static User getUser() {
        return UserSession.getInstance().getUser();
    }

    public static long getUid() {
        return ServiceLocator.getAccountService().getUid();
    }

    public static long getUserId() {
        // Same value as getUid, under another name.
        return getUid();
    }

    public static String getNickname() {
        return ServiceLocator.getAccountService().getNickname();
    }

    public static String getOrgName() {
        return ServiceLocator.getAccountService().getOrgName();
    }

    public static boolean isLoggedIn() {
        return ServiceLocator.getAccountService().isLoggedIn();
    }

    public static boolean isVip() {
        return ServiceLocator.getAccountService().isVip();
    }
}
