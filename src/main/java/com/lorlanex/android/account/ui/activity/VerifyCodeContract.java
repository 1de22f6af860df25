package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.verify.AccountContract;

/**
 * The SMS code screen: the code is sent (AccountView) and then signs the user in.
 */
public interface VerifyCodeContract {

    interface VerifyCodeView extends AccountContract.AccountView {

        void onLoginSuccess(UserResponseRes user);

        void onLoginFailure(Throwable e);
    }
}
