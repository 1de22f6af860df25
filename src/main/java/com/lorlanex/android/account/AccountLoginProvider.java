/*
 * Answers the login service's questions by reading the user that UserSession holds at each call,
 * so no copy of the user is kept here. A user counts as signed in only with a non-empty passport;
 * otherwise every profile getter returns null or 0. Listeners sit in a copy-on-write list, so one
 * may add or remove itself during a notification without disturbing the loop.
 */
package com.lorlanex.android.account;

import android.content.Context;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.base.module.AbsApp;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.service.login.LoginProvider;
import com.sankuai.waimai.router.annotation.RouterService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

/**
 * The account service ("account"): the signed-in user as UserSession keeps it. A finished login
 * and a logout are announced on the event bus ("account_login_success", "account_logout") and to
 * the login listeners.
 */
@RouterService(interfaces = LoginProvider.class, key = "account", singleton = true)
public class AccountLoginProvider implements LoginProvider {

    private final List<LoginListener> listeners = new CopyOnWriteArrayList<>();

    private User user() {
        return UserSession.getInstance().getUser();
    }

    @Override
    public boolean isLoggedIn() {
        User user = user();
        // Example: a stored user whose passport is "" counts as signed out, so getToken returns
        // null and getUid returns 0.
        return user != null && user.getPassport() != null && !user.getPassport().isEmpty();
    }

    @Override
    public boolean hasBindPhone() {
        // isLoggedIn runs first, so user() is non-null by the time isMobileVerified is called.
        return isLoggedIn() && user().isMobileVerified();
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public long getUid() {
        return isLoggedIn() ? user().getId() : 0L;
    }

    @Override
    public String getNickname() {
        return isLoggedIn() ? user().getNickName() : null;
    }

    @Override
    public String getName() {
        return isLoggedIn() ? user().getName() : null;
    }

    @Override
    public String getAvatar() {
        return isLoggedIn() ? user().getFace() : null;
    }

    @Override
    public String getMobile() {
        return isLoggedIn() ? user().getMob() : null;
    }

    @Override
    public String getOrgName() {
        return null;
    }

    @Override
    public String getToken() {
        return isLoggedIn() ? user().getPassport() : null;
    }

    @Override
    public String getHqToken() {
        // The hq token and the session id are also the passport, so all three change together at
        // login and logout.
        return getToken();
    }

    @Override
    public String getSessionId() {
        return getToken();
    }

    @Override
    public void launchLoginPage(Context context) {
        PhoneLoginActivity.navigate(context);
    }

    @Override
    public void launchAccountCenter(Context context) {
        // Only the signed-out case does anything: it opens the phone login page instead.
        if (!isLoggedIn()) {
            launchLoginPage(context);
        }
    }

    @Override
    public void notifyLoginSuccess() {
        // The bus event goes out before the listeners run.
        EventBus.getDefault().post(NamedValueHolder.of("account_login_success", null));
        for (LoginListener listener : listeners) {
            listener.onLoginSuccess();
        }
    }

    /**
     * The stored session is the login: when one is kept, the app is told the automatic login
     * succeeded ("account_auto_login_success").
     */
    @Override
    public void onLogin(Context context) {
        if (isLoggedIn()) {
            EventBus.getDefault().post(NamedValueHolder.of("account_auto_login_success", null));
        }
    }

    @Override
    public void logout() {
        // The session is cleared before the event goes out; unlike notifyLoginSuccess, no login
        // listener is called here.
        UserSession.getInstance().logout(AbsApp.getAppInstance());
        EventBus.getDefault().post(NamedValueHolder.of("account_logout", null));
    }

    @Override
    public void refreshUserInfo() {
    }

    @Override
    public void addLoginListener(LoginListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeLoginListener(LoginListener listener) {
        listeners.remove(listener);
    }
}
