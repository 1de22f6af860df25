package com.lorlanex.android.account.verify;

import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

/**
 * SMS codes for the account screens. getVerifyCode answers onGetVerifyCodeSuccess, sendSmsCode
 * answers onVerifyCodeSent; both report failures to onGetVerifyCodeFailure.
 */
public interface AccountContract {

    interface AccountView extends PresenterView<AccountPresenter> {

        void showLoading();

        void hideLoading();

        default void onGetVerifyCodeSuccess() {
        }

        default void onVerifyCodeSent() {
        }

        void onGetVerifyCodeFailure(Throwable e);
    }

    interface AccountPresenter extends Startable {

        void getVerifyCode(String phone, long uid, String opt);

        void sendSmsCode(String phone, long uid, String opt);
    }
}
