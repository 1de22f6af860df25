/*
 * Extends the shared account contract for password reset. The presenter adds a code request by
 * phone number and a reset by uid; the view adds callbacks for the account lookup and for the
 * reset result.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.verify.AccountContract;

public interface ResetPasswordContract {

    interface ResetPasswordPresenter extends AccountContract.AccountPresenter {
        void getVerifyCode(String phoneNumber);

        void resetPassword(long uid, String verifyCode, String newPassword);
    }

    interface ResetPasswordView extends AccountContract.AccountView {

        void onCheckUserExistSuccess(UserResponseRes user);

        void onCheckUserExistFailure(Throwable e);

        void onResetPasswordSuccess(UserResponseRes user);

        void onResetPasswordFailure(Throwable e);
    }

}
