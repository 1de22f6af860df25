/*
 * Settings screen with three rows, each routing to another flow: changing the password, changing
 * the phone number, and cancelling the account. The phone change starts by verifying the old
 * number. The title bar's back button closes the screen.
 */
package com.lorlanex.android.account.ui.activity;

import android.os.Bundle;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.RouterNavigator;
import com.sankuai.waimai.router.annotation.RouterUri;

/**
 * The settings page's "account security" (RouterNavigator.openAccountSecurity): changing the
 * password or the phone number, and cancelling the account.
 */
@RouterUri(path = "/accountSecurity")
public class AccountSecurityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_account_security);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.account_security);
        titleBar.setOnLeftClickListener((view, bar) -> finish());
        findViewById(R.id.account_security_modify_password_view).setOnClickListener(
                v -> RouterNavigator.AccountNavigator.openModifyPassword(this));
        // A phone change first proves the current number; VerifyOldPhoneNumActivity then opens the
        // bind-phone page.
        findViewById(R.id.account_security_modify_phone_view).setOnClickListener(
                v -> RouterNavigator.AccountNavigator.openVerifyOldPhone(this));
        findViewById(R.id.account_security_cancellation_view).setOnClickListener(
                v -> RouterNavigator.openAccountCancellation(this));
    }
}
