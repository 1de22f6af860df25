/*
 * Loads one chapter's review report and shows it on the view. The request starts on the io
 * scheduler, and loading is shown on the main thread at subscription. Results are observed on the
 * main thread, where loading is hidden before the report or the error is shown. The class is
 * generic over the view type, so a presenter with a wider view can extend it and still use this
 * load.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProReviewReportByChapterRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CSProReviewReportByChapterPresenter<V extends CSProReviewReportByChapterContract.View2>
        extends BasePresenter<V> implements CSProReviewReportByChapterContract.Presenter {

    @Override
    public void loadReviewReport(String token, long userId, int type, long goodsId, long chapterId) {
        getCompositeSubscription()
                .add(DataApiFactory.getInstance().getProductApi().fetchChapterReviewReport(token, userId, type, goodsId, chapterId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Each view call is guarded because the view can be gone while the request
                        // is running; with no view the update is simply dropped.
                        if(getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProReviewReportByChapterRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getMvpView() != null) {
                            getMvpView().hideLoading();
                        }

                        if(getMvpView() != null){
                            getMvpView().showReviewError(e, chapterId);
                        }
                    }

                    @Override
                    public void onNext(CSProReviewReportByChapterRes res) {
                        if(getMvpView() != null) {
                            getMvpView().hideLoading();
                        }

                        // A response that arrived but is not successful is shown as an
                        // ApiException with the server message, through the same error method as
                        // request failures.
                        if(res.isSuccessful()){
                            if(getMvpView() != null){
                                getMvpView().showReviewReport(res.getData(), chapterId);
                            }
                        } else {
                            if(getMvpView() != null){
                                getMvpView().showReviewError(new ApiException(res.getMessage()), chapterId);
                            }
                        }
                    }
                }));
    }
}
