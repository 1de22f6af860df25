/*
 * Loads the target data for one userExamId and class and shows it in a CSProTargetContract.View2,
 * using the StudyApiService passed to the constructor. The request runs on io with no loading
 * indicator and reports back on the main thread. Each view call requires both isActive() and a
 * non-null view, and a response that is not successful is turned into an ApiException with the
 * server message.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TargetPresenter extends BasePresenter<CSProTargetContract.View2> implements CSProTargetContract.Presenter{
    private final StudyApiService api;

    public TargetPresenter(StudyApiService api) {
        this.api = api;
    }

    @Override
    public void loadTarget(String token, long userExamId, long classId) {
        // There is no doOnSubscribe step, so a single subscribeOn(io) is enough to keep the
        // request off the main thread.
        getCompositeSubscription().add(api
                .getTarget(token, userExamId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProTargetRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive() && getMvpView() != null) {
                            getMvpView().showTargetError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProTargetRes csProTargetRes) {
                        if (isActive() && getMvpView() != null) {
                            if (csProTargetRes.isSuccessful()) {
                                getMvpView().showTarget(csProTargetRes.getData());
                            } else {
                                getMvpView().showTargetError(new ApiException(csProTargetRes.getMessage()));
                            }
                        }
                    }
                }));
    }
}
