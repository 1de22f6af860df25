/*
 * Loads two kinds of study-review data for the attached view. One is the review summary for a
 * course, stage and category. The other is the review questions of one resource. Both requests run
 * on an IO thread and deliver results on the main thread, and the view is touched only while
 * isActive() is true. The question load shows and hides a loading indicator and passes the
 * caller's read flag back with every result, so the view can tell the calls apart.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProReviewQuestionRes;
import com.velrono.data.server.cspro.response.CSProStudyReviewInfoRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.yy.android.educommon.log.Logger;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class StudyReviewPresenter extends BasePresenter<ReviewContract.ReviewView> implements ReviewContract.ReviewPresenter<ReviewContract.ReviewView> {

    @Override
    public void loadStudyResourcesByType(String token, long courseId, int stageId, long categoryId) {
        // This subscription is not kept by the presenter. A failure is logged and shown as a fixed
        // message, while an unsuccessful response shows the server's message.
        DataApiFactory.getInstance().getProductApi()
                .getStudyReviewInfo(token, courseId, stageId, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyReviewInfoRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("", e);
                        if (isActive()) {
                            getMvpView().showMessage("加载学情回顾异常");
                        }
                    }

                    @Override
                    public void onNext(CSProStudyReviewInfoRes res) {
                        if (isActive()) {
                            if (res.isSuccessful()) {
                                getMvpView().showStudyReviewInfo(res.getData());
                            } else {
                                getMvpView().showMessage(res.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void loadStudyReviewInfo(String token, long resourceId, long pathId, boolean read) {
        // The boolean is sent as 1 for true and 0 for false.
        int isFirstGet = 0;
        if (read)
            isFirstGet = 1;
        DataApiFactory.getInstance()
                .getProductApi()
                .getReviewQuestions(token, (int) resourceId, pathId, isFirstGet)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProReviewQuestionRes>() {
                    @Override
                    public void onCompleted() {
                        // Loading is hidden on completion as well as on error, so a successful
                        // load hides it after onNext.
                        if (isActive()) {
                            getMvpView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // The read flag comes back unchanged with both results and errors.
                            getMvpView().showError(e, read);
                        }
                    }

                    @Override
                    public void onNext(CSProReviewQuestionRes csProReviewQuestionRes) {
                        if (isActive()) {
                            if (csProReviewQuestionRes.isSuccessful()) {
                                getMvpView().showQuestionInfo(csProReviewQuestionRes.getData(), read);
                            } else {
                                getMvpView().showError(new ApiException(csProReviewQuestionRes.getMessage()), read);
                            }
                        }
                    }

                });
    }

}
