/*
 * Checks an account and password through an AccountRepository and reports the outcome to an
 * AccountCheckView. The constructor registers the presenter with the view. checkAccount runs the
 * repository request on an io thread and shows and hides the view's loading state on the main
 * thread. Results are dropped once the view reports itself inactive.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.api.AccountRepository;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.exception.ApiException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AccountCheckPresenterImpl implements AccountCheckContract.AccountCheckPresenter {

    private final AccountCheckContract.AccountCheckView view;
    private final AccountRepository repository;

    public AccountCheckPresenterImpl(AccountRepository repository,
                                     AccountCheckContract.AccountCheckView view){
        this.repository = repository;
        this.view = view;

        // Runs after both fields are assigned, so a view that calls back into the presenter from
        // setPresenter finds them set.
        view.setPresenter(this);
    }

    @Override
    public void checkAccount(String account, String password) {
        // The first subscribeOn moves the repository call onto io. The later
        // subscribeOn(mainThread) makes the doOnSubscribe action, and so showLoading, run on the
        // main thread.
        repository.checkAccount(account, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error carries no response, so the view gets null as the data
                        // together with the error.
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onCheckFailure(null, e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes data) {
                        if (view.isActive()) {
                            view.hideLoading();
                            // A response counts as success only when its success flag is set and
                            // it carries data. Otherwise the view gets the response itself plus an
                            // ApiException built from its message.
                            if (data.isSuccessful() && data.data != null) {
                                view.onCheckSuccess(data);
                            } else {
                                view.onCheckFailure(data, new ApiException(data.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
