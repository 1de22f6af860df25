/*
 * Holds a router request until the user is signed in. A signed-in user goes straight on through
 * onNext; otherwise a toast is shown, a login listener is registered on the account service and
 * the phone login page is opened. The request then either continues when login succeeds or ends
 * with code -1 and an error message when login is cancelled.
 */
package com.lorlanex.android.service.login;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * 登录信息拦截器，未登录时先跳转登录页，登录成功后继续路由
 */
public class LoginInterceptor implements UriInterceptor {

    private static final String LOG_TAG = "LoginInterceptor";

    @Override
    public void intercept(@NonNull UriRequest chain, @NonNull UriCallback callback) {
        LoginProvider provider = ServiceLocator.getAccountService();
        // Checked on every request, so a signed-in user never sees the toast or the login page.
        if (provider.isLoggedIn()) {
            // 已登录，继续跳转
            callback.onNext();
            return;
        }

        Log.i(LOG_TAG, "intercept: login first");
        Toast toast = Toast.makeText(chain.getContext(), "请先登录", Toast.LENGTH_SHORT);
        toast.show();

        // 监听登录结果，回调后移除监听
        provider.addLoginListener(new LoginProvider.LoginListener() {
            @Override
            public void onLoginSuccess() {
                // Each callback unregisters this listener first, so it acts for this one request
                // only and does not fire again on a later login.
                provider.removeLoginListener(this);
                // 登录成功后继续执行目标路由
                callback.onNext();
            }

            @Override
            public void onLoginCancelled() {
                // 登录取消时中断路由
                provider.removeLoginListener(this);
                chain.setErrorMessage("取消登录，无法查看");
                callback.onComplete(-1);
            }
        });
        // 启动登录页面
        RouterNavigator.openPhoneLoginClear(chain.getContext());
    }
}
