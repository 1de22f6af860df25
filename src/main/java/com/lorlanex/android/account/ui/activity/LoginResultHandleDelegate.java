/*
 * Turns a server login response into local state and follow-up screens for a hosting Activity.
 * Callers build it with newInstance or newInstanceWithSource, call initDialog, and then pass each
 * response to handleLoginSuccess or showLoginError. A successful response saves the user, the
 * device token and a logged-in mark. If the response carries a message, a dialog is shown, and its
 * callbacks later call finishLogin with the response kept in lastResponse. finishLogin notifies
 * the account service, records the event, may open phone binding and, when asked to, finishes the
 * Activity with RESULT_OK.
 */
package com.lorlanex.android.account.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.MsgInfo;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.MsgInfoDialogWrapper;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.account.util.LoginEventTracker;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginResultHandleDelegate {

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
    }


    private Activity activity;
    private boolean finishOnSuccess;
    private MsgInfoDialogWrapper dialogWrapper;
    /**
     * Set to the response from the latest handleLoginSuccess call; the dialog callbacks read it
     * because they run after that call has returned.
     */
    private UserResponseRes lastResponse;
    /**
     * Tag passed with the registration event; it stays 0 when the delegate is built with
     * newInstance.
     */
    private int loginSource;

    /**
     * Ends a login: a response whose data has loginReg set counts as a registration, and any other
     * non-null response counts as a plain login. With a null response, only the notification and
     * the optional finish run.
     */
    private void finishLogin(UserResponseRes responseRes) {
        ServiceLocator.getAccountService().notifyLoginSuccess();
        if (null != responseRes) {
            if (null != responseRes.data && responseRes.data.loginReg) {
                LoginEventTracker.track("loginReg", loginSource);
            } else {
                LoginEventTracker.trackLogin();
            }
            // Starts the bind-phone screen; when finishOnSuccess is also set, the Activity
            // finishes right after, leaving that screen on top.
            if (!responseRes.isMobileVerified()) {
                BindPhoneNumActivity.startBindPhone(activity);
            }
        }
        if (finishOnSuccess) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void handleLoginResponse(UserResponseRes user) {
        // Passes an empty secParams, so the saved user gets an empty sec value.
        handleLoginSuccess(user, "");
    }

    public static LoginResultHandleDelegate newInstance(Activity activity, boolean finishOnSuccess) {
        LoginResultHandleDelegate handleHelper = new LoginResultHandleDelegate();
        handleHelper.activity = activity;
        handleHelper.finishOnSuccess = finishOnSuccess;
        return handleHelper;
    }

    public static LoginResultHandleDelegate newInstanceWithSource(Activity activity, boolean finishOnSuccess, int source) {
        LoginResultHandleDelegate handleHelper = new LoginResultHandleDelegate();
        handleHelper.activity = activity;
        handleHelper.finishOnSuccess = finishOnSuccess;
        handleHelper.loginSource = source;
        return handleHelper;
    }

    /**
     * Must run before a response with a message arrives: the success branch of handleLoginSuccess
     * skips the dialog when dialogWrapper is null, and so never reaches finishLogin.
     */
    public void initDialog() {
        dialogWrapper = new MsgInfoDialogWrapper(activity);
        dialogWrapper.setOnActionListener(new MsgInfoDialogWrapper.OnActionListener() {
            @Override
            public void onConfirm(String cid) {
                LoginProvider loginProvider = ServiceLocator.getAccountService();
                // A non-empty cid binds the push account instead of finishing; only an empty cid
                // falls through to the logged-in check.
                if (!TextUtils.isEmpty(cid)) {
                    ServiceLocator.getAppService().bindPushAccount(activity, cid);
                } else if (loginProvider.isLoggedIn()) {
                    finishLogin(lastResponse);
                } else {
                    ToastUtil.showMessageResId(activity.getApplicationContext(),
                            R.string.account_login_unknown_exception);
                }
            }

            @Override
            public void onDismiss() {
                if (ServiceLocator.getAccountService().isLoggedIn()) {
                    finishLogin(lastResponse);
                } else {
                    ToastUtil.showMessageResId(activity.getApplicationContext(),
                            R.string.account_login_unknown_exception);
                }
            }
        });
    }

    public void handleLoginSuccess(UserResponseRes responseRes, String secParams) {
        // Stored before any check, so the dialog callbacks see this response even when it failed.
        // responseRes must be non-null, since it is dereferenced right after.
        lastResponse = responseRes;
        if (responseRes.isSuccessful() && responseRes.data != null) {
            User user = responseRes.data.toUser();
            user.setSec(secParams);
            StatAgent2.setUserId(user.getId());
            UserSession.getInstance().saveUser(activity, user);
            CallAuthStore.saveDevToken(activity, responseRes.data.devToken);
            CallAuthStore.markLoggedIn(activity);
            MsgInfo msgInfo = responseRes.data.msginfo;
            // With no message, the login finishes at once; with a message, finishing waits for the
            // dialog's confirm or dismiss.
            if (msgInfo == null) {
                finishLogin(responseRes);
            } else {
                if (dialogWrapper != null) {
                    dialogWrapper.show(msgInfo);
                }
            }
        } else if (responseRes.data != null && responseRes.data.msginfo != null) {
            //弹新对话框，对话框的回调中处理登录成功
            dialogWrapper.show(responseRes.data.msginfo);
        } else {
            // Neither success nor a message: only a toast is shown and the Activity stays open.
            ToastUtil.showSimpleMessage(activity, responseRes.getMessage());
        }
    }

    public void showLoginError(@NonNull UserResponseRes responseRes) {
        if (responseRes.data != null && responseRes.data.msginfo != null) {
            //弹新对话框，对话框的回调中处理登录成功
            dialogWrapper.show(responseRes.data.msginfo);
        } else {
            ToastUtil.showSimpleMessage(activity, responseRes.getMessage());
        }
    }
}
