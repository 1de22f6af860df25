/*
 * Login screen that can start the one-key login service; startOneKeyLogin does nothing when the
 * loader returns no service, and otherwise passes this Activity and the device's Android ID.
 */
package com.lorlanex.android.account.ui.activity;

import android.os.Bundle;

import app.onekeylogin.OneKeyLoginLoader;
import app.onekeylogin.OneKeyLoginService;
import com.lorlanex.android.service.ServiceLocator;

public class OneKeyLoginActivity extends BaseLoginActivity {

    public void startOneKeyLogin() {
        OneKeyLoginService service = OneKeyLoginLoader.Companion.loadLegacyService();
        if (service != null) {
            service.start(this, ServiceLocator.getAppService().getAndroidId(this), true, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
