/*
 * Loads a review report and submits reviewed knowledge answers through the product API from
 * DataApiFactory. Both calls run the request on the io scheduler and deliver on the main thread,
 * showing loading on subscribe and hiding it on completion or error. The report result goes to the
 * view, while the submit result goes to the caller's ReviewKnowledgeCallback. The view is reached
 * through getMvpView from BasePresenter.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProReviewQuestionReportRes;
import com.zaltenex.newclass.cspro.entity.CSProUploadReviewKnowledge;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * CSPro 复习报告
 */
public class CSProReviewReportPresenter extends BasePresenter<CSProReviewReportContract.CSProReviewReportView>
        implements CSProReviewReportContract.CSProReviewReportActions<CSProReviewReportContract.CSProReviewReportView> {
    @Override
    public void fetchReviewReport(String accessToken, long goodsId, int pathId, long recordId, int mode, long coursewareId) {
        // The report subscription is kept in the presenter's CompositeSubscription.
        getCompositeSubscription().add(DataApiFactory.getInstance().getProductApi()
                .generateReviewInfo(accessToken, goodsId, pathId, recordId, mode, coursewareId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) getMvpView().showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProReviewQuestionReportRes>() {
                    @Override
                    public void onCompleted() {
                        // Hides loading once the single response has been handled.
                        if (isActive()) getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the failure and shows a fixed load-failure tip instead of the
                        // exception text.
                        Logger.error("", e);
                        if (isActive()){
                            getMvpView().hideLoading();
                            getMvpView().showError("加载复习报告异常");
                        }
                    }

                    @Override
                    public void onNext(CSProReviewQuestionReportRes res) {
                        if (isActive()) {
                            // A non-successful response shows the server message; loading is still
                            // hidden afterwards in onCompleted.
                            if (res.isSuccessful()) {
                                getMvpView().showReport(res.getData());
                            } else {
                                getMvpView().showError(res.getMessage());
                            }
                        }
                    }
                }));
    }

    @Override
    public void submitReviewKnowledge(String accessToken, long goodsId, long courseId, int pathId, List<CSProUploadReviewKnowledge> answerList, CSProReviewReportContract.ReviewKnowledgeCallback callback) {
        String answerListJson;
        // Answers are sent as a JSON array string; null or empty input becomes the literal "[]",
        // so the request is always sent.
        if (answerList != null && answerList.size() > 0) {
            com.google.gson.Gson gsonHelper = new com.google.gson.Gson();
            answerListJson = gsonHelper.toJson(answerList);
        } else {
            answerListJson = "[]";
        }
        DataApiFactory.getInstance().getProductApi()
                .submitReviewToPath(accessToken, goodsId, courseId, pathId, answerListJson)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Checks only that a view is attached, not isActive as the other callbacks
                        // do.
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                        if (isActive()) getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("", e);
                        if (isActive()) getMvpView().hideLoading();
                        // Failure is reported with an empty tip, and reaches the callback even
                        // when the view is no longer active.
                        if (callback != null) {
                            callback.onFailure("");
                        }
                    }

                    @Override
                    public void onNext(BaseRes res) {
                        // The result goes to the callback only while the view is active; a
                        // non-successful response passes the server message to onFailure.
                        if (isActive() && callback != null) {
                            if (res.isSuccessful()) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure(res.getMessage());
                            }
                        }
                    }
                });
    }
}
