/*
 * Runs the server check that must pass before a CSPro chapter is studied and routes the result
 * either to a caller-supplied StudyPlanCallback or to the presenter's MVP view. The request runs
 * on io, results arrive on the main thread, and no loading indicator is shown. When a callback is
 * given it takes priority: it receives the successful data and the errors. The view gets
 * showCheckResult only when no callback was passed.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProCheckStudyResultRes;
import com.zaltenex.newclass.studycenter.callback.StudyPlanCallback;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Describe: 学习前进行数据校验
 */

public class CheckStudyResultPresenter extends BasePresenter<CSProCheckStudyContract.View2> implements CSProCheckStudyContract.Presenter<CSProCheckStudyContract.View2> {

    @Override
    public void checkStudy(String token, long courseId, long chapterId, final StudyPlanCallback studyPlanCallback) {
        // The api is looked up from DataApiFactory on each call instead of being injected, so the
        // presenter needs nothing at construction.
        StudyApiService api = DataApiFactory.getInstance().getProductApi();
        getCompositeSubscription().add(
                api.checkBeforeStudy(token, courseId, chapterId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            // The subscribe-time action is empty, so no loading indicator appears
                            // while the check runs.
                            @Override
                            public void call() {

                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProCheckStudyResultRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport errors are rewrapped as an ApiException that keeps
                                // only the message; the original exception type and cause are not
                                // passed on.
                                if (isActive() && studyPlanCallback != null) {
                                    studyPlanCallback.onError(new ApiException(e.getMessage()));
                                }
                            }

                            @Override
                            public void onNext(CSProCheckStudyResultRes res) {
                                // Every outcome is dropped when the presenter is no longer active,
                                // so a late result reaches neither the callback nor the view.
                                if (isActive()) {
                                    if (res.isSuccessful()) {
                                        if (studyPlanCallback != null) {
                                            studyPlanCallback.onCheckResult(res.getData());
                                        } else {
                                            getMvpView().showCheckResult(res.getData());
                                        }
                                    } else {
                                        // When no callback was given, a response that is not
                                        // successful reaches neither a callback nor the view.
                                        if (studyPlanCallback != null) {
                                            studyPlanCallback.onError(new ApiException(res.getMessage()));
                                        }
                                    }
                                }
                            }
                        })
        );
    }
}
