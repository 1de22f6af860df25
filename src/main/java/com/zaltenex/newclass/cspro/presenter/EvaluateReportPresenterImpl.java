/*
 * Fetches one exam ability evaluation report and delivers it to an EvaluateReportView. The request
 * for userExamId and evaluateId runs on the io scheduler, while showLoading runs on the main
 * thread at subscribe time. The result is observed on the main thread. Loading is hidden on both
 * error and response before the report or an error is shown, and each view call is skipped when no
 * view is attached.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProEvaluateReportRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Describe: MVP #考试能力评估报告# Presenter
 */

public class EvaluateReportPresenterImpl extends BasePresenter<EvaluateReportContract.EvaluateReportView> implements EvaluateReportContract.EvaluateReportPresenter {
    /**
     * Takes no dependencies; the api is looked up from DataApiFactory inside loadEvaluateReport.
     */
    public EvaluateReportPresenterImpl() {
    }

    @Override
    public void loadEvaluateReport(String token, int userExamId, String evaluateId) {
        StudyApiService api = DataApiFactory.getInstance().getProductApi();
        getCompositeSubscription().add(
                api.getEvaluateReport(token, userExamId, evaluateId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // doOnSubscribe follows the scheduler of the subscribeOn below it,
                                // so showLoading runs on the main thread while the request stays
                                // on io.
                                if (getMvpView() != null) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProEvaluateReportRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Hiding comes first on failure, so the view shows the error with
                                // the indicator already gone.
                                if (getMvpView() != null) {
                                    getMvpView().hideLoading();
                                }
                                if (getMvpView() != null) {
                                    getMvpView().showError(e);
                                }
                            }

                            @Override
                            public void onNext(CSProEvaluateReportRes res) {
                                if (getMvpView() != null) {
                                    getMvpView().hideLoading();
                                }
                                // Success needs data as well; a successful response with null data
                                // goes to showError as an ApiException carrying the server
                                // message.
                                if (res.isSuccessful() && res.getData() != null) {
                                    if (getMvpView() != null) {
                                        getMvpView().showEvaluateReport(res.getData());
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().showError(new ApiException(res.getMessage()));
                                    }
                                }
                            }
                        })
        );
    }
}
