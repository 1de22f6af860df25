/*
 * Loads the study log chapter list and reuses the inherited loadReviewReport for the report of
 * each chapter. The chapter request runs on io and delivers on the main thread. Unlike the report
 * load, it shows no loading indicator, and each view call is skipped when no view is attached.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.lorlanex.android.platform.exception.ApiException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Binds the inherited generic presenter to this contract's View2, so getMvpView() returns a view
 * with both the chapter and the report methods.
 */
public class CSProStudyLogChapterPresenter extends CSProReviewReportByChapterPresenter<CSProStudyLogChapterContract.View2>
        implements CSProStudyLogChapterContract.Presenter {

    @Override
    public void loadChapterList(String token, long userId, long goodsId) {
        getCompositeSubscription()
                .add(DataApiFactory.getInstance().getProductApi().fetchStudyLogChapters(token, userId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {

                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProStudyLogChapterRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Request failures go straight to showChapterError; there is no
                            // loading state to hide.
                            @Override
                            public void onError(Throwable e) {
                                if(getMvpView() != null){
                                    getMvpView().showChapterError(e);
                                }
                            }

                            @Override
                            public void onNext(CSProStudyLogChapterRes res) {

                                // A response that arrived but is not successful becomes an
                                // ApiException with the server message and goes to
                                // showChapterError, the same method used for request failures.
                                if(res.isSuccessful()) {
                                    if(getMvpView() != null){
                                        getMvpView().showChapterList(res.getData());
                                    }
                                } else {
                                    if(getMvpView() != null){
                                        getMvpView().showChapterError(new ApiException(res.getMessage()));
                                    }
                                }
                            }
                        }));
    }
}
