/*
 * Static accessors for the logged-in user's profile and session; CommentTextUtil uses them to
 * stamp new comments with author fields. Each method asks ServiceLocator for the account service
 * on every call rather than holding a reference, so values follow whatever account is current at
 * call time. getDisplayName is the only method that combines two provider fields.
 */
package com.zaltenex.newclass.discover.util;

import android.text.TextUtils;

import com.velrono.data.server.entity.UdbToken;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginProvider;

/**
 * <pre>
 *     desc   : 用户信息工具类
 * </pre>
 */
public class UserInfoUtil {

    public static UdbToken cachedToken;

    public static String getUserName() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.getName();
    }

    /**
     * Returns the provider's current session id, read anew on every call.
     */
    public static String getSessionId() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.getSessionId();
    }

    public static String getAvatar() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.getAvatar();
    }

    public static String getDisplayName() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        // Uses the provider's nickname when non-empty, else its name.
        return TextUtils.isEmpty(loginProvider.getNickname()) ?
                loginProvider.getName() : loginProvider.getNickname();
    }

    public static String getMobile() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.getMobile();
    }

    public static String getLoginAccount() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.getAvatar();
    }

    /**
     * The uid is a long; CommentTextUtil copies it into the author uid of comments it builds.
     */
    public static long getUserId() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.getUid();
    }

    public static String getToken() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.getToken();
    }

    public static String getRealName() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.getOrgName();
    }

    /**
     * The other getters do no login check of their own, so callers can check this first.
     */
    public static boolean isLoggedIn() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.isLoggedIn();
    }

    public static boolean isVip() {
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        return loginProvider.isVip();
    }

}
