/*
 * Fetches the invited and bought records for a passport on the io scheduler and delivers them on
 * the main thread. Successful replies with non-null data go to showInvitedAndBought, and anything
 * else goes to showError. No loading indicator is shown, and each view call is skipped once
 * isActive() is false.
 */
package com.zaltenex.newclass.ui.invite.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.invite.reponse.InvitedRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitedPresenter extends BasePresenter<InvitedContract.View2> implements InvitedContract.Presenter {

    @Override
    public void loadInvitedAndBought(String passport) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().getMyIntroduceByPassport(passport)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InvitedRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from the request reach the view unchanged, without wrapping.
                        Logger.error(this, "getInviteInfo failed", e);
                        if (isActive()) {
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(InvitedRes res) {
                        if (isActive()) {
                            // Success alone is not enough: a successful reply with null data is
                            // also reported, as an ApiException with the server message.
                            if (res.isSuccessful() && res.getData() != null) {
                                getMvpView().showInvitedAndBought(res.getData());
                            } else {
                                getMvpView().showError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));

    }
}
