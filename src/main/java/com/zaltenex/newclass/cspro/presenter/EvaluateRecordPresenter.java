/*
 * Loads a user's evaluation records for one exam and type and pushes them to a
 * CSProEvaluateRecordContract.View2. The request runs on io, the loading indicator is shown on the
 * main thread at subscribe time, and results come back on the main thread. Each view call is
 * guarded by getMvpView() != null rather than by isActive(). Success needs both a successful flag
 * and non-null data; every other response ends in showEvaluateError.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProEvaluateRecordRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Describe: MVP #评估记录 Presenter#
 */

public class EvaluateRecordPresenter extends BasePresenter<CSProEvaluateRecordContract.View2> implements CSProEvaluateRecordContract.Presenter {
    @Override
    public void loadEvaluateRecords(String token, int userExamId, int type) {
        // The api is fetched per call from DataApiFactory; the subscription joins the presenter's
        // CompositeSubscription, and clearing that set cancels the request.
        StudyApiService api = DataApiFactory.getInstance().getProductApi();
        getCompositeSubscription().add(
                api.getEvaluateRecords(token, userExamId, type)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // This runs on the main thread because of the second subscribeOn
                                // below, while the network source keeps the io scheduler from the
                                // first.
                                if (getMvpView() != null) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProEvaluateRecordRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Loading is hidden before the error is shown, so the indicator
                                // does not stay visible after a failure.
                                if (getMvpView() != null) {
                                    getMvpView().hideLoading();
                                }
                                if (getMvpView() != null) {
                                    getMvpView().showEvaluateError(e);
                                }
                            }

                            @Override
                            public void onNext(CSProEvaluateRecordRes response) {
                                if (getMvpView() != null) {
                                    getMvpView().hideLoading();
                                }
                                // A successful response with null data counts as an error: if
                                // isSuccessful() is true but getData() is null, the view gets an
                                // ApiException with the server message.
                                if (response.isSuccessful() && response.getData() != null) {
                                    if (getMvpView() != null) {
                                        getMvpView().showEvaluateRecords(response.getData());
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().showEvaluateError(new ApiException(response.getMessage()));
                                    }
                                }
                            }
                        })
        );
    }
}
