/*
 * Saves and loads the user's question logs through the product API and reports each outcome to a
 * callback. Both requests are added to a CompositeSubscription supplied by the caller, run on the
 * io scheduler and deliver on the main thread. Each outcome maps to a boolean callback, and
 * failures carry no data.
 */
package com.zaltenex.newclass.studycenter.report;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.UserQuestionLogRes;
import com.zaltenex.newclass.utils.AccountHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserQuestionLogPresenter {

    /**
     * Owned by the caller, who can cancel pending requests by unsubscribing it.
     */
    private CompositeSubscription subscriptions;
    private UserQuestionLogCallback callback;

    public UserQuestionLogPresenter(CompositeSubscription subscriptions, UserQuestionLogCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void saveUserQuestionLog(String info) {
        // Without a callback there is nothing to report to, so no request is sent.
        if (callback == null) {
            return;
        }
        // info is sent unchanged along with the current account's token.
        subscriptions.add(DataApiFactory.getInstance().getProductApi()
                .saveUserQuestionLog(AccountHelper.getToken(), info)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BooleanRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onSaveUserQuestionLog(false);
                    }

                    @Override
                    public void onNext(BooleanRes res) {
                        // A successful response still counts as a failure unless its data flag is
                        // true.
                        if (res.isSuccessful() && res.data) {
                            if (callback != null) {
                                callback.onSaveUserQuestionLog(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onSaveUserQuestionLog(false);
                            }
                        }

                    }
                }));
    }

    /**
     * qids is passed through unchanged. The list is delivered only when the response succeeds and
     * carries non-null data; otherwise the callback gets false and null.
     */
    public void loadUserQuestionLog(String qids) {
        if (callback == null) {
            return;
        }
        subscriptions.add(DataApiFactory.getInstance().getProductApi()
                .getUserQuestionLog(AccountHelper.getToken(), qids)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserQuestionLogRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reports false with a null list, the same as an unsuccessful
                        // response.
                        callback.onGetUserQuestionLog(false, null);
                    }

                    @Override
                    public void onNext(UserQuestionLogRes logRes) {
                        if (logRes.isSuccessful() && logRes.data != null) {
                            if (callback != null) {
                                callback.onGetUserQuestionLog(true, logRes.data);
                            }
                        } else {
                            if (callback != null) {
                                callback.onGetUserQuestionLog(false, null);
                            }
                        }
                    }
                }));
    }

}
