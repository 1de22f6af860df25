/*
 * Base for login screens that hands each login outcome to a LoginResultHandleDelegate created in
 * onCreate. Subclasses call dispatchLoginResult, showLoginError or onLoginFailure, and each one
 * forwards in a single line to that delegate. These calls therefore depend on onCreate having
 * already set the delegate.
 */
package com.lorlanex.android.account.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorlanex.android.account.response.UserResponseRes;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.lorlanex.android.service.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseLoginActivity extends AppBasePermissionActivity {

    private LoginResultHandleDelegate loginResultHandler;

    protected void dispatchLoginResult(UserResponseRes userResponse, String passport) {
        loginResultHandler.handleLoginSuccess(userResponse, passport);
    }

    protected void showLoginError(UserResponseRes userResponseRes) {
        loginResultHandler.showLoginError(userResponseRes);
    }

    protected void onLoginFailure(UserResponseRes userResponseRes) {
        loginResultHandler.handleLoginResponse(userResponseRes);
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("examinationID", ServiceLocator.getAppService().getAndroidId(getApplicationContext()));
        return obj;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per activity instance, with its dialog prepared right away, before any
        // subclass code that follows super.onCreate runs.
        loginResultHandler = LoginResultHandleDelegate.newInstance(this, true);
        loginResultHandler.initDialog();
    }
}
