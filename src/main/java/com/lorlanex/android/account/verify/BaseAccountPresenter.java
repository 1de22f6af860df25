/*
 * Serves AccountContract's two code requests through one helper, requestCode. Both requests call
 * the same repository method and differ only in which view callback hears of success. subscribe
 * shows loading on the main thread when the request starts. Each answer or error hides the loading
 * again, but only while the view is active.
 */
package com.lorlanex.android.account.verify;

import com.lorlanex.android.account.api.AccountRepository;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.platform.exception.ApiException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Requests SMS codes for the account screens. The request runs on io, the view hears of it on the
 * main thread and only while it is active; an unsuccessful answer becomes an ApiException.
 */
public class BaseAccountPresenter implements AccountContract.AccountPresenter {

    private final AccountRepository repository;
    private final AccountContract.AccountView view;

    public BaseAccountPresenter(AccountRepository repository, AccountContract.AccountView view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void getVerifyCode(String phone, long uid, String opt) {
        // Same request as sendSmsCode. Success is reported to onGetVerifyCodeSuccess instead.
        requestCode(phone, uid, opt, res -> view.onGetVerifyCodeSuccess());
    }

    @Override
    public void sendSmsCode(String phone, long uid, String opt) {
        requestCode(phone, uid, opt, res -> view.onVerifyCodeSent());
    }

    /**
     * onSent runs only for a successful answer to an active view. Failures, from the server or the
     * stream, go to onGetVerifyCodeFailure.
     */
    private void requestCode(String phone, long uid, String opt, Action1<UserBaseRes> onSent) {
        subscribe(repository.getVerifyCode(phone, uid, opt), new Subscriber<UserBaseRes>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // If the view is no longer active, errors are dropped and loading is not hidden.
                if (view.isActive()) {
                    view.hideLoading();
                    view.onGetVerifyCodeFailure(e);
                }
            }

            @Override
            public void onNext(UserBaseRes res) {
                if (view.isActive()) {
                    view.hideLoading();
                    if (res.isSuccessful()) {
                        onSent.call(res);
                    } else {
                        // Wraps the server's rCode and rMsg, so the view handles server refusals
                        // and stream errors through one method.
                        view.onGetVerifyCodeFailure(new ApiException(res.rCode, res.rMsg));
                    }
                }
            }
        });
    }

    protected <T> void subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // In RxJava 1 the subscribeOn nearest the source decides where the request runs, which is
        // io. The later subscribeOn(mainThread) decides where doOnSubscribe runs. So showLoading
        // happens on the main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view.isActive()) {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
