/*
 * Fetches goods dictionary data for a key on an IO thread and hands the result to the attached
 * view on the main thread. The subscription is kept in the presenter's composite subscription.
 * Each callback checks isActive before touching the view.
 */
package com.zaltenex.newclass.ui.home.person;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.GoodsDictRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class GoodsDictPresenterImpl extends BasePresenter<GoodsDictContract.GoodsDictView>
        implements GoodsDictContract.GoodsDictPresenter {

    @Override
    public void queryGoodsDict(String key) {
        // The request sent is getAppVersionType with the given key, and its reply is read as a
        // GoodsDictRes.
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().getAppVersionType(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsDictRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged even when no view is active; the view is told only
                        // while it is active.
                        Logger.e(this, "getGoodsDictByKey failed", e);
                        if (isActive()) {
                            getMvpView().onGoodsDictError(e);
                        }
                    }

                    @Override
                    public void onNext(GoodsDictRes res) {
                        if (isActive()) {
                            // A successful reply with null data is treated as an error and wrapped
                            // in an ApiException that carries the server message.
                            if (res.isSuccessful() && res.getData() != null) {
                                getMvpView().onGoodsDictLoaded(res.getData());
                            } else {
                                getMvpView().onGoodsDictError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));
    }
}
