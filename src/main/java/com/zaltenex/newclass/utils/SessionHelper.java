package com.zaltenex.newclass.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.data.server.entity.UdbToken;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginProvider;

/**
 * Each call goes to the account service or UserSession at call time. The only state held here is
 * udbToken.
 */
public class SessionHelper {
    /**
     * Mutable static shared by all callers. Logout resets it to null.
     */
    public static UdbToken udbToken;

    /**
     * 退出登录
     */
    public static void logout(Context context) {
        // Opens the account center first (the login page only when signed out), then ends the
        // session and clears the cached token and the KFHelper session.
        ServiceLocator.getAccountService().launchAccountCenter(context);
        ServiceLocator.getAccountService().logout();
        udbToken = null;
        KFHelper.logout();
    }

    public static boolean isLoggedIn() {
        return ServiceLocator.getAccountService().isLoggedIn();
    }

    public static User getCurrentUser() {
        return UserSession.getInstance().getUser();
    }

    /**
     * UrlHelper.appendUserParams sends this value as zaltenex_token and token. When it is null or
     * empty, no user parameters are sent.
     */
    public static String getToken() {
        return ServiceLocator.getAccountService().getSessionId();
    }

    public static long getUserId() {
        return ServiceLocator.getAccountService().getUid();
    }

    /** The signed-in user's id as text. */
    public static String getUid() {
        return String.valueOf(getUserId());
    }

    public static String getUserName() {
        return ServiceLocator.getAccountService().getName();
    }

    public static String getMobile() {
        return ServiceLocator.getAccountService().getMobile();
    }

    /**
     * Uses the provider's getNickname() value, and falls back to getName() when that value is null
     * or empty.
     */
    public static String getNickname() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        if (TextUtils.isEmpty(loginProvider.getNickname())) {
            return loginProvider.getName();
        }
        return loginProvider.getNickname();
    }

    public static String getAvatarUrl() {
        return ServiceLocator.getAccountService().getAvatar();
    }

    public static String getSessionId() {
        return ServiceLocator.getAccountService().getSessionId();
    }

    public static String getAuthToken() {
        return ServiceLocator.getAccountService().getAuthToken();
    }

    public static String getExtraInfo() {
        return ServiceLocator.getAccountService().getNickname();
    }

    public static boolean isVerified() {
        return ServiceLocator.getAccountService().isVip();
    }

    public static String getEmail() {
        User user = getCurrentUser();
        return user == null ? null : user.getEmail();
    }

    public static void saveUser(Context context, User userInfo) {
        UserSession.getInstance().saveUser(context, userInfo);
    }
}
