/*
 * Loads a teacher plan detail together with the study setting of the same category, and delivers
 * it to the view or to a caller's callback. The plan request starts on io. One background step
 * then reformats the detail text and fetches the study setting synchronously to attach it. Loading
 * is shown on the main thread at subscription and hidden before any result or error is delivered.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProStudySettingRes;
import com.velrono.data.server.cspro.response.CSProTeacherPlanDetailRes;
import com.velrono.data.server.api.StudyApiService;
import com.zaltenex.newclass.studycenter.callback.TeacherPlanDetailCallback;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CSProTeacherPlanPresenter extends BasePresenter<CSProTeacherPlanContract.View2>
        implements CSProTeacherPlanContract.Presenter {

    @Override
    public void loadTeacherPlan(String token, int termScheduleId, long categoryId) {
        // Passes a null callback, so results go to showTeacherPlan and showTeacherPlanError.
        loadTeacherPlanDetail(token, termScheduleId, categoryId, null);
    }

    @Override
    public void loadTeacherPlanDetail(final String token, final int termScheduleId,
                                      final long categoryId, final TeacherPlanDetailCallback callback) {
        // Held in a final local so the background step can make the second, synchronous study
        // setting call on the same API.
        final StudyApiService productApi = DataApiFactory.getInstance().getProductApi();

        getCompositeSubscription().add(productApi
                .fetchTeacherPlanDetailV4(token, termScheduleId, categoryId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<CSProTeacherPlanDetailRes, Observable<CSProTeacherPlanDetailRes>>() {
                    // Makes a blocking execute() call, so it depends on the io subscription above
                    // to keep it off the main thread.
                    @Override
                    public Observable<CSProTeacherPlanDetailRes> call(CSProTeacherPlanDetailRes res) {
                        // The detail text is replaced with MoneyUtil.format's output only for a
                        // successful response with non-empty detail; otherwise it is left as
                        // received.
                        if (res != null && res.isSuccessful() && res.getData() != null
                                && !TextUtils.isEmpty(res.getData().getDetail())) {
                            res.getData().setDetail(MoneyUtil.format(res.getData().getDetail()));
                        }
                        try {
                            // The study setting is fetched even when the plan response failed, but
                            // it is attached only when both responses succeeded with data.
                            CSProStudySettingRes studySettingRes = productApi.fetchStudySettingCall(categoryId, token).execute().body();
                            if (res != null && res.getData() != null
                                    && studySettingRes != null && studySettingRes.isSuccessful() && studySettingRes.getData() != null) {
                                res.getData().setDailyStudySettingV3Bean(studySettingRes.getData());
                            }

                        } catch (IOException e) {
                            // A failed setting request is only printed, so the plan is still
                            // delivered without its setting; other exceptions end the chain in
                            // onError.
                            e.printStackTrace();
                        }
                        return Observable.just(res);
                    }
                })
                .doOnSubscribe(() -> {
                    // Runs on the main thread because of the subscribeOn(mainThread) that follows
                    // it.
                    if (isActive()) {
                        getMvpView().showLoading();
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
                        Logger.error(this, "getTeacherPlanDetailInfo failed", e);
                        // When the presenter is inactive the error is only logged, and the
                        // callback is not told either.
                        if (isActive()) {
                            getMvpView().hideLoading();

                            if (callback != null) {
                                callback.onError(e);
                            } else {
                                getMvpView().showTeacherPlanError(e);
                            }
                        }
                    }

                    @Override
                    public void onNext(CSProTeacherPlanDetailRes res) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // An unsuccessful response, or a successful one without data, becomes
                            // an ApiException with the server message and is routed like a request
                            // failure.
                            if (res.isSuccessful() && res.getData() != null) {

                                if (callback != null) {
                                    callback.onTeacherPlanDetail(res.getData());
                                } else {
                                    getMvpView().showTeacherPlan(res.getData());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(new ApiException(res.getMessage()));
                                } else {
                                    getMvpView().showTeacherPlanError(new ApiException(res.getMessage()));
                                }
                            }
                        }

                    }
                }));
    }
}
