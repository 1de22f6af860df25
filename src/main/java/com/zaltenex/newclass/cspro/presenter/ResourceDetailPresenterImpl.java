/*
 * Loads the batch of resource details for a course through the injected StudyApiService and
 * reports it to the view. The request runs on an IO thread, while the loading, result and error
 * callbacks run on the main thread. Each callback is skipped once the presenter is no longer
 * active. The subscription is stored in the view's composite subscription, not in the presenter's
 * own.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProResourceDetailBatchRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ResourceDetailPresenterImpl extends BasePresenter<ResourceDetailContract.ResourceDetailView>
        implements ResourceDetailContract.ResourceDetailPresenter {

    private final StudyApiService api;

    public ResourceDetailPresenterImpl(StudyApiService api) {
        this.api = api;
    }

    @Override
    public void loadResourceDetails(String token, long uid, String device, String clienttype, long courseId) {
        // doOnSubscribe runs on the scheduler of the subscribeOn that follows it, so showLoading
        // runs on the main thread while the request itself runs on the IO scheduler.
        Subscription subscription = api.fetchResourceDetailBatch(token, uid, device, clienttype, courseId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProResourceDetailBatchRes>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showResourceError(throwable);
                        }
                    }

                    @Override
                    public void onNext(CSProResourceDetailBatchRes resourceDetailsResponse) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // A response that arrives but is not successful is turned into an
                            // ApiException carrying the server message, so the view handles it the
                            // same way as a transport error.
                            if (resourceDetailsResponse.isSuccessful()) {
                                getMvpView().showResourceDetails(resourceDetailsResponse.getData());
                            } else {
                                getMvpView().showResourceError(new ApiException(resourceDetailsResponse.getMessage()));
                            }
                        }
                    }
                });

        getMvpView().getCompositeSubscription().add(subscription);
    }
}
