/*
 * Presenter for the reset-password screen; both of its requests run through the base class's
 * subscribe. getVerifyCode asks whether the phone has a user, and resetPassword later sends a uid
 * with the SMS code and the new password. Results reach the view only while it is active, and the
 * loading state is hidden first. An unsuccessful envelope becomes an ApiException carrying rCode
 * and rMsg, so network errors and server refusals reach the view through the same failure
 * callback.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.api.AccountRepository;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.verify.BaseAccountPresenter;
import com.lorlanex.android.platform.exception.ApiException;

import rx.Subscriber;

/**
 * Finds the user of a phone number (whose uid the code and the reset then use) and sets a new
 * password once the SMS code checks out.
 */
public class ResetPasswordPresenterImpl extends BaseAccountPresenter
        implements ResetPasswordContract.ResetPasswordPresenter {

    private final AccountRepository repository;
    private final ResetPasswordContract.ResetPasswordView view;

    public ResetPasswordPresenterImpl(AccountRepository repository, ResetPasswordContract.ResetPasswordView view) {
        super(repository, view);
        this.repository = repository;
        this.view = view;
        // The presenter registers itself here, so the view needs no separate setPresenter call.
        view.setPresenter(this);
    }

    @Override
    public void getVerifyCode(String phoneNumber) {
        // Only asks whether the number belongs to a user; the view decides what follows from
        // onCheckUserExistSuccess.
        subscribe(repository.checkUserExist(phoneNumber), new Subscriber<UserResponseRes>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A result that arrives after the view is gone is dropped, and hideLoading is
                // skipped with it.
                if (view.isActive()) {
                    view.hideLoading();
                    view.onCheckUserExistFailure(e);
                }
            }

            @Override
            public void onNext(UserResponseRes res) {
                if (view.isActive()) {
                    view.hideLoading();
                    // Success needs both rCode 0 and a data body. A 0 code with no data is
                    // reported as a failure that carries rCode 0.
                    if (res.isSuccessful() && res.data != null) {
                        view.onCheckUserExistSuccess(res);
                    } else {
                        view.onCheckUserExistFailure(new ApiException(res.rCode, res.rMsg));
                    }
                }
            }
        });
    }

    @Override
    public void resetPassword(long uid, String verifyCode, String newPassword) {
        subscribe(repository.resetPassword(uid, verifyCode, newPassword), new Subscriber<UserResponseRes>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.onResetPasswordFailure(e);
                }
            }

            @Override
            public void onNext(UserResponseRes res) {
                if (view.isActive()) {
                    view.hideLoading();
                    // Unlike the existence check, any rCode 0 counts as success, even when there
                    // is no data.
                    if (res.isSuccessful()) {
                        view.onResetPasswordSuccess(res);
                    } else {
                        view.onResetPasswordFailure(new ApiException(res.rCode, res.rMsg));
                    }
                }
            }
        });
    }
}
