/*
 * Adds one-tap login to the permission activity. startLogin obtains the login service and starts
 * it with PrefStore's getFirstIntentExamId value. loginWithOneKey opens the phone login screen
 * both when that flow starts and when it fails.
 */
package com.zaltenex.newclass.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zaltenex.newclass.storage.PrefStore;
import com.lorlanex.android.service.RouterNavigator;
import com.yy.android.educommon.log.Logger;

import app.onekeylogin.sdk.core.api.OneKeyLoginAdapter;
import app.onekeylogin.OneKeyLoginListener;
import app.onekeylogin.OneKeyLoginManager;
import app.onekeylogin.OneKeyLoginService;

public class OneKeyLoginActivity extends AppBasePermissionActivity {

    public void startLogin(OneKeyLoginListener listener){
        OneKeyLoginService loginService = OneKeyLoginManager.getInstance().getOrLoadLoginService(this);
        // When no service can be obtained, nothing happens and the listener is never called.
        if (loginService != null) {
            loginService.start(this, PrefStore.getInstance().getFirstIntentExamId(), listener);
        }
    }

    public void loginWithOneKey(){
        // Only onStart and onFailure are overridden; the other callbacks keep the adapter's
        // defaults.
        startLogin(new OneKeyLoginAdapter() {
            @Override
            public void onStart() {
                RouterNavigator.openPhoneLoginClear(OneKeyLoginActivity.this);
            }

            @Override
            public void onFailure(@Nullable String msg) {
                // The failure message is logged at debug level before falling back to phone login.
                Logger.d(this, "oneKeyLogin onFailure: " + msg);
                RouterNavigator.openPhoneLoginClear(OneKeyLoginActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
