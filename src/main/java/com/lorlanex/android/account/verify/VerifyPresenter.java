/*
 * The page attaches before making requests and detaches when it goes. Every request goes through
 * subscribe, which registers its subscription so onDetach can cancel all of them. Answers that
 * arrive after detach are dropped. Successful answers go to the matching success callback, and
 * failures of either kind go to the error callback.
 */
package com.lorlanex.android.account.verify;

import com.lorlanex.android.account.api.AccountRepoFactory;
import com.lorlanex.android.account.api.AccountRepository;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.platform.exception.ApiException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads and saves the user's profile for the user info page: requests run on io and the page
 * hears of them on the main thread while it is attached; an unsuccessful answer becomes an
 * ApiException.
 */
public class VerifyPresenter {

    /**
     * Taken from the factory's shared instance when the presenter is created.
     */
    private final AccountRepository repository = AccountRepoFactory.getInstance().getRepository();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private UserInfoContract.VideoDownloadContract view;

    public void onAttach(UserInfoContract.VideoDownloadContract view) {
        this.view = view;
    }

    public void onDetach() {
        // clear() unsubscribes every pending request but keeps the CompositeSubscription usable,
        // so the presenter can be attached again.
        subscriptions.clear();
        view = null;
    }

    public void loadUserInfo(String passport, long uid, int type) {
        // If the answer has no data, the page receives a null profile rather than an error.
        subscribe(repository.getUserInfo(passport, uid, type),
                res -> view.onGetUserInfoSuccess(res.data != null ? res.data.userInfo : null),
                e -> view.onGetUserInfoFailed(e));
    }

    /** The dictionaries of the given types; needUpdate: a field waits for them to be picked. */
    public void getDicList(int[] ids, boolean needUpdate) {
        // Joins the ids with commas and no spaces. For example, {3, 7, 12} gives "3,7,12"; an
        // empty array gives "".
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            joined.append(joined.length() > 0 ? "," : "").append(id);
        }
        subscribe(repository.getUserAgentDicList(joined.toString()),
                res -> view.onGetUserAgentDicListSuccess(res.data, needUpdate),
                e -> view.onGetUserAgentDicListFailed(e, needUpdate));
    }

    public void updateUserInfo(long uid, String passport, String value, UserInfoUpdateType type) {
        // Sends type.field as the name of the field to change.
        subscribe(repository.updateUserProfile(uid, passport, type.field, value),
                res -> view.onUpdateSuccess(res.data, value, type),
                e -> view.onUpdateFailed(e));
    }

    private <T extends UserBaseRes> void subscribe(Observable<T> request, Action1<T> onSuccess, Action1<Throwable> onError) {
        Subscription subscription = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Answers after onDetach are ignored, since the view is null by then.
                    if (view == null) {
                        return;
                    }
                    if (res.isSuccessful()) {
                        onSuccess.call(res);
                    } else {
                        onError.call(new ApiException(res.rCode, res.rMsg));
                    }
                }, e -> {
                    if (view != null) {
                        onError.call(e);
                    }
                });
        // Registered so that onDetach can cancel the request.
        subscriptions.add(subscription);
    }
}
