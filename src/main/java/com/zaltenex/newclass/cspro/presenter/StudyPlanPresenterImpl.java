/*
 * Loads study plans for a CSPro course and pushes them to a StudyPlanView. One request fetches the
 * self task list for a single date and the other fetches the plan list for a date range. Both run
 * on io, show their loading state on the main thread at subscribe time, deliver results on the
 * main thread and join the presenter's CompositeSubscription. The detail request uses showLoading2
 * and hideLoading3, and the plan list uses showLoading and hideLoading, so each request calls its
 * own indicator methods. Every view call is gated by isActive().
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailPreRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Description:
 * 学习计划 Presenter
 */
public class StudyPlanPresenterImpl extends BasePresenter<StudyPlanContract.StudyPlanView> implements StudyPlanContract.StudyPlanPresenter {
    /**
     * Injected through the constructor rather than looked up from DataApiFactory, so the caller
     * chooses the StudyApiService.
     */
    private final StudyApiService api;

    public StudyPlanPresenterImpl(StudyApiService api) {
        this.api = api;
    }

    /**
     * date and type are final because the subscriber passes them back; date goes to both
     * showSelfTaskList and showDetailError so the view can tell which day a result belongs to,
     * while type is passed through unchanged.
     */
    @Override
    public void loadStudyPlanDetailPre(String token, long studyCourseId, final String date, final int type, long userExamId) {
        getCompositeSubscription().add(
                api.getStudyPlanDetailPre(token, studyCourseId, date, userExamId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isActive()) {
                                    getMvpView().showLoading2();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProStudyPlanDetailPreRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error hides the detail loading with hideLoading3, the partner
                                // of showLoading2 above, and reports the error together with the
                                // same date.
                                if (isActive()) {
                                    getMvpView().hideLoading3();
                                    getMvpView().showDetailError(e, date);
                                }
                            }

                            @Override
                            public void onNext(CSProStudyPlanDetailPreRes response) {
                                if (isActive()) {
                                    getMvpView().hideLoading3();
                                    // A response that is not successful becomes an ApiException
                                    // with the server message; the data is not checked for null
                                    // here, so a successful response without data reaches
                                    // showSelfTaskList as null.
                                    if (response.isSuccessful()) {
                                        getMvpView().showSelfTaskList(response.getData(), date, type);
                                    } else {
                                        getMvpView().showDetailError(new ApiException(response.getMessage()), date);
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Loads the plan list between startDay and endDay, both passed through as strings, for one
     * course and userExamId.
     */
    @Override
    public void loadStudyPlan(String token, long studyCourseId, String startDay, String endDay, long userExamId) {
        getCompositeSubscription().add(
                api.getStudyPlan(token, studyCourseId, startDay, endDay, userExamId)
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
                        .subscribe(new Subscriber<CSProStudyPlanRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    getMvpView().showStudyPlanError(e);
                                }
                            }

                            @Override
                            public void onNext(CSProStudyPlanRes response) {
                                // Success here does not require non-null data; isActive() guards
                                // the whole branch, so an inactive view gets no call at all, not
                                // even hideLoading.
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    if (response.isSuccessful()) {
                                        getMvpView().showStudyPlanList(response.getData());
                                    } else {
                                        getMvpView().showStudyPlanError(new ApiException(response.getMessage()));
                                    }
                                }
                            }
                        })
        );
    }
}
