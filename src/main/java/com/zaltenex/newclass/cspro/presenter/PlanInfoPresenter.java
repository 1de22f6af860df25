/*
 * Calls four study plan endpoints of the product API, each signed with the account passport, and
 * hands the results to a CSProContract.View2. Each method builds an RxJava chain that does the
 * network work on the io scheduler and delivers results on the main thread, then adds its
 * Subscription to the presenter's composite subscription. Most view callbacks are guarded by
 * isActive(), since they arrive after an asynchronous request. requestUpdateSettings is the only
 * method that chains two requests, merging plan tips into the first result.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProBaseResponse;
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.velrono.data.server.cspro.response.CSProPlanInfoListRes;
import com.velrono.data.server.cspro.response.CSProTeacherPlanDetailRes;
import com.velrono.data.server.response.CSProPlanTipsRes;
import com.velrono.data.server.response.CommonRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Generic over the view type T, bounded by CSProContract.View2; getMvpView(), isActive() and
 * getCompositeSubscription() come from BasePresenter.
 */
public class PlanInfoPresenter<T extends CSProContract.View2> extends BasePresenter<T>
        implements CSProContract.Presenter<T> {

    /**
     * Calls fetchRecommendPlanSetting with planId, taskId, paperPlayId and planStartTime, then,
     * for isYoukthree false, fetches tips for taskId, paperPlayId and studyType, and emits one
     * merged CommonRes whose data goes to showCommonResult.
     */
    @Override
    public void requestUpdateSettings(long planId, long taskId, long paperPlayId, long planStartTime, boolean
            isYoukthree, int studyType) {
        Subscription subscription = DataApiFactory.getInstance().getProductApi()
                .fetchRecommendPlanSetting(AccountHelper.getPassport(), planId, taskId, paperPlayId, planStartTime).flatMap(new Func1<CommonRes,
                        Observable<CommonRes>> () {
                    @Override
                    public Observable<CommonRes> call(CommonRes commonRes) {
                        // Attach the plan tips to the result unless isYoukthree is set
                        if (!isYoukthree) {
                            // The tips request is chained after the update. If it fails, the update
                            // result is still delivered without tips.
                            return DataApiFactory.getInstance().getProductApi().fetchPlanTips(AccountHelper
                                    .getPassport(), taskId, paperPlayId, studyType).flatMap (new Func1<SCBaseResponseRes<CSProPlanTipsRes>,
                                    Observable<CommonRes>> () {
                                @Override
                                public Observable<CommonRes> call(SCBaseResponseRes<CSProPlanTipsRes> csproPlanTipsResSCBaseResponseRes) {
                                    // Tips are placed only on a successful result that has a
                                    // non-null data object; in any other case commonRes is emitted
                                    // unchanged and the tips response is dropped.
                                    if (commonRes.isSuccessful()) {
                                        if (commonRes.data != null) {
                                            commonRes.data.tipsRes = csproPlanTipsResSCBaseResponseRes.data;
                                        }
                                    }
                                    return Observable.just(commonRes);
                                }
                            }).onErrorResumeNext(Observable.just(commonRes));
                        }
                        return Observable.just(commonRes);
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {


                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors from fetchRecommendPlanSetting or from the flatMap step arrive here
                    // and go to showFetchError, but only while the view is active.
                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().showFetchError(e);
                        }
                    }

                    @Override
                    public void onNext(CommonRes res) {
                        if (isActive()) {
                            // Only the data field is passed on, so after a successful update with
                            // isYoukthree false it also carries tipsRes; data may be null, as the
                            // check in the tips step shows.
                            getMvpView().showCommonResult(res.data);
                        }
                    }
                });
        // Added to the presenter's composite subscription together with the other requests made by
        // this presenter.
        getCompositeSubscription().add(subscription);
    }

    /**
     * Calls fetchPlanInfoListByGoodsId with planId as its id argument, then shows the list's data
     * through showTeacherPlans or the failure through showQueryError.
     */
    @Override
    public void requestPlanDetail(long planId) {
        Subscription subscription = DataApiFactory.getInstance().getProductApi().fetchPlanInfoListByGoodsId(AccountHelper.getPassport
                (), planId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProPlanInfoListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().showQueryError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProPlanInfoListRes res) {
                        if (isActive()) {
                            getMvpView().showTeacherPlans(res.getData());
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Loads the teacher plan detail for planId and futureTime and passes its data to
     * showTeacherPlan; a failure is only logged, so the view gets no error callback from this
     * request.
     */
    @Override
    public void requestSettings(long planId, long futureTime) {
        Subscription subscription = DataApiFactory.getInstance().getProductApi().getTeacherPlanDetail(AccountHelper
                .getPassport(), planId, futureTime)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProTeacherPlanDetailRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "getPlanInfo fail: ", e);
                    }

                    @Override
                    public void onNext(CSProTeacherPlanDetailRes csProTeacherPlanRes) {
                        if (isActive()) {
                            getMvpView().showTeacherPlan(csProTeacherPlanRes.getData());
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Serializes uploadBean to JSON with a new Gson instance and saves it with topicBizId,
     * studyType, isLive and commodityId; the Long in the response reaches showTaskId unless the
     * checks below turn it into a failure or a cut task message.
     */
    @Override
    public void uploadDailySetting(final DailyStudySettingV3UploadBean uploadBean, int
            studyType, int isLive, long commodityId,
                                   String topicBizId, int tempTaskSize) {
        Subscription subscription =
                DataApiFactory.getInstance().getProductApi().saveStudySettingV5(topicBizId, studyType, isLive,
                        commodityId, new com.google.gson.Gson().toJson(uploadBean), tempTaskSize > 0 ?
                                Integer.valueOf(tempTaskSize) : null)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            // No subscribeOn follows this hook, so showLoading runs on the thread
                            // that calls uploadDailySetting, before the save starts on the io
                            // scheduler.
                            @Override
                            public void call() {
                                if (isActive()) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProBaseResponse<Long>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The throwable's message is rewrapped in an ApiException, and
                                // both hideLoading and the failure are skipped when the view is
                                // inactive.
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    getMvpView().showLoadFailure(new ApiException(e.getMessage()));
                                }
                            }

                            @Override
                            public void onNext(CSProBaseResponse<Long> response) {
                                getMvpView().hideLoading();
                                if (isActive()) {
                                    if (response.isSuccessful()) {
                                        // With effectType 1, a returned value of 0 or less is a
                                        // failure even in a successful response: effectType 1 with
                                        // data 0 shows the message, while effectType 2 with data 0
                                        // still calls showTaskId(0).
                                        if (uploadBean.getEffectType() == 1 && response.getData
                                                () <= 0) {
                                            getMvpView().showLoadFailure(new ApiException
                                                    (response.getMessageWithoutCode()));
                                        } else {
                                            getMvpView().showTaskId(response.getData());
                                        }
                                    } else {
                                        // Status 40045 carries a cut task message to show instead of a plain error
                                        if (response.mStatus != null && response.mStatus.code ==
                                                40045) {
                                            CSProCutTaskMsg cutTaskMsg = response.mStatus.data;
                                            if (cutTaskMsg != null) {
                                                if (cutTaskMsg != null) {
                                                    if (!TextUtils.isEmpty(cutTaskMsg.getMessage
                                                            ()) && cutTaskMsg.getMessage().contains
                                                            ("<p>")) {
                                                        // Splitting on "<p>" maps "A<p>B" to message "A" and
                                                        // tips "B", and "A<p>B<p>C" keeps only "A" and "B".
                                                        // "A<p>" yields just ["A"], because split drops
                                                        // trailing empty strings, so the tips stay unset.
                                                        String[] messageSplit = cutTaskMsg
                                                                .getMessage().split("<p>");
                                                        if (messageSplit != null && messageSplit
                                                                .length > 0) {
                                                            cutTaskMsg.setMessage(messageSplit[0]);
                                                            if (messageSplit.length > 1) {
                                                                cutTaskMsg.setTips(messageSplit[1]);
                                                            }
                                                        }
                                                    }
                                                    getMvpView().showCutTask(cutTaskMsg);
                                                }
                                                // Returning here keeps the generic failure below
                                                // from also being shown; a 40045 status whose data
                                                // is null falls through to that failure instead.
                                                return;
                                            }
                                        }
                                        getMvpView().showLoadFailure(new ApiException(response
                                                .getMessageWithoutCode()));
                                    }
                                }
                            }
                        });
        getCompositeSubscription().add(subscription);
    }
}
