/*
 * Loads the self-study tabs and shows them on the view. The request runs on the io scheduler,
 * loading is shown on the main thread when the chain is subscribed, and results arrive on the main
 * thread. Every view call is skipped when isActive() is false, so an inactive presenter leaves the
 * view untouched.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProSelfTabsRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CSProSelfTabsPresenter extends BasePresenter<CSProSelfTabsContract.View2>
        implements CSProSelfTabsContract.Presenter {


    @Override
    public void loadSelfTabs(String token, long userId, long goodsId) {
        getCompositeSubscription()
                .add(DataApiFactory.getInstance().getProductApi().fetchSelfPathTabs(token, userId, goodsId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(()->{
                            if (isActive()) {
                                getMvpView().showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProSelfTabsRes>() {
                            @Override
                            public void onCompleted() {
                            }

                            // A failed request is logged first; loading is hidden and the error
                            // shown only while the presenter is active.
                            @Override
                            public void onError(Throwable e) {
                                Logger.error(this, "getSlefPathTabs failed", e);
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    getMvpView().showTabsError(e);
                                }
                            }

                            @Override
                            public void onNext(CSProSelfTabsRes res) {
                                if (isActive()) {
                                    if (isActive()) {
                                        getMvpView().hideLoading();
                                    }
                                    // An unsuccessful response becomes an ApiException with the
                                    // server message, so the view handles it the same way as a
                                    // failed request.
                                    if (res.isSuccessful()) {
                                        getMvpView().showTabs(res.getData());
                                    } else {
                                        getMvpView().showTabsError(new ApiException(res.getMessage()));
                                    }
                                }
                            }
                        }));
    }
}
