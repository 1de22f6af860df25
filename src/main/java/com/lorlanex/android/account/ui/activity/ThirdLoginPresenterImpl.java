/*
 * Runs third-party login and binding requests for a ThirdLoginView through an AccountRepository,
 * on top of a BaseAccountPresenter that gets the same repository and view. Every request has one
 * shape. The repository call runs on an io thread, showLoading runs on the main thread when the
 * subscription starts, and results come back on the main thread. There they are dropped if the
 * view is no longer active. The methods differ in how a response is judged: loginByPhone forwards
 * any response as success, while the other three check the success flag and turn a failed response
 * into an ApiException.
 */
package com.lorlanex.android.account.ui.activity;

import android.text.TextUtils;

import com.lorlanex.android.account.api.AccountRepository;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.ErrorMessageMapper;
import com.lorlanex.android.account.verify.BaseAccountPresenter;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ThirdLoginPresenterImpl extends BaseAccountPresenter
        implements ThirdLoginContract.ThirdLoginPresenter {

    private final ThirdLoginContract.ThirdLoginView view;
    private final AccountRepository accountRepository;

    public ThirdLoginPresenterImpl(AccountRepository accountRepository,
                                   ThirdLoginContract.ThirdLoginView view){
        super(accountRepository, view);
        // Stored again here with the ThirdLoginView type, whose callbacks the methods below call.
        this.view = view;
        this.accountRepository = accountRepository;

        // Registers this presenter with the view after both fields are set.
        view.setPresenter(this);
    }

    @Override
    public void loginByPhone(String phone, String password, String tagIds, boolean acceptServiceProtocol) {
        // onNext hands every response to onLoginSuccess without looking at its success flag; only
        // stream errors reach onLoginFailure.
        accountRepository.loginByPhone(phone, password, tagIds, acceptServiceProtocol)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {//subscribe on主线程
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//doOnSubscribe on主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every callback checks isActive first, so a finishing screen gets neither
                        // hideLoading nor a result.
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onLoginFailure(e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes data) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onLoginSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void bindThirdAccount(long uid, String openId, String password, String tagIds) {
        accountRepository.bindThirdAccount(uid, openId, password, tagIds)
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
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onBindFailure(e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes data) {
                        if (view.isActive()) {
                            view.hideLoading();
                            // A failed response becomes an ApiException carrying both its rCode
                            // and rMsg, so the view sees the server's code as well as its text.
                            if (data.isSuccessful()) {
                                view.onBindSuccess(data);
                            } else {
                                view.onBindFailure(new ApiException(data.rCode, data.rMsg));
                            }
                        }
                    }
                });
    }

    @Override
    public void thirdLogin(String loginType, long uid, List<ThirdOpenIdBean> openIds, ThirdAddInfoBean addInfoBean, String tagIds) {
        accountRepository.thirdLogin(loginType, uid, openIds, addInfoBean, tagIds)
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
                .subscribe(new Subscriber<ThirdUserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onThirdLoginFailure(e);
                        }
                    }

                    @Override
                    public void onNext(ThirdUserResponse data) {
                        if (view.isActive()) {
                            view.hideLoading();
                            // The failure here is built from getMessage alone, unlike
                            // bindThirdAccount, which passes both code and message.
                            if (data.isSuccessful()) {
                                view.onThirdLoginSuccess(data);
                            } else {
                                view.onThirdLoginFailure(new ApiException(data.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void checkBindStatus(long uid, String openId) {
        accountRepository.checkBindStatus(uid, openId)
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
                        // The dialog is dismissed here through LoadingDialogUtils directly,
                        // whether or not the view is active. onNext leaves it up, so it closes
                        // only when the stream completes after the response.
                        LoadingDialogUtils.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onCheckBindFailure(e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes data) {
                        if (view.isActive()) {
                            if (data.isSuccessful()) {
                                view.onCheckBindSuccess(data);
                            } else {
                                // When rMsg is empty, the text comes from ErrorMessageMapper by
                                // rCode. Otherwise it is rMsg and rCode joined by a colon; for
                                // example, rMsg "expired" with rCode 1003 gives "expired:1003".
                                view.onCheckBindFailure(new ApiException(
                                        TextUtils.isEmpty(data.rMsg) ? ErrorMessageMapper
                                                .getErrorMessage(data.rCode) :
                                                (data.rMsg + ":" + data.rCode)));
                            }
                        }
                    }
                });
    }

    /**
     * Subscriptions are not stored, so start and stop have nothing to set up or cancel.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
