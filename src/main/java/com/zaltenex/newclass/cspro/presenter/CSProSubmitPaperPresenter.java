/*
 * Submits an answered paper and then loads the answer detail for the submitted answer.
 * buildSubmitObservable chains the submit request, a three second delay and a blocking detail
 * fetch. loadAnswerDetail subscribes to that chain on io, shows loading on the main thread, and
 * delivers the detail or the error to the view on the main thread. Loading is hidden on completion
 * or on error, not when the result arrives.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.util.Log;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProPaperSubmitResultRes;
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.utils.KeyHasher;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CSProSubmitPaperPresenter extends BasePresenter<PaperQuestionAnswerContract.PaperQuestionAnswerView>
        implements PaperQuestionAnswerContract.PaperQuestionAnswerActions {


    /**
     * Arguments go unchanged to buildSubmitObservable; the view receives the detail, which can be
     * null, through showAnswerDetail.
     */
    @Override
    public void loadAnswerDetail(final String token, int paperId, int paperType, int paperStatus,
                                 long userAnswerId, long userId, String addAnswerTime, long totalAnswerTime,
                                 Integer paperStatusFinal, Integer hasBigQuestion, Long productId, Integer fromPay,
                                 ArrayList<Long> questionIds, int scheduleId, String extra, Integer branchNum) {
        getCompositeSubscription().add(buildSubmitObservable(token, paperId, paperType, paperStatus, userAnswerId, userId,
                addAnswerTime, totalAnswerTime, paperStatusFinal, hasBigQuestion, productId, fromPay, questionIds, scheduleId, extra, branchNum)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) after it;
                        // isActive() guards every view call.
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PaperQuestionAnswerDetailListRes>() {
                    // Loading is hidden here rather than in onNext, so it stays visible until the
                    // single result has been delivered.
                    @Override public void onCompleted() {
                        if (isActive()) {
                            Log.e("TAG", "CSProSubmitPaperPresenter onCompleted1:" );
                            getMvpView().hideLoading();
                        }
                        Log.e("TAG", "CSProSubmitPaperPresenter onCompleted:" );
                    }

                    @Override public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showAnswerDetailError(e);
                        }

                        Log.e("TAG", "CSProSubmitPaperPresenter onError:" );
                    }

                    // The result is null when the detail fetch failed or the submit response had
                    // no data; it is passed to the view as it is.
                    @Override public void onNext(PaperQuestionAnswerDetailListRes res) {
                        if (isActive()) {
                            getMvpView().showAnswerDetail(res);
                        }
                    }
                }));
    }

    /**
     * Protected, so a subclass can supply another chain; loadAnswerDetail only needs an Observable
     * of the detail.
     */
    protected Observable<PaperQuestionAnswerDetailListRes> buildSubmitObservable(final String token, int paperId, int paperType, int paperStatus,
                                                                                 long userAnswerId, long userId, String addAnswerTime, long totalAnswerTime,
                                                                                 Integer paperStatusFinal, Integer hasBigQuestion, final Long productId, Integer fromPay,
                                                                                 final ArrayList<Long> questionIds, int scheduleId, String extra, Integer branchNum) {
        final StudyApiService productApi = DataApiFactory.getInstance().getProductApi();
        // The submit request sends the literal values 1, 0 and null in three of its positions,
        // whatever the caller passed.
        return productApi.submitPaper(token, 1, paperId, paperType, paperStatus, userAnswerId, userId, addAnswerTime,
               0, hasBigQuestion, productId, fromPay, null, scheduleId, extra, branchNum)
                .map(new Func1<CSProPaperSubmitResultRes, CSProPaperSubmitResultRes>() {
                    // Passes the response through unchanged and only logs the time at which the
                    // submit succeeded.
                    @Override public CSProPaperSubmitResultRes call(CSProPaperSubmitResultRes paperSubmitResultRes) {
                        Logger.debug("question", "submit paper success time = " + System.currentTimeMillis());
                        return paperSubmitResultRes;
                    }
                })
                .delay(3, TimeUnit.SECONDS)
                .flatMap(new Func1<CSProPaperSubmitResultRes, Observable<PaperQuestionAnswerDetailListRes>>() {
                    // Runs after the three second delay; delay uses the computation scheduler by
                    // default, so this blocking detail fetch runs there and not on io.
                    @Override
                    public Observable<PaperQuestionAnswerDetailListRes> call(CSProPaperSubmitResultRes csProPaperSubmitResultRes) {
                        PaperQuestionAnswerDetailListRes res = null;
                        if (csProPaperSubmitResultRes != null && csProPaperSubmitResultRes.data != null) {
                            // The answer id arrives as a string and is parsed here; a non-numeric
                            // value throws outside the try block and ends the chain in onError.
                            long userAnswerId = Long.valueOf(csProPaperSubmitResultRes.data.userAnswerId);
                            try {
                                Logger.debug("question", "start get answer detail time = " + System.currentTimeMillis());
                                String questionIdsStr = KeyHasher.join(",", questionIds);
                                // Requests the detail with the string answer id, the product id, 0
                                // and the question ids joined by KeyHasher.join with a comma
                                // separator.
                                res = productApi.fetchPaperAnswerDetailCall(token, csProPaperSubmitResultRes.data.userAnswerId,
                                        productId, 0, questionIdsStr).execute().body();
                                // Both the numeric and the string form of the server's answer id
                                // are stored on the detail.
                                if (res != null) {
                                    res.userAnswerId = userAnswerId;
                                    res.userAnswerIdStr = csProPaperSubmitResultRes.data.userAnswerId;
                                }
                            } catch (Exception e) {
                                // Any exception from the fetch is only printed and leaves res
                                // null, so the chain still completes, with a null result.
                                e.printStackTrace();
                            }
                        }
                        return Observable.just(res);
                    }
                });
    }
}
