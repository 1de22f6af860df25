/*
 * Runs the phone-plus-code sign-in through the base presenter's subscribe and reports to the
 * VerifyCodeView only while that view is active. Loading is hidden before either callback.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.api.AccountRepository;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.verify.BaseAccountPresenter;

import rx.Subscriber;

/**
 * Signs in with a phone number and its SMS code. The server's answer reaches onLoginSuccess
 * whatever its code, and the login result handling tells success from refusal.
 */
public class SmsLoginPresenter extends BaseAccountPresenter {

    private final AccountRepository repository;
    private final VerifyCodeContract.VerifyCodeView view;

    public SmsLoginPresenter(AccountRepository repository, VerifyCodeContract.VerifyCodeView view) {
        super(repository, view);
        this.repository = repository;
        // Unlike ResetPasswordPresenterImpl, this presenter never calls view.setPresenter.
        this.view = view;
    }

    public void login(String phone, String code, String tagIds) {
        subscribe(repository.loginByPhone(phone, code, tagIds, true), new Subscriber<UserResponseRes>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onLoginFailure(e);
                }
            }

            @Override
            public void onNext(UserResponseRes res) {
                if (view.isActive()) {
                    view.hideLoading();
                    // Every parsed answer lands here, including refusals with a nonzero rCode.
                    // Only errors raised by the request itself reach onLoginFailure.
                    view.onLoginSuccess(res);
                }
            }
        });
    }
}
