/*
 * Loads the detail of one resource from the injected study API and sends the outcome either to a
 * callback supplied by the caller or to the bound view. The network call runs on an IO thread,
 * while the loading indicator and all result handling run on the main thread. The subscription is
 * stored in the presenter's composite subscription, so it can be cancelled along with the
 * presenter's other requests.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProResourceDetailRes;
import com.zaltenex.newclass.studycenter.callback.ResourceDetailCallback;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 资料详情
 */
public class ResourceDetailPresenter extends BasePresenter<SingleResourceContract.SingleResourceView> implements SingleResourceContract.SingleResourcePresenter {

    private final StudyApiService service;

    public ResourceDetailPresenter(StudyApiService service) {
        this.service = service;
    }

    @Override
    public void loadResourceDetail(String token, long receiveId, long categoryId, int type, long resId,
                                   ResourceDetailCallback callback) {
        // The first subscribeOn, nearest the source, decides where the network call runs (IO). The
        // second one, below doOnSubscribe, makes showLoading run on the main thread.
        Subscription subscription =
                service.getResourceDetail(token, receiveId, categoryId, type, resId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isActive()) getMvpView().showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProResourceDetailRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors go to the view and never to the callback, even when a
                                // callback was passed.
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    getMvpView().showResourceDetailError(e);
                                }
                            }

                            @Override
                            public void onNext(CSProResourceDetailRes res) {
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                }

                                // With a callback, the view's loading indicator is still hidden,
                                // but the data, or an ApiException built from the server message,
                                // goes only to the callback. That delivery does not depend on
                                // isActive().
                                if (callback != null) {
                                    if (res.isSuccessful()) {
                                        callback.onResourceDetail(res.getData());
                                    } else {
                                        callback.onError(new ApiException(res.getMessage()));
                                    }
                                    return;
                                }

                                // Without a callback, the result is shown only while isActive()
                                // holds. A response that is not successful is wrapped as an
                                // ApiException that carries the server message.
                                if (isActive()) {
                                    if (res.isSuccessful()) {
                                        getMvpView().showResourceDetail(res.getData());
                                    } else {
                                        getMvpView().showResourceDetailError(new ApiException(res.getMessage()));
                                    }
                                }
                            }
                        });
        getCompositeSubscription().add(subscription);
    }
}
